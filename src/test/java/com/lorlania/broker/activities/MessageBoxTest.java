/*
 * Drives the broker's message box in Robolectric against the stub server. Each test first loads
 * the dynamic API table, waits for the API interface and restores a saved session. Only then does
 * it seed state and build MainAct, so the screens start with that setup in place. From the Me tab
 * the tests walk into the box and then into one list. The first test seeds a local unread count
 * and checks the badge, the site-message rows and the read flags the server stores. The second
 * seeds booking rows on the server and checks which reminders show and how the edit bar toggles.
 */
package com.lorlania.broker.activities;

import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlania.api.APIManager;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubserver.StubServer;

/** The message box from the Me tab: its rows with their unread counts, and the site messages the server holds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageBoxTest {

    @Test
    public void meTabOpensTheBoxAndItsSiteMessages() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        // two site notices arrived by push
        NotificationUtils.setAnchangNoticeCount(2);
        // The count is set before MainAct is built, so the box reads it when it opens.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        show(main, "msgs-2-me-tab");
        View row = main.findViewById(R.id.ll_msg_box);
        assertNotNull(textView(row, "消息盒子"));
        row.performClick();

        // follow hands back the NewsBoxActivity that the row click started, so the click has to
        // come first.
        NewsBoxActivity box = follow(NewsBoxActivity.class, "msgs-2-message-box");
        TextView badge = box.findViewById(R.id.tv_newsbox_anchang);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        box.findViewById(R.id.ll_news_daikan).performClick();

        NewsDetailLookActivity site = follow(NewsDetailLookActivity.class, "msgs-2-site-messages");
        ListView list = site.findViewById(R.id.lv_news_detail);
        // The adapter count includes header and footer views, so both are subtracted to count
        // message rows only. The rows arrive asynchronously, which is why this polls until two are
        // present.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        show(site, "msgs-2-site-messages");
        assertNotNull(textView(list, "客户已到访，请确认带看。"));
        // Opening the site-message list resets the locally stored unread count seeded before
        // MainAct was built.
        assertEquals(0, NotificationUtils.getAnchangNoticeCount());
        // The store may return any numeric type, so values are read as Number and compared as
        // long. After opening, one message row holds is_read 1 while the other below still holds
        // 0, so opening marks some messages read on the server but not all.
        assertEquals(1L, ((Number) StubServer.store().find("confirm_messages", "c_id", "200011").get("is_read")).longValue());
        assertEquals(0L, ((Number) StubServer.store().find("confirm_messages", "c_id", "200013").get("is_read")).longValue());
    }

    /**
     * 预约消息: the broker's appointment reminders from the server (its pending bookings with a
     * reminder), kept on the phone for their alarms; the list shows those whose reminder time has come.
     */
    @Test
    public void boxOpensTheAppointmentReminders() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        // This is epoch seconds ten minutes ahead. With notify 1800 the reminder time is at minus
        // notify, that is now minus 1200 seconds, and with 3600 it is now minus 3000, so every
        // reminder seeded here is already due.
        long soon = System.currentTimeMillis() / 1000 + 600;
        booking("1002", "4001", "预约看珠江花园三房", soon, 1800);
        booking("1002", "4002", "预约签约", soon, 3600);
        // Its reminder is as due as the others but belongs to broker 1003, so the broker alone
        // keeps it off the list checked below.
        booking("1003", "4003", "预约看房", soon, 3600);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.mime).performClick();
        main.findViewById(R.id.ll_msg_box).performClick();
        NewsBoxActivity box = follow(NewsBoxActivity.class, "msgs-2-message-box");
        box.findViewById(R.id.ll_news_appointment).performClick();
        NewsDetailAppointmentActivity reminders = follow(NewsDetailAppointmentActivity.class, "msgs-2-appointments");
        ListView list = reminders.findViewById(R.id.lv_content);
        // The list fills from a server reply, so this waits for the first reminder before checking
        // the rest.
        waitFor(() -> textView(list, "预约看珠江花园三房") != null);
        show(reminders, "msgs-2-appointments");
        assertNotNull(textView(list, "预约签约"));
        assertEquals(null, textView(list, "预约看房"));
        // the 全选/删除 bar waits for 编辑, which one tap opens
        assertEquals(View.GONE, reminders.findViewById(R.id.ll_edit).getVisibility());
        reminders.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, reminders.findViewById(R.id.ll_edit).getVisibility());
        assertEquals("取消", ((TextView) reminders.findViewById(R.id.tv_edit)).getText().toString());
    }

    /** A booking (follow type 1695) of that broker's, in ten minutes, with a reminder so long before it. */
    private static void booking(String broker, String contact, String msg, long at, long notify) {
        // A LinkedHashMap keeps the columns in insertion order for the inserted row.
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("ct_id", contact);
        row.put("follow_type", "1695");
        row.put("emp_id", broker);
        // The appointment time and notify lead are both stored as strings of seconds.
        row.put("appointment_date", String.valueOf(at));
        row.put("msg", msg);
        row.put("appointment_notify", String.valueOf(notify));
        StubServer.store().insert("follows", row);
    }
}
