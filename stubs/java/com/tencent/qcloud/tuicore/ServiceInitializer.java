// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Starts a kit module with the application: the manifest declares each module's subclass as a
 * provider, and Android creates it before the Application's onCreate.
 */
public abstract class ServiceInitializer extends ContentProvider {
    public abstract void init(Context context);

    @Override
    public boolean onCreate() {
        init(getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
