/*
 * Reads, writes and deletes rows of the cache table through the shared DBHelper. replace
 * serializes an entry's headers and body to JSON with a field-based mapper. get reverses this with
 * the same mapper, rebuilding the headers and reading the body as the type the caller passes. An
 * unreadable row is deleted rather than returned.
 */
package com.yh.welbenor.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yh.jsonholder.Jackson;
import com.yh.welbenor.cache.CacheEntity;
import com.yh.welbenor.model.HttpHeaders;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps cached responses in the cache table: body and headers as JSON, read back as the given type. Bodies are
 * written and read by their fields, as a getter's name (getMData: "mdata") need not be the name it is read under.
 */
public class CacheManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands out one fully built
     * instance.
     */
    private static volatile CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) instance = new CacheManager();
            }
        }
        return instance;
    }

    private final DBHelper helper = DBHelper.get();

    /** The entry under key with its body read as type, or null if there is none or it can't be read. */
    public <T> CacheEntity<T> get(String key, Type type) {
        try (Cursor cursor = helper.getReadableDatabase().query(DBHelper.TABLE_CACHE, null, "key = ?",
                new String[]{key}, null, null, null)) {
            // key is the table's primary key, so at most one row matches.
            if (!cursor.moveToFirst()) return null;
            ObjectMapper mapper = mapper();
            HttpHeaders headers = new HttpHeaders();
            Map<String, String> head = mapper.readValue(cursor.getString(cursor.getColumnIndexOrThrow("head")),
                    mapper.getTypeFactory().constructMapType(LinkedHashMap.class, String.class, String.class));
            for (Map.Entry<String, String> e : head.entrySet()) headers.put(e.getKey(), e.getValue());
            T data = mapper.readValue(cursor.getString(cursor.getColumnIndexOrThrow("data")), mapper.constructType(type));
            return new CacheEntity<>(key, cursor.getLong(cursor.getColumnIndexOrThrow("localExpire")), headers, data);
        } catch (Exception e) {
            remove(key);
            return null;
        }
    }

    public <T> boolean replace(String key, CacheEntity<T> entity) {
        try {
            ObjectMapper mapper = mapper();
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("localExpire", entity.getLocalExpire());
            // Headers are stored as their name-to-value map; get rebuilds an HttpHeaders from it
            // in the same order.
            values.put("head", mapper.writeValueAsString(entity.getResponseHeaders().headersMap));
            values.put("data", mapper.writeValueAsString(entity.getData()));
            // SQLite's replace deletes any row with the same key first; -1 means the write failed.
            return helper.getWritableDatabase().replace(DBHelper.TABLE_CACHE, null, values) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Works on a copy so the shared mapper's visibility settings are left untouched.
     */
    private static ObjectMapper mapper() {
        return Jackson.get().copy().setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
                .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
    }

    public boolean remove(String key) {
        return helper.getWritableDatabase().delete(DBHelper.TABLE_CACHE, "key = ?", new String[]{key}) > 0;
    }

    public boolean clear() {
        return helper.getWritableDatabase().delete(DBHelper.TABLE_CACHE, null, null) > 0;
    }
}
