/*
 * One test that seeds a booking row in the server store and lets MainAct schedule its reminder
 * alarm. It then waits in real time until the alarm's trigger time, fires the alarm through the
 * shadow AlarmManager and follows the notification into the reminder list. Because the wait runs
 * on the wall clock, the test takes real seconds.
 */
package com.lorlania.starmate.look;

import static com.lorlania.starmate.look.LookFlow.show;
import static com.lorlania.starmate.look.LookFlow.texts;
import static com.lorlania.starmate.look.LookFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lorlania.broker.activities.NewsDetailAppointmentActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** A booking's reminder, from MainAct's sync through the alarm to the reminder list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderTest {

    /** 王建国's booking in an hour asks for a reminder an hour before: the alarm fires it and the reminder opens the list. */
    @Test
    public void bookingReminderFromTheAlarm() throws InterruptedException {
        LookFlow.signedIn("13800000001");
        // The booking time is cut to whole seconds, because appointment_date is stored in seconds
        // and the alarm time compared below must match to the millisecond. For example, now =
        // 1,000,000,500 ms gives 1,000,000 s + 3,615 = 1,003,615 s, or 1,003,615,000 ms. The alarm
        // then falls at 1,000,015,000 ms, about 14.5 s after now.
        long bookedAt = (System.currentTimeMillis() / 1000 + 60 * 60 + 15) * 1000;
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("ct_id", "150012");
        booking.put("follow_type", "1695");
        booking.put("emp_id", "1001");
        booking.put("appointment_date", String.valueOf(bookedAt / 1000));
        // A lead of 3600 seconds matches the 3600_000 ms subtracted for notifyAt below.
        booking.put("appointment_notify", "3600");
        booking.put("msg", "看星河湾");
        StubServer.store().insert("follows", booking);
        Context app = RuntimeEnvironment.getApplication();
        // The activity is not kept; the test needs only the alarm its sync schedules.
        Robolectric.buildActivity(MainAct.class).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long notifyAt = bookedAt - 3600_000L;
        // Waiting for the exact trigger time keeps an alarm scheduled for another time from
        // passing the check.
        waitFor(() -> shadowOf(alarms).peekNextScheduledAlarm() != null && shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() == notifyAt);

        // the hour before the booking comes (in some seconds): the alarm goes off
        while (System.currentTimeMillis() < notifyAt + 200) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        shadowOf(alarms).fireAlarm(alarm);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notes).getAllNotifications().isEmpty());
        Notification note = shadowOf(notes).getAllNotifications().get(0);
        assertEquals("预约提醒", shadowOf(note).getContentTitle().toString());
        assertTrue(shadowOf(note).getContentText().toString(), shadowOf(note).getContentText().toString().contains("有预约"));

        // The saved intent is the one the notification's PendingIntent would start when tapped.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(NewsDetailAppointmentActivity.class.getName(), open.getComponent().getClassName());
        NewsDetailAppointmentActivity list = Robolectric.buildActivity(NewsDetailAppointmentActivity.class, open).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.lv_content);
        waitFor(() -> rows.getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        show(list, "alarm-reminders");
        // The list shows the customer of the seeded ct_id together with the booking's message.
        assertTrue(texts(rows).contains("郭先生"));
        assertTrue(texts(list.findViewById(R.id.lv_content)).contains("看星河湾"));
    }
}
