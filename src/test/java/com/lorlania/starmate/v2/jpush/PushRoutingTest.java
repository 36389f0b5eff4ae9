package com.lorlania.starmate.v2.jpush;

import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.lorlania.api.APIManager;
import com.lorlania.broker.activities.KeysNotifyListActivity;
import com.lorlania.broker.activities.NewsDetailLookActivity;
import com.lorlania.broker.activities.NewsDetailSystemActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.broker.tools.NotificationUtils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.push.HouseListActivity;
import com.lorlania.starmate.share.PreShareAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

/** Pushes as the JPush stand-in hands them to the app's receiver, and the screens their notifications open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushRoutingTest {

    /**
     * The Robolectric application that the broadcasts are sent through and whose shadow records
     * started activities.
     */
    private Application app;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        APIManager.loadDynamicAPI();
        // The session below is restored only after APIManager.getIApi() has become non-null.
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
    }

    /**
     * Sends one push to the receiver. setClass makes the broadcast explicit, so only
     * FSJPushMessageReceiver gets it. The notification id is always 7, and the extras string is
     * passed as EXTRA_EXTRA. The always-true condition lets waitFor return on its first check; it
     * is called here for what it runs before that check.
     */
    private void push(String action, String extras) {
        app.sendBroadcast(new Intent(action).setClass(app, FSJPushMessageReceiver.class)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        waitFor(() -> true);
    }

    /** A system notice arrives and counts; opening it lists the broker's notices, which the server then holds read. */
    @Test
    public void systemNoticeOpensTheNoticeList() {
        // The counter is reset so the assertion of exactly 1 below depends only on this push.
        NotificationUtils.setSystemNoticeCount(0);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"m_type\":1}");
        assertEquals(1, NotificationUtils.getSystemNoticeCount());

        // The same m_type, now as an opened notification, routes to the system notice list.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"m_type\":1}");
        NewsDetailSystemActivity act = follow(NewsDetailSystemActivity.class, "msgs-1-system-notices");
        ListView list = act.findViewById(R.id.lv_groupeditor);
        // A ListView's adapter count includes its header and footer views, so both are subtracted
        // to leave the three notice rows.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        assertNotNull(textView(list, "系统升级通知"));
        // Opening the list clears the system notice counter that the received push raised to 1.
        assertEquals(0, NotificationUtils.getSystemNoticeCount());
        // After the list is shown, notice 200001 is expected to be read on the server while 200004
        // stays unread.
        assertEquals(1L, ((Number) StubServer.store().find("notices", "notice_id", "200001").get("is_read")).longValue());
        assertEquals(0L, ((Number) StubServer.store().find("notices", "notice_id", "200004").get("is_read")).longValue());
    }

    /** Each kind of notification opens its own screen; arrivals of site, key and call-help notices count apart. */
    @Test
    public void eachKindOpensItsScreen() {
        // Each counter is reset on its own, since each m_type below is expected to raise only its
        // own counter.
        NotificationUtils.setAnchangNoticeCount(0);
        NotificationUtils.setKeyNoticeCount(0);
        NotificationUtils.setCallHelpNoticeCount(0);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"m_type\":2}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"m_type\":3}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"m_type\":6}");
        // Kinds 2, 3 and 6 each added exactly one to their own counter: site notices, key notices
        // and call-help notices.
        assertEquals(1, NotificationUtils.getAnchangNoticeCount());
        assertEquals(1, NotificationUtils.getKeyNoticeCount());
        assertEquals(1, NotificationUtils.getCallHelpNoticeCount());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"m_type\":2}");
        // getNextStartedActivity removes the intent it returns, so each check reads the intent
        // started by the push just opened.
        assertEquals(NewsDetailLookActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"m_type\":3}");
        assertEquals(KeysNotifyListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // An m_type of -1 routes to HouseListActivity. The -1 default in getIntExtra makes a
        // missing "from" extra fail the check against FROM_NOTIFICATION.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"m_type\":-1}");
        Intent fzb = shadowOf(app).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), fzb.getComponent().getClassName());
        assertEquals(HouseListActivity.FROM_NOTIFICATION, fzb.getIntExtra("from", -1));
    }

    /** A custom message goes to FunctionFactory: a house-detail payload opens the house; an app operation without its reporter is refused. */
    @Test
    public void customMessagesRunTheirActions() {
        // A custom message rather than a notification: EXTRA_MESSAGE carries the payload. For cate
        // hs_detail, data is the house id, which is expected back as the "house_id" extra of
        // HouseDetailPageAct.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setClass(app, FSJPushMessageReceiver.class)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "json://{\"cate\":\"hs_detail\",\"data\":\"9001\"}"));
        waitFor(() -> true);
        Intent house = shadowOf(app).getNextStartedActivity();
        assertEquals(HouseDetailPageAct.class.getName(), house.getComponent().getClassName());
        assertEquals("9001", house.getStringExtra("house_id"));

        // An app_operate payload whose type has no handler. The house intent was already taken at
        // the earlier check, so a null next intent means this message started nothing.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setClass(app, FSJPushMessageReceiver.class)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "json://{\"cate\":\"app_operate\",\"data\":{\"type\":\"bye\"}}"));
        waitFor(() -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** An ID-QR share payload opens the share preview with the poster the server names; an unknown share closes it. */
    @Test
    public void sharePayloadOpensThePreview() {
        // A share payload whose data, 200901, is the share id the preview loads and later reports.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setClass(app, FSJPushMessageReceiver.class)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "json://{\"cate\":\"fs_hs_share\",\"data\":\"200901\"}"));
        waitFor(() -> true);
        PreShareAct preview = follow(PreShareAct.class, "msgs-11-share-preview");
        // The share controls turn visible only once the preview has what it needs from the server,
        // so the tap below waits for that.
        waitFor(() -> preview.findViewById(R.id.share_control).getVisibility() == android.view.View.VISIBLE);
        com.lorlania.starmate.push.UserSteps.show(preview, "msgs-11-share-preview");
        // WeChat's SDK hands the poster to WeChat's entry screen and says it went; the share is reported to the server
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the phone is up longer than a tap's guard
        preview.findViewById(R.id.ll_share_weixin).performClick();
        // The tap opens a loading dialog. The wait then needs two things: the poster saved as
        // shareData/200901.png, and the dialog gone.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> new java.io.File(preview.getExternalFilesDir("shareData"), "200901.png").isFile() && !loading.isShowing());
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        // flattenToShortString writes the component as package followed by "/." and the class name
        // inside that package.
        assertEquals("com.tencent.mm/.plugin.base.stub.WXEntryActivity", toWeChat.getComponent().flattenToShortString());
        java.util.List<java.util.Map<String, Object>> shared = stubserver.StubServer.store().table("fs_hs_share_logs");
        waitFor(() -> !shared.isEmpty());
        // The first share log row names the shared id and a source of "1".
        assertEquals("200901", shared.get(0).get("fs_hs_share_id"));
        assertEquals("1", shared.get(0).get("fs_hs_share_src"));
        // Built directly with share id "1", the preview finds nothing to show and finishes itself;
        // the wait ends only when isFinishing turns true.
        PreShareAct unknown = org.robolectric.Robolectric.buildActivity(PreShareAct.class,
                new Intent(app, PreShareAct.class).putExtra(PreShareAct.EXTRA_SHARE_ID, "1")).setup().get();
        waitFor(unknown::isFinishing);
    }
}
