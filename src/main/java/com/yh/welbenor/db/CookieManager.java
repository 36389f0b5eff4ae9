/*
 * Stores and reads cookies in the cookie table of the shared DBHelper, looked up by host.
 */
package com.yh.welbenor.db;

import android.database.Cursor;

import com.yh.welbenor.cookie.SerializableCookie;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps cookies in the cookie table, one row per host, name and domain.
 */
public class CookieManager {

    private static volatile CookieManager instance;

    public static CookieManager getInstance() {
        if (instance == null) {
            synchronized (CookieManager.class) {
                if (instance == null) instance = new CookieManager();
            }
        }
        return instance;
    }

    private final DBHelper helper = DBHelper.get();

    /**
     * The table's key is host, name and domain, so a cookie with all three equal overwrites the
     * stored one; returns true unless SQLite reports a failure.
     */
    public boolean replace(SerializableCookie cookie) {
        return helper.getWritableDatabase().replace(DBHelper.TABLE_COOKIE, null,
                SerializableCookie.getContentValues(cookie)) != -1;
    }

    public List<SerializableCookie> query(String host) {
        List<SerializableCookie> cookies = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(DBHelper.TABLE_COOKIE, null, "host = ?",
                new String[]{host}, null, null, null)) {
            // Rows that parse to null are skipped; an unknown host gives an empty list, never
            // null.
            while (cursor.moveToNext()) {
                SerializableCookie cookie = SerializableCookie.parseCursorToBean(cursor);
                if (cookie != null) cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * Deletes every cookie of the host; returns true only if at least one row was removed.
     */
    public boolean remove(String host) {
        return helper.getWritableDatabase().delete(DBHelper.TABLE_COOKIE, "host = ?", new String[]{host}) > 0;
    }
}
