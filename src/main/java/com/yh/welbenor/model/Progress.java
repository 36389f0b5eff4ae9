/*
 * Tracks one transfer task and converts it to and from database rows. Transfer code feeds byte
 * counts to changeProgress, which updates the sizes on every call but recomputes fraction and
 * speed, and calls the listener, only at throttled intervals or on completion. buildContentValues
 * and parseCursorToBean map the fields to the column names declared here, storing the request and
 * extras as Java-serialized blobs. Speed and the throttling counters are transient and not stored.
 */
package com.yh.welbenor.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.SystemClock;

import com.yh.welbenor.request.base.Request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The state of one upload or download task: sizes, speed, status and the request that runs it. The
 * column names and the ContentValues/Cursor helpers let a task manager keep progresses in a table.
 */
public class Progress<T, R extends Request<T, R>> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Status codes kept in the status column; changeProgress never changes them.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /**
     * Column names shared by the ContentValues builders and parseCursorToBean; renaming one breaks
     * reading rows already stored under the old name.
     */
    public static final String TAG = "tag";
    public static final String URL = "url";
    public static final String FOLDER = "folder";
    public static final String FILE_PATH = "filePath";
    public static final String FILE_NAME = "fileName";
    public static final String FRACTION = "fraction";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String CURRENT_SIZE = "currentSize";
    public static final String STATUS = "status";
    public static final String PRIORITY = "priority";
    public static final String DATE = "date";
    public static final String REQUEST = "request";
    public static final String EXTRA1 = "extra1";
    public static final String EXTRA2 = "extra2";
    public static final String EXTRA3 = "extra3";
    public static final String EXTRA_JSON_DATA = "extra_json_data";

    /** the interval, in ms, at which progress is reported and the speed sampled */
    private static final long REFRESH_INTERVAL = 300;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    /**
     * -1 while unknown; changeProgress treats any total of 0 or less as unknown, reporting
     * fraction 0 and never completion.
     */
    public long totalSize = -1;
    public long currentSize;
    /**
     * Bytes per second over the last reporting interval.
     */
    public transient long speed;
    public int status;
    public int priority;
    public long date;
    public R request;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public String extraJsonData;
    /**
     * Kept only in memory; no column holds it.
     */
    public Throwable exception;

    /**
     * Bytes received since the last report, the numerator of speed.
     */
    private transient long tempSize;
    private transient long lastRefreshTime;

    public Progress() {
        // Starts the throttle clock, so the first report comes at least REFRESH_INTERVAL ms after
        // creation unless the total is reached sooner.
        lastRefreshTime = SystemClock.elapsedRealtime();
        date = System.currentTimeMillis();
    }

    public interface Action {
        void call(Progress<?, ?> progress);
    }

    /**
     * Adds writeSize bytes to the progress; calls action at most every REFRESH_INTERVAL ms, and
     * always once the total is reached.
     */
    public static <T, R extends Request<T, R>> Progress<T, R> changeProgress(Progress<T, R> progress, long writeSize, Action action) {
        // Keeps the total already set on the progress.
        return changeProgress(progress, writeSize, progress.totalSize, action);
    }

    public static <T, R extends Request<T, R>> Progress<T, R> changeProgress(Progress<T, R> progress, long writeSize, long totalSize, Action action) {
        progress.totalSize = totalSize;
        progress.currentSize += writeSize;
        progress.tempSize += writeSize;
        long now = SystemClock.elapsedRealtime();
        // Completion bypasses the throttle, so reaching a known total is reported at once.
        boolean done = totalSize > 0 && progress.currentSize >= totalSize;
        if (now - progress.lastRefreshTime >= REFRESH_INTERVAL || done) {
            // At least 1 ms, so a completion reported in the same millisecond as the last report
            // does not divide by zero.
            long elapsed = Math.max(now - progress.lastRefreshTime, 1);
            progress.fraction = totalSize > 0 ? progress.currentSize * 1.0f / totalSize : 0;
            // With total 1000, 550 bytes done and 250 bytes since a report 320 ms ago, fraction is
            // 0.55 and speed is 250 * 1000 / 320 = 781 bytes/s.
            progress.speed = progress.tempSize * 1000 / elapsed;
            progress.lastRefreshTime = now;
            // Reset so that the next speed counts only bytes written after this report.
            progress.tempSize = 0;
            if (action != null) action.call(progress);
        }
        return progress;
    }

    public static ContentValues buildContentValues(Progress<?, ?> progress) {
        // Starts from the columns that change and adds the ones fixed when the task is created.
        ContentValues values = buildUpdateContentValues(progress);
        values.put(TAG, progress.tag);
        values.put(URL, progress.url);
        values.put(FOLDER, progress.folder);
        values.put(FILE_PATH, progress.filePath);
        values.put(FILE_NAME, progress.fileName);
        values.put(DATE, progress.date);
        // The request and extras are stored as serialized bytes; a value that fails to serialize
        // is stored as null rather than failing the write.
        values.put(REQUEST, toBytes(progress.request));
        values.put(EXTRA1, toBytes(progress.extra1));
        values.put(EXTRA2, toBytes(progress.extra2));
        values.put(EXTRA3, toBytes(progress.extra3));
        return values;
    }

    /** The columns that change while a task runs. */
    public static ContentValues buildUpdateContentValues(Progress<?, ?> progress) {
        ContentValues values = new ContentValues();
        values.put(FRACTION, progress.fraction);
        values.put(TOTAL_SIZE, progress.totalSize);
        values.put(CURRENT_SIZE, progress.currentSize);
        values.put(STATUS, progress.status);
        values.put(PRIORITY, progress.priority);
        values.put(EXTRA_JSON_DATA, progress.extraJsonData);
        return values;
    }

    @SuppressWarnings("unchecked")
    public static <T, R extends Request<T, R>> Progress<T, R> parseCursorToBean(Cursor cursor) {
        // A fresh Progress: date is then overwritten from the row, while speed starts at 0 and the
        // throttle clock at now.
        Progress<T, R> progress = new Progress<>();
        progress.tag = cursor.getString(cursor.getColumnIndexOrThrow(TAG));
        progress.url = cursor.getString(cursor.getColumnIndexOrThrow(URL));
        progress.folder = cursor.getString(cursor.getColumnIndexOrThrow(FOLDER));
        progress.filePath = cursor.getString(cursor.getColumnIndexOrThrow(FILE_PATH));
        progress.fileName = cursor.getString(cursor.getColumnIndexOrThrow(FILE_NAME));
        progress.fraction = cursor.getFloat(cursor.getColumnIndexOrThrow(FRACTION));
        progress.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(TOTAL_SIZE));
        progress.currentSize = cursor.getLong(cursor.getColumnIndexOrThrow(CURRENT_SIZE));
        progress.status = cursor.getInt(cursor.getColumnIndexOrThrow(STATUS));
        progress.priority = cursor.getInt(cursor.getColumnIndexOrThrow(PRIORITY));
        progress.date = cursor.getLong(cursor.getColumnIndexOrThrow(DATE));
        // A null blob, or one that fails to deserialize, leaves request null.
        progress.request = (R) fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow(REQUEST)));
        progress.extra1 = (Serializable) fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow(EXTRA1)));
        progress.extra2 = (Serializable) fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow(EXTRA2)));
        progress.extra3 = (Serializable) fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow(EXTRA3)));
        progress.extraJsonData = cursor.getString(cursor.getColumnIndexOrThrow(EXTRA_JSON_DATA));
        return progress;
    }

    private static byte[] toBytes(Object object) {
        if (object == null) return null;
        // Plain Java serialization, so each stored object and everything it references must be
        // Serializable, or null is returned.
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
            out.flush();
            return bytes.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object fromBytes(byte[] bytes) {
        if (bytes == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Progress)) return false;
        // Identity is the tag alone; a progress without a tag equals only itself.
        return tag != null && tag.equals(((Progress<?, ?>) o).tag);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only the tag.
        return tag != null ? tag.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", fraction=" + fraction + ", totalSize=" + totalSize
                + ", currentSize=" + currentSize + ", speed=" + speed + ", status=" + status
                + ", priority=" + priority + ", folder=" + folder + ", filePath=" + filePath
                + ", fileName=" + fileName + ", url=" + url + "}";
    }
}
