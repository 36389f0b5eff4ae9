/*
 * Opens the library's SQLite database through one shared helper and creates its cache and cookie
 * tables.
 */
package com.yh.welbenor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.yh.appbasic.share.AppBasicShare;

/**
 * The library's database: the response cache and the cookie table.
 */
class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "welbenor.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_CACHE = "cache";
    static final String TABLE_COOKIE = "cookie";

    private static volatile DBHelper instance;

    /**
     * Lazily built under double-checked locking, so CacheManager and CookieManager share one
     * helper.
     */
    static DBHelper get() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) instance = new DBHelper(AppBasicShare.getContext());
            }
        }
        return instance;
    }

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key as the primary key keeps each cache key to one row.
        db.execSQL("CREATE TABLE " + TABLE_CACHE + " (key TEXT PRIMARY KEY, localExpire INTEGER, head TEXT, data TEXT)");
        // The composite key lets replace overwrite a cookie with the same host, name and domain.
        db.execSQL("CREATE TABLE " + TABLE_COOKIE + " (host TEXT, name TEXT, domain TEXT, cookie BLOB, PRIMARY KEY (host, name, domain))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DB_VERSION drops both tables, so every cached response and stored cookie is lost
        // on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COOKIE);
        onCreate(db);
    }
}
