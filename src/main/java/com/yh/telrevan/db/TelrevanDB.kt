/*
 * SQLite storage for upload and download task progress. TelrevanDB creates two identical tables
 * whose columns come from Progress constants, and each ProgressDao subclass binds to one table.
 * Every DAO call fetches the writable database from the lazy helper singleton and converts rows
 * with Progress's builders and cursor parser. Rows are keyed by tag, so writing a task again
 * overwrites its row.
 */
package com.yh.telrevan.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.yh.appbasic.share.AppBasicShare
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.base.Request

/**
 * The upload and download tables, one row per task [Progress], keyed by its tag.
 */
internal class TelrevanDB private constructor(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTable(TABLE_UPLOAD))
        db.execSQL(createTable(TABLE_DOWNLOAD))
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops both tables and all saved progress, then rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_UPLOAD")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_DOWNLOAD")
        onCreate(db)
    }

    /**
     * TAG is the primary key, so a replace with an existing tag overwrites that row. The request
     * and extra columns are stored as blobs.
     */
    private fun createTable(name: String) = "CREATE TABLE $name (" +
            "${Progress.TAG} TEXT PRIMARY KEY, ${Progress.URL} TEXT, ${Progress.FOLDER} TEXT, " +
            "${Progress.FILE_PATH} TEXT, ${Progress.FILE_NAME} TEXT, ${Progress.FRACTION} REAL, " +
            "${Progress.TOTAL_SIZE} INTEGER, ${Progress.CURRENT_SIZE} INTEGER, ${Progress.STATUS} INTEGER, " +
            "${Progress.PRIORITY} INTEGER, ${Progress.DATE} INTEGER, ${Progress.REQUEST} BLOB, " +
            "${Progress.EXTRA1} BLOB, ${Progress.EXTRA2} BLOB, ${Progress.EXTRA3} BLOB, " +
            "${Progress.EXTRA_JSON_DATA} TEXT)"

    companion object {
        private const val DB_NAME = "telrevan.db"
        /**
         * Raising this makes onUpgrade run, which discards every saved task.
         */
        private const val DB_VERSION = 1
        const val TABLE_UPLOAD = "upload"
        const val TABLE_DOWNLOAD = "download"

        /**
         * Lazy, so the shared context is only read on first database use.
         */
        val instance: TelrevanDB by lazy { TelrevanDB(AppBasicShare.getContext()) }
    }
}

/**
 * Reads and writes task progress rows of one table.
 */
abstract class ProgressDao internal constructor(private val table: String) {

    /**
     * Fetched on every access; SQLiteOpenHelper hands back its already open database after the
     * first call.
     */
    private val db: SQLiteDatabase
        get() = TelrevanDB.instance.writableDatabase

    /**
     * SQLiteDatabase.replace returns -1 on error, so true means a row was written.
     */
    fun <T, R : Request<T, R>> replace(progress: Progress<T, R>): Boolean =
        db.replace(table, null, Progress.buildContentValues(progress)) != -1L

    /**
     * The tag is passed as a bound argument. The result is false when no row has that tag.
     */
    fun update(values: ContentValues, tag: String): Boolean =
        db.update(table, values, "${Progress.TAG} = ?", arrayOf(tag)) > 0

    fun <T, R : Request<T, R>> update(progress: Progress<T, R>): Boolean =
        update(Progress.buildUpdateContentValues(progress), progress.tag)

    /**
     * The result is false when no row had the tag.
     */
    fun delete(tag: String): Boolean = db.delete(table, "${Progress.TAG} = ?", arrayOf(tag)) > 0

    /**
     * The result is also false when the table was already empty.
     */
    fun deleteAll(): Boolean = db.delete(table, null, null) > 0

    /**
     * Rows matching the selection, as in SQLiteDatabase.query; values go in [selectionArgs].
     */
    fun query(
        columns: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        groupBy: String?, having: String?, orderBy: String?, limit: String?
    ): List<Progress<*, *>> =
        db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit).use { cursor ->
            val list = ArrayList<Progress<*, *>>()
            // Parsed with placeholder type arguments; callers cast to their own types, as find
            // does.
            while (cursor.moveToNext()) list.add(Progress.parseCursorToBean<Any?, DummyRequest>(cursor))
            list
        }

    /**
     * Oldest first, by saved date.
     */
    fun getAll(): List<Progress<*, *>> = query(null, null, null, null, null, "${Progress.DATE} ASC", null)

    /**
     * A limit of 1 returns at most one row; the tag is the primary key anyway.
     */
    internal fun <T, R : Request<T, R>> find(tag: String): Progress<T, R>? {
        @Suppress("UNCHECKED_CAST")
        return query(null, "${Progress.TAG} = ?", arrayOf(tag), null, null, null, "1").firstOrNull() as Progress<T, R>?
    }

    /** Only names a request type for the generic parser. */
    private abstract class DummyRequest : Request<Any?, DummyRequest>("")
}
