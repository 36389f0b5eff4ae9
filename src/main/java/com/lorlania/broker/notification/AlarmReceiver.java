/*
 * Fires reminder notifications in five-minute windows using a single alarm. setup finds the next
 * Seeing after a given time, arms an exact RTC_WAKEUP alarm with the shared PendingIntent, and
 * stores that Seeing's time and id in SpTools. onReceive takes the stored time as the window
 * start, notifies each Seeing in the window, stamps notify_at in the notification table, and then
 * calls setup for the following window.
 */
package com.lorlania.broker.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.lorlania.broker.db.DBEditor;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.SpTools;

import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final int WINDOW_WIDTH = 5 * 60 * 1000; // 通知时间窗口宽带

    private static final String SP_NEXT_NOTIFY = "next_notify";
    private static final String SP_NEXT_NOTIFY_ID = "next_notify_id";

    /**
     * Built once, in the static initializer, from the application context. Arming or cancelling
     * always uses this same intent, so there is at most one pending alarm.
     */
    private static PendingIntent sPendingIntent;

    static {
        Context context = StarMateAppReally.getApp();
        sPendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmReceiver.class), 0);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        long startTime = SpTools.getLong(SP_NEXT_NOTIFY, 0);
        long endTime = System.currentTimeMillis();
        // 没有保存的时间时，以当前时间为窗口中心
        if (startTime == 0) {
            // With no stored time, the window is centred on now: it starts 150000 ms before the
            // current time.
            startTime = endTime - WINDOW_WIDTH / 2;
        }

        ArrayList<Seeing> list = Manager.readSeeings(startTime,
                WINDOW_WIDTH);

        if (list.size() > 0) {
            // The request code is incremented for each notification in the window, so each
            // Manager.notify call gets its own code.
            int requestCode = (int) startTime;
            DBEditor editor = new DBEditor(context);
            SQLiteDatabase db = editor.open();
            ContentValues values = new ContentValues(1);
            for (Seeing seeing : list) {
                Manager.notify(context, seeing, requestCode++);
                // 修改notificaion表notify_at字段的值
                values.put("notify_at", endTime);
                db.update("notification", values, "id=?",
                        new String[]{seeing.id});
            }
        }

        // 设置下一个时间窗口的通知
        setup(startTime + WINDOW_WIDTH, false);
    }

    /**
     * done is true when the stored id and time already match the next Seeing, e.g. id "7" at time
     * T stored and readNext returning id "7" at T. The alarm is then re-armed only if forceUpdate
     * is set, and the prefs are not rewritten.
     */
    public static boolean setup(long startTime, boolean forceUpdate) {
        Manager.updateUnreadCount(startTime);
        Seeing s = Manager.readNext(startTime);
        Context context = StarMateAppReally.getApp();
        AlarmManager manager  = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);
        if (null == manager) {
            return false;
        }
        if (s != null) {
            String tag = SpTools.getString(SP_NEXT_NOTIFY_ID, null);
            long time = SpTools.getLong(SP_NEXT_NOTIFY, 0);
            boolean done = s.id.equals(tag) && s.notify == time;
            if (!done || forceUpdate) {
                // setExact is used from KITKAT onwards; older versions use set.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    manager.setExact(AlarmManager.RTC_WAKEUP, s.notify,
                            sPendingIntent);
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP, s.notify,
                            sPendingIntent);
                }
            }

            if (!done) {
                SpTools.setLong(SP_NEXT_NOTIFY, s.notify);
                SpTools.setString(SP_NEXT_NOTIFY_ID, s.id);
            }
            return done;
        } else {
            // No upcoming Seeing: the alarm is cancelled. The method returns true only if a stored
            // id existed and was removed along with its time.
            manager.cancel(sPendingIntent);
            if (SpTools.getString(SP_NEXT_NOTIFY_ID, null) != null) {
                SpTools.remove(SP_NEXT_NOTIFY_ID);
                SpTools.remove(SP_NEXT_NOTIFY);
                return true;
            }
            return false;
        }

    }
}
