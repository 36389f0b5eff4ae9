/*
 * Keeps a local SQLite table of appointment reminders in step with the server, and turns those
 * reminders into system notifications. Each static method opens its own database through DBEditor,
 * runs one query or transaction, and closes it, so no connection is shared between calls. The sync
 * methods fetch or accept a JSON list, and SyncTask rewrites the table off the main thread; rows
 * whose id is already stored are left as they are, so their notify_at and read_at values survive.
 * Reader methods pick rows by their notify time relative to a caller's timestamp, and notify posts
 * one of them.
 */
package com.lorlania.broker.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.NewsDetailAppointmentActivity;
import com.lorlania.broker.db.DBEditor;
import com.lorlania.broker.tools.ICallback;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SpTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manager {

    /**
     * 获取一条应该被通知的通知
     */
    public static Seeing readNext(long timestamp) {
        Seeing item = null;
        Application app = StarMateAppReally.getApp();
        SQLiteDatabase db = new DBEditor(app).open();
        if (db == null) {
            return null;
        }
        // The condition is strictly later than timestamp, and the earliest row comes first with a
        // limit of one. Passing back the returned item's notify therefore moves on to the next
        // later time, but it also skips any other row that has the same notify value.
        Cursor cursor = db.query("notification", null,
                "notify>" + timestamp, null, null, null, "notify asc", "1");
        try {
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }

            // A cursor starts before its first row, so this step is needed before Seeing reads any
            // columns.
            cursor.moveToNext();
            item = new Seeing(cursor);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return item;
    }

    public static ArrayList<Seeing> readSeeings(long timestamp, int ms) {
        Application app = StarMateAppReally.getApp();
        ArrayList<Seeing> data = new ArrayList<Seeing>();
        SQLiteDatabase db = new DBEditor(app).open();
        if (db == null) {
            return data;
        }
        // With a positive ms the window is inclusive at both ends: timestamp 10,000 and ms 5,000
        // select notify values from 10,000 through 15,000. Zero or a negative ms selects
        // everything at or after timestamp.
        Cursor cursor = ms > 0 ?
                db.query("notification", null, "notify between ? and ?",
                        new String[]{String.valueOf(timestamp),
                                String.valueOf(timestamp + ms)},
                        null, null, "notify asc")
                :
                db.query("notification", null, "notify>=" + timestamp,
                        null, null, null, "notify asc");
        try {
            if (cursor == null || cursor.getCount() == 0) {
                return data;
            }

            while (cursor.moveToNext()) {
                Seeing item = new Seeing(cursor);
                data.add(item);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return data;
    }

    /**
     * 获取已展示的通知
     */
    public static ArrayList<Seeing> readNotified(long timestamp, int offset,
                                                 int limit) {
        Application app = StarMateAppReally.getApp();
        ArrayList<Seeing> data = new ArrayList<Seeing>();
        SQLiteDatabase db = new DBEditor(app).open();
        if (db == null) {
            return data;
        }
        // Rows are returned newest first for paging. Offset 20 and limit 10 give the 21st to 30th
        // most recent reminders whose notify time is at or before timestamp.
        String sql = String
                .format("SELECT * FROM %s WHERE notify<=%d order by notify desc LIMIT %d OFFSET %d",
                        "notification", timestamp, limit, offset);
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            Seeing item = new Seeing(c);
            data.add(item);
        }
        c.close();
        db.close();
        return data;
    }

    /**
     * 获取已到展示时间但尚未展示的通知
     */
    public static ArrayList<Seeing> readNotNotified(long timestamp) {
        Application app = StarMateAppReally.getApp();
        ArrayList<Seeing> data = new ArrayList<Seeing>();
        SQLiteDatabase db = new DBEditor(app).open();
        if (db == null) {
            return data;
        }
        // A null notify_at marks a row never recorded as shown. The comparison is strict, so a
        // reminder due exactly at timestamp is excluded.
        Cursor c = db.query("notification", null, "notify_at is null and notify<"
                + timestamp, null, null, null, "notify desc");
        while (c.moveToNext()) {
            Seeing item = new Seeing(c);
            data.add(item);
        }
        c.close();
        db.close();
        return data;
    }

    public static void delete(ArrayList<Seeing> seeings) {
        if (seeings == null || seeings.size() == 0) {
            return;
        }
        Application app = StarMateAppReally.getApp();
        SQLiteDatabase db = new DBEditor(app).open();
        if (db == null) {
            return;
        }
        // All deletes are committed together as one transaction. Each id is bound as a string
        // parameter.
        db.beginTransaction();
        for (Seeing seeing : seeings) {
            db.delete("notification", "id=?", new String[]{String.valueOf(seeing.id)});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Only id, date, notify, name and message are written; notify_at and read_at are not set here.
     */
    public static void add(Seeing item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("date", item.date);
        values.put("notify", item.notify);
        values.put("name", item.name);
        values.put("message", item.message);
        Application app = StarMateAppReally.getApp();
        SQLiteDatabase db = new DBEditor(app).open();
        if (db == null) {
            return;
        }
        db.insert("notification", null, values);
        db.close();
    }

    public static void updateUnreadCount(long timestamp) {
        Application app = StarMateAppReally.getApp();
        SQLiteDatabase db = new DBEditor(app).open();
        if (db == null) {
            return;
        }
        // This uses the same condition as markRead, so calling markRead(t) and then
        // updateUnreadCount(t) yields 0.
        Cursor cursor = db.rawQuery("select count(*) from "
                        + "notification"
                        + " where read_at is null and notify<="
                        + timestamp,
                null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                NotificationUtils.setOrderNoticeCount(cursor.getInt(0));
            }
            cursor.close();
        }
        db.close();
    }

    /**
     * 将通知设为已读
     */
    public static void markRead(long timestamp) {
        Application app = StarMateAppReally.getApp();
        SQLiteDatabase db = new DBEditor(app).open();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues(1);
        values.put("read_at", timestamp);
        db.update("notification", values, "read_at is null and notify<="
                + timestamp, null);
        // The count is set to zero directly instead of being recounted. Rows with notify later
        // than timestamp stay unread and are counted by a later updateUnreadCount.
        NotificationUtils.setOrderNoticeCount(0);
        db.close();
    }

    /**
     * id is the Android notification id, and posting again with the same id replaces the
     * notification already shown.
     */
    public static void notify(Context c, Seeing seeing, int id) {
        Notification.Builder builder = new Notification.Builder(c);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("预约提醒");
        builder.setContentText(getContent(seeing));
        Intent intent = new Intent(c, NewsDetailAppointmentActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and flags 0 are used, so every reminder opens the same activity intent
        // without extras.
        builder.setContentIntent(PendingIntent.getActivity(c, 0, intent, 0));

        NotificationManager nm = (NotificationManager) c.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }

        Notification n;
        // Notification.Builder.build() exists only from API 16, so older devices use
        // getNotification().
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            n = builder.getNotification();
        } else {
            n = builder.build();
        }
        // Vibration and sound follow user preferences and default to on when unset; lights are
        // always added.
        if (SpTools.getBoolean("notify_vibrate", true)) {
            n.defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (SpTools.getBoolean("notify_sound", true)) {
            n.defaults |= Notification.DEFAULT_SOUND;
        }
        n.defaults |= Notification.DEFAULT_LIGHTS;
        nm.notify(id, n);
    }

    /**
     * Formats the appointment time in date, not the reminder time. %tF gives the date as
     * year-month-day, and %1$tR reuses the same calendar for hour:minute.
     */
    private static String getContent(Seeing seeing) {
        Calendar now = new GregorianCalendar();
        now.setTimeInMillis(seeing.date);
        return String.format("您在%tF %1$tR有预约，请查看", now);
    }

    private static boolean isSameDate(Calendar c1, Calendar c2) {
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1
                .get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 从服务器获取最新的预约信息 返回值为 int[2]，代表新增数量 + 取消数量
     */
    public static void sync(final ICallback<int[]> callback) {
        // This time is captured before the request and becomes SyncTask's initial lower bound for
        // the local rows it compares.
        long timestamp = System.currentTimeMillis();

        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("u_id", Account.getUserId());
        Network.request(new API().getGetAppointmentNotifications(), params,
                new Callback() {
                    @Override
                    public void onResponse(JSONObject jResult,
                                           Map<String, String> headers, VolleyError error) {
                        if (error == null) {
                            // optJSONArray returns null when "data" is missing or not an array,
                            // and SyncTask then passes null to the callback.
                            JSONArray jList = jResult.optJSONArray("data");
                            new SyncTask(timestamp, callback).execute(jList);
                        } else {
                            if (callback != null) {
                                callback.onCallback(null);
                            }
                        }
                    }
                });
    }

    /**
     * Runs the same reconciliation for callers that already hold the list, with their own
     * timestamp as the lower bound.
     */
    public static void sync(long timestamp, JSONArray jData, ICallback<int[]> callback) {
        new SyncTask(timestamp, callback).execute(jData);
    }

    /**
     * Replaces the local rows from the window start onward with the server list. It returns
     * {inserted, deleted} counts, or null when there is no list or no database.
     */
    static class SyncTask extends AsyncTask<JSONArray, Void, int[]> {
        private long mTime;
        private ICallback<int[]> mCallback;

        public SyncTask(long time, ICallback<int[]> callback) {
            mTime = time;
            mCallback = callback;
        }

        @Override
        protected int[] doInBackground(JSONArray... params) {
            JSONArray jData = params[0];
            if (jData == null) {
                return null;
            }

            // Entries are keyed by id and keep server order. A duplicate id keeps the later entry,
            // and entries without a positive notify are ignored.
            LinkedHashMap<String, Seeing> server = new LinkedHashMap<String, Seeing>(
                    jData.length());
            Seeing seeing;
            for (int i = 0; i < jData.length(); i++) {
                seeing = new Seeing(jData.optJSONObject(i));
                if (seeing.id == null || seeing.notify <= 0) {
                    continue;
                }
                server.put(seeing.id, seeing);
                // The window start drops to the earliest server reminder so that every server row
                // falls inside it. For example, a start of 5,000 with server notify values 3,000
                // and 8,000 becomes 3,000, and local rows before 3,000 are never touched.
                if (seeing.notify < mTime) {
                    mTime = seeing.notify;
                }
            }

            Application app = StarMateAppReally.getApp();
            SQLiteDatabase db = new DBEditor(app).open();
            if (db == null) {
                return null;
            }
            Cursor cursor = db.query("notification", null, "notify>="
                            + mTime,
                    null, null, null, "notify asc");
            ArrayList<Seeing> localSeeings = new ArrayList<Seeing>();
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        Seeing item = new Seeing(cursor);
                        localSeeings.add(item);
                    }
                }
                cursor.close();
            }

            ArrayList<Seeing> needAddSeeings = new ArrayList<Seeing>(server.values());
            Seeing ls;
            // The loop walks backwards so that remove(i) does not shift rows not yet visited.
            // Afterwards localSeeings holds rows missing from the server, which are deleted, and
            // needAddSeeings holds server rows missing locally, which are inserted. Rows found on
            // both sides are left unchanged.
            for (int i = localSeeings.size() - 1; i >= 0; i--) {
                ls = localSeeings.get(i);
                if (server.containsKey(ls.id)) {
                    localSeeings.remove(i);
                    // server.get returns the same object that was copied into needAddSeeings, so
                    // this call finds and removes that object.
                    needAddSeeings.remove(server.get(ls.id));
                }
            }

            db.beginTransaction();
            if (localSeeings.size() > 0) {
                StringBuilder builder = new StringBuilder();
                String[] ids = new String[localSeeings.size()];
                int index = 0;
                for (Seeing ongoingseeing : localSeeings) {
                    // One placeholder is built per id: three ids give "?, ?, ?, ", and the last
                    // two characters are trimmed to leave "?, ?, ?".
                    builder.append("?, ");
                    ids[index++] = String.valueOf(ongoingseeing.id);
                }
                int len = builder.length();
                builder.delete(len - 2, len);
                db.delete("notification", String.format("id in (%s)",
                        builder.toString()), ids);
            }

            if (needAddSeeings.size() > 0) {
                // A single ContentValues is reused, and all six keys are overwritten on each pass,
                // so no value carries over from the previous row.
                ContentValues values = new ContentValues();
                for (Seeing needAddSeeing : needAddSeeings) {
                    values.put("id", needAddSeeing.id);
                    values.put("date", needAddSeeing.date);
                    values.put("notify", needAddSeeing.notify);
                    values.put("name", needAddSeeing.name);
                    values.put("message", needAddSeeing.message);
                    values.put("ct_id", needAddSeeing.ctId);
                    db.insert("notification", null, values);
                }
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();

            return new int[]{needAddSeeings.size(), localSeeings.size()};
        }

        /**
         * The callback receives the counts, or null, on the main thread.
         */
        @Override
        protected void onPostExecute(int[] result) {
            if (mCallback != null) {
                mCallback.onCallback(result);
            }
        }
    }
}
