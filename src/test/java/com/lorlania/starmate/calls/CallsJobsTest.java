/*
 * Drives the app's call, call-record, contact and chat screens under Robolectric the way a
 * signed-in broker would. Each test builds the screens that a user's taps start, then checks both
 * what those screens show and the rows that StubServer's store ends up holding. signedIn runs
 * before every test: it grants the phone permissions, waits for the API, restores the saved
 * session, applies user 1002's call flags, and wires up the call-record store and a bound
 * RecordCallService. Robolectric only queues started activities, so the tests pop each queued
 * Intent and build the next screen themselves with follow, or hand a for-result screen's code back
 * with receiveResult. Flutter screens are driven through pigeon messages made with flipped and
 * read with decode, server rules are checked straight over HTTP with post and get, and waitFor,
 * settle, layout and show keep asynchronous work, view sizes and screenshots moving.
 */
package com.lorlania.starmate.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.yh.recordlib.ext.ExtRecordQuery.findRecordById;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvinix.act.SipCallAct;
import com.dalvinix.cons.SipCallFrom;
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.lorlania.starmate.databinding.FragmentMyCustDialBinding;
import com.lorlania.starmate.v2.cust.my.MyCustomerAct;
import com.lorlania.starmate.v2.cust.my.fragment.MyCustDialFragment;

import com.lorlania.api.APIManager;
import com.lorlania.broker.activities.CallRecordingActivity;
import com.lorlania.broker.activities.ContactListAct;
import com.lorlania.broker.activities.broker.ContactListForChoseActivity;
import com.lorlania.broker.activities.customer.AddCustomerActivity;
import com.lorlania.record.entity.CallFrom;
import com.im.ui.loader.IMLoadCustomMsgAct;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.sip.SIPManager;
import com.lorlania.sip.SIPConfigInfo;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.utils.PreferencesUtils;
import com.welbenor.token.TokenInterceptor;
import com.lorlania.starmate.im.IMQuickSendAct;
import com.lorlania.starmate.im.group.IMGroupDetailAct;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.lorlania.starmate.im.friend.contact.IMFriendDetailAct;
import com.lorlania.starmate.im.friend.edit.IMEditAct;
import com.lorlania.starmate.im.friend.group.IMFriendGroupListAct;
import com.lorlania.starmate.v2.house.bean.HouseDataInfo;
import com.norvodor.imsdk.IMManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIChatActivity;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.starmate.StubServerApp;
import com.lorlania.starmate.HomeMenuSteps;
import com.lorlania.broker.activities.WebViewActivity;
import com.lorlania.starmate.v2.function.impl.ReqUniAppAction;
import com.lorlania.starmate.v2.function.impl.UniAppAction;
import com.nornefen.OpenUniAppAct;
import com.nornefen.model.UniPkgInfo;
import io.dcloud.feature.sdk.DCUniMPSDK;
import com.lorlania.broker.activities.customer.PublicCustomerDetailActivity;
import com.lorlania.broker.activities.houseresource.HouseAddFollowActivity;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.utils.search.emp.SearchBrokerAct;
import com.lorlania.starmate_flutter.bridge.FApi;
import com.lorlania.starmate_flutter.bridge.FCallRecord;
import com.lorlania.starmate_flutter.bridge.FGlobalParams;
import com.lorlania.starmate_flutter.module.callRecord.FCallRecordsAct;
import com.lorlania.broker.activities.probe.ProbeByPhoneActivity;
import com.lorlania.starmate.v2.menu.AllMenuAct;
import com.lorlania.starmate.v2.menu.adapter.AllMenuAdapter;

import com.lorlania.record.RecordUploadManager;
import com.lorlania.record.SysCallRecordListAct;
import com.lorlania.starmate.v2.main.MainAct;
import com.yh.krealmextensions.ExtRealm;
import com.lorlania.record.entity.FXCallRecord;
import com.lorlania.record.upload.RecordUploadServer;
import com.yh.krealmextensions.RealmConfigManager;
import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.CallRecordControllerTest;
import com.yh.recordlib.entity.CallRecord;
import com.yh.recordlib.RecordConfigure;
import com.yh.recordlib.TelephonyCenter;
import com.yh.recordlib.service.RecordCallService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import io.realm.Realm;
import stubserver.StubServer;

/**
 * Calls, call records and contacts, each started where a user starts it, in a saved session of
 * the seed broker 13800000002 (李娜, 天河一店) against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallsJobsTest {

    /**
     * The Robolectric application, fetched afresh in signedIn for every test; follow and the
     * Intent checks all read its queue of started activities, and the permission grants and the
     * service binding are set on it.
     */
    private Application app;

    /**
     * The order of steps matters: the API must be loaded before the saved session is restored, and
     * the same record configure must reach TelephonyCenter and CallRecordController before any
     * screen that records a call is built.
     */
    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the call, call-log, contacts and recording paths run without
        // permission prompts; a test that needs a refusal, like the dialer test, denies a
        // permission again after this has run.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // loadDynamicAPI may fill the API in later rather than at once, so the next line polls
        // until getIApi returns an instance before anything talks to the server.
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        // Applies the call flags from the users row with user_id 1002, which is the account of the
        // restored session, so the call option screens offer what that broker's login would grant.
        loginFlags(StubServer.store().find("users", "user_id", "1002"));
        // What the login leaves beside the session (LoginActivity): the broker's call-record store.
        RecordConfigure configure = StarMateAppReally.makeBaseRecordConfigure(app.getFilesDir() + File.separator + "1002");
        // The record store sits in a directory named after the user id under the app's files
        // directory, so each broker's records stay apart; TelephonyCenter and CallRecordController
        // receive the very same configure object.
        TelephonyCenter.get().setupRecordConfigure(configure);
        CallRecordController.initialization(configure);
        // The system binds the app's own RecordCallService.
        RecordCallService service = Robolectric.setupService(RecordCallService.class);
        // Maps RecordCallService's component name to the binder of the one service built just
        // above, so a bindService from inside the app connects to this instance instead of going
        // nowhere.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordCallService.class),
                service.onBind(new Intent(app, RecordCallService.class)));
        // Empties the started-activity queue left by setup, so the first getNextStartedActivity in
        // a test sees only what that test's own taps started.
        shadowOf(app).clearNextStartedActivities();
    }

    /** All menus' 通讯录: the department tree from the top, a department's people, a search by pinyin, a call. */
    @Test
    public void addressBookFromAllMenusBrowsesSearchesAndCalls() {
        // openMenu builds the all-menus grid, taps the entry of this name and follows the screen
        // it starts, checking its class.
        Activity contacts = openMenu("通讯录", ContactListAct.class, "calls-1-contacts");
        RecyclerView list = contacts.findViewById(R.id.contact_recycler_view);
        // Both the adapter having rows and the head office label being on screen are required, so
        // the tap below never runs against an empty or unlaid list.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && textShown(contacts, "星城总部"));
        tapRow(list, "星城总部");
        // Each department tap starts a new ContactListAct one level deeper; follow pops its Intent
        // and builds it, leaving the earlier screens alive.
        Activity hq = follow(ContactListAct.class, "calls-1-contacts-hq");
        waitFor(() -> textShown(hq, "天河一店"));
        tapRow(hq.findViewById(R.id.contact_recycler_view), "天河一店");
        Activity shop = follow(ContactListAct.class, "calls-1-contacts-shop");
        waitFor(() -> textShown(shop, "李娜"));
        assertTrue(textShown(shop, "天河一店A组"));
        assertTrue(textShown(shop, "13800000001"));

        ((EditText) contacts.findViewById(R.id.et_search)).setText("liuf");
        waitFor(() -> textShown(contacts, "刘芳"));
        show(contacts, "calls-1-contacts-search");
        // The search must narrow the list: a broker whose name does not match is no longer shown.
        assertEquals(false, textShown(contacts, "陈晓明"));
        tapRow(list, "刘芳");
        // Confirms the call in the dialog the row tap opened; with CALL_PHONE granted in signedIn,
        // the app is expected to start ACTION_CALL directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800019002", call.getDataString());
    }

    /** 通讯录's search typed on while the old word's next page is on its way: the new word's brokers show, from their first page. */
    @Test
    public void addressBookSearchTypedOnWhileTheNextPageLoads() throws Exception {
        // Forty extra brokers named 林1 to 林40 make a search for 林 run past one page of results, so
        // that scrolling to the end asks for a second page.
        for (int i = 1; i <= 40; i++) {
            Map<String, Object> broker = new java.util.LinkedHashMap<>();
            broker.put("user_name", "林" + i);
            broker.put("phone", String.valueOf(13900050000L + i));
            StubServer.store().insert("users", broker);
        }
        Activity contacts = openMenu("通讯录", ContactListAct.class, "calls-1-contacts");
        RecyclerView list = contacts.findViewById(R.id.contact_recycler_view);
        SwipeRefreshLayout swipe = contacts.findViewById(R.id.swipeLayout);
        waitFor(() -> textShown(contacts, "星城总部"));
        EditText search = contacts.findViewById(R.id.et_search);
        search.setText("林");
        waitFor(() -> textShown(contacts, "林1"));
        // Scrolling to the last row and laying the window out lets the list ask for the old word's
        // next page; then 400 ms of looper time pass.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list.getRootView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Typing 林1 now, while the old word's second page is still on its way, is the case under
        // test.
        search.setText("林1");
        // the old word's second page comes back while the new word waits its 400 ms
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Two seconds of real time in 50 ms steps, because the network replies arrive on other
            // threads; each pass runs whatever they posted to the main looper so far.
            ShadowLooper.idleMainLooper();
        }
        // Waiting for the refresh spinner to stop means the last load has finished before the rows
        // are read.
        waitFor(() -> !swipe.isRefreshing());
        show(contacts, "calls-1-contacts-search-typed-on");
        // findText matches substrings, so 林1 is found in the row 林1 or in any of 林10 to 林19.
        assertNotNull(findText(list, "林1"));
        // 林2 occurs in none of 林1 or 林10 to 林19 but does in 林2 and 林20 to 林40, rows only the old
        // word's pages hold; null here shows no row from the late old page was added.
        assertEquals(null, findText(list, "林2"));
    }

    /** 通讯录's call on a phone where the call permission was not granted: the dialer opens with the number. */
    @Test
    public void addressBookCallWithoutThePermissionOpensTheDialer() {
        // Denied after signedIn granted it; the same path as the first test must then start
        // ACTION_DIAL, which needs no permission, carrying the same number.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        Activity contacts = openMenu("通讯录", ContactListAct.class, "calls-1-contacts");
        RecyclerView list = contacts.findViewById(R.id.contact_recycler_view);
        waitFor(() -> textShown(contacts, "星城总部"));
        ((EditText) contacts.findViewById(R.id.et_search)).setText("liuf");
        waitFor(() -> textShown(contacts, "刘芳"));
        tapRow(list, "刘芳");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800019002", dial.getDataString());
    }


    /**
     * 我的客户's dial pad: a number, 拨打, the call option screen's 小号拨打 (the broker holds the dial-through-virtual-number
     * permission), the call screen asks the server for the line, shows its tip and dials the broker's virtual number.
     */
    @Test
    public void dialPadCallsThroughTheVirtualNumber() {
        Activity mine = openMenu("我的客户", MyCustomerAct.class, "calls-2-my-customers");
        // Switches the customer screen to its dial pad page.
        mine.findViewById(R.id.my_cust_dial).performClick();
        settle();
        // The pad fragment is looked up by the tag f0 and its view is bound again to reach the
        // keys.
        MyCustDialFragment pad = (MyCustDialFragment) ((FragmentActivity) mine).getSupportFragmentManager().findFragmentByTag("f0");
        FragmentMyCustDialBinding views = FragmentMyCustDialBinding.bind(pad.requireView());
        // dial presses each digit and then the call button, which starts CallOptionActivity for a
        // result.
        dial(views, "13900000002");
        show(mine, "calls-2-dial-pad");
        // Robolectric only records the for-result start, so the test pops it and builds
        // CallOptionActivity itself from that same Intent.
        ShadowActivity.IntentForResult optionIntent = shadowOf(mine).getNextStartedActivityForResult();
        Activity option = Robolectric.buildActivity(CallOptionActivity.class, optionIntent.intent).setup().get();
        // The options come up in a dialog; waiting for one holding the server-call entry avoids
        // acting on an older dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call) != null);
        showDialog(option, "calls-2-call-option");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call).performClick();
        // Picking an option finishes the option screen; its result code is handed back to the
        // customer screen by hand on the next line, with no data Intent.
        assertTrue(option.isFinishing());
        shadowOf(mine).receiveResult(optionIntent.intent, shadowOf(option).getResultCode(), null);
        settle();

        // That result makes the customer screen start SipCallAct, which asks the server for the
        // line to dial.
        Activity call = follow(SipCallAct.class, "calls-2-sip-call");
        // The tip dialog mentioning 小号 only appears once the server's answer is in.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小号"));
        showDialog(call, "calls-2-call-tip");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        // Confirming the tip dials; the popped Intent carries the broker's virtual line number,
        // not the customer's own number.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:17100001002", dial.getDataString());
        // The server's gotone_calls row for the dialled customer records who asked, emp_id 1002,
        // and the call_from code this path sends, 20.
        Map<String, Object> line = StubServer.store().find("gotone_calls", "target_phone", "13900000002");
        assertEquals("1002", String.valueOf(line.get("emp_id")));
        assertEquals("20", String.valueOf(line.get("call_from")));
    }


    /**
     * The own-number call checks the phone's clock against the server's (nowTimestamp, allowance MOBILE.CALL.OFFSET
     * of 60 s): ten minutes off, the call is refused with the code's tip; in time, the option answers 18 (system call).
     */
    @Test
    public void ownNumberCallIsRefusedWhenThePhoneClockDiffersFromTheServer() {
        // The phone's clock runs ten minutes behind the server's.
        StubServer.store().section("config").put("server_clock_offset", 600);
        // Built by hand with the Dial call-from, as the dial pad would pass it, and reused for the
        // second screen below.
        Intent intent = new Intent(app, CallOptionActivity.class).putExtra(CallOptionActivity.EXTRA_CALL_FROM, CallFrom.Dial);
        Activity option = Robolectric.buildActivity(CallOptionActivity.class, intent).setup().get();
        // Waits for the options dialog with its own-number entry before clicking it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_sys_call) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.txt_sys_call).performClick();
        // Choosing the own-number call starts the clock check; with the 600 offset set above, the
        // refusal comes in a new dialog with the tip.
        waitFor(() -> textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手机本地时间异常"));
        showDialog(option, "calls-2-clock-refused");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // A result code of 0 is Activity.RESULT_CANCELED, so the caller gets no call choice back.
        assertEquals(0, shadowOf(option).getResultCode());
        assertTrue(option.isFinishing());

        // Set right, the same choice passes the check and the dial pad makes a system call.
        StubServer.store().section("config").put("server_clock_offset", 0);
        // A fresh option screen from the same Intent; the first is finishing, but one of its
        // dialogs can still be the latest one ShadowDialog returns.
        Activity again = Robolectric.buildActivity(CallOptionActivity.class, intent).setup().get();
        // isShowing is also required so a dialog left over from the first screen cannot satisfy
        // the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_sys_call) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sys_call).performClick();
        // The check answers asynchronously, so the test waits for the screen to finish on its own
        // before reading its code.
        waitFor(again::isFinishing);
        assertEquals(18, shadowOf(again).getResultCode());
    }


    /**
     * Me → 本机通话记录: the calls this phone recorded, newest first; a call the automatic sync could not match is
     * offered 尝试手动同步, which matches it in the call log now and uploads the sync log (uploadLogFile).
     */
    @Test
    public void localCallListFromMeSyncsByHandAndUploadsTheLog() {
        // The call began two minutes ago and lasted one minute by the app's own times, so the log
        // row added below, two seconds after the start, falls within it.
        long start = System.currentTimeMillis() - 120_000;
        CallRecord missed = new CallRecord("local-1");
        missed.setPhoneNumber("13900000003");
        missed.setCallStartTime(start);
        missed.setCallEndTime(start + 60_000);
        // Saved unsynced with a sync count of 25; the list is expected to show this record with
        // the manual-sync button.
        missed.setSyncCount(25);
        ExtRealm.save(missed);
        // CallRecordControllerTest's provider is registered under CallLog's authority; its shared
        // row list is cleared so only the row added next is in the call log.
        Robolectric.setupContentProvider(CallRecordControllerTest.CallLogProvider.class, CallLog.AUTHORITY);
        CallRecordControllerTest.Companion.getRows().clear();
        // One outgoing log row for the same number: id 41, a date two seconds into the call, a 50
        // s duration; matching it is what later sets the record's duration to 50.
        CallRecordControllerTest.Companion.getRows().add(new Object[]{41L, "13900000003", start + 2_000, 50L, CallLog.Calls.OUTGOING_TYPE});

        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Opens the Me tab; the queue is cleared after settling so the next pop is the local-call
        // list the tap starts.
        main.findViewById(R.id.mime).performClick();
        settle();
        shadowOf(app).clearNextStartedActivities();
        tapText(main, "本机通话记录");
        Activity list = follow(SysCallRecordListAct.class, "calls-4-local-calls");
        waitFor(() -> textShown(list, "13900000003") && textShown(list, "尝试手动同步"));
        show(list, "calls-4-local-calls");
        // The manual sync runs on tap; the record is then read back by id until it is marked
        // synced.
        list.findViewById(R.id.btn_try_upload).performClick();
        waitFor(() -> findRecordById("local-1").getSynced());
        assertEquals(50L, findRecordById("local-1").getDuration());
        // The sync log reaches the server's upload_log_file table after the sync, with the
        // broker's id as its creator.
        waitFor(() -> !StubServer.store().table("upload_log_file").isEmpty());
        Map<String, Object> log = StubServer.store().table("upload_log_file").get(0);
        assertEquals("1002", String.valueOf(log.get("creator_id")));
    }


    /**
     * All menus' 通话记录 (Flutter "callRecordsMain"): the screen pushes the broker as the records' owner; what the Dart
     * side asks over the channels (the API key's route, the session token) is answered, the server lists the owner's
     * records newest first and refuses another broker's without the permission; a report from a record opens the
     * phone report screen.
     */
    @Test
    public void serverCallRecordsThroughTheFlutterChannels() throws Exception {
        Activity records = openMenu("通话记录", FCallRecordsAct.class, "calls-5-call-records");
        // The engine's DartExecutor keeps what native code sends to Dart and takes messages as if
        // they came from Dart.
        DartExecutor dart = ((FCallRecordsAct) records).provideFlutterEngine(records).getDartExecutor();
        String owner = "dev.flutter.pigeon.FlutterParamsProvider.pushArguments";
        // pushArguments is sent once the screen is up; its first argument is the parameter map
        // that names the records' owner.
        waitFor(() -> dart.lastMessageTo(owner) != null);
        Map<?, ?> pushed = (Map<?, ?>) ((List<?>) decode(StandardMessageCodec.INSTANCE, dart.lastMessageTo(owner))).get(0);
        assertEquals("1002", pushed.get("recordOwner"));
        assertEquals(false, pushed.get("canSwitchRecordOwner"));

        // The route for the key query_call_records is asked first and then passed as the token
        // request's argument, in the order the Dart side would ask.
        String route = (String) askDart(dart, "dev.flutter.pigeon.RouteApiProvider.apiByKey", FApi.RouteApiProvider.getCodec(), "query_call_records");
        String token = (String) askDart(dart, "dev.flutter.pigeon.GlobalParamsProvider.token", FGlobalParams.GlobalParamsProvider.getCodec(), route);
        // One page of 20; the equal-length check below holds only while the seed data gives this
        // broker 20 or fewer records.
        JSONObject own = get(route, token, "page=1&pagesize=20");
        // Counts the broker's rows straight from the store; at least four keep the order check
        // below meaningful.
        long mine = StubServer.store().table("call_records").stream().filter(r -> "1002".equals(r.get("emp_id"))).count();
        assertTrue(mine >= 4);
        assertEquals(mine, own.getJSONArray("data").length());
        // Checks each neighbouring pair, e.g. rows 0 and 1 when i is 1: a later row's start_time
        // must not sort above an earlier one; string order matches time order only while all times
        // share one fixed-width format.
        for (int i = 1; i < mine; i++) {
            assertTrue(own.getJSONArray("data").getJSONObject(i - 1).getString("start_time")
                    .compareTo(own.getJSONArray("data").getJSONObject(i).getString("start_time")) >= 0);
        }
        // The same route and token with another broker's emp_id must be answered with the refusal
        // message.
        assertEquals("无权查看他人通话记录", get(route, token, "emp_id=19001").getString("msg"));

        // A report's arguments as one list, sent below as Dart would send them; the reply is
        // ignored.
        List<Object> report = Arrays.asList("190001", "1", "13900000002", "林女士", "", "", 1_765_000_000_000L, 62L);
        dart.handleMessageFromDart("dev.flutter.pigeon.CallRecordBridgeProvider.reportByCallRecord",
                flipped(FCallRecord.CallRecordBridgeProvider.getCodec(), report), reply -> { });
        settle();
        // The report opens its screen for a result, so the for-result queue of the records screen
        // is checked.
        Intent probe = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(ProbeByPhoneActivity.class.getName(), probe.getComponent().getClassName());
    }


    /**
     * A customer's chat (a message came in while the broker was away): 快捷回复 lists the broker's fast replies from
     * the server and a tap sends one, which records the chatting customer to the ERP (pushIMCustom); 二手房 in the more
     * panel loads the picked house's card from the server (queryIMCustomMsgData) and shows it in the chat.
     */
    @Test
    public void chatExtrasFastReplyCustomerAndHouseCard() {
        // A message from the customer comes first, so the chat has a conversation with history
        // when it opens.
        messageToLiNa("cust_lin", "请问珠江花园还有房吗");

        ContactUtils.startChatActivity("cust_lin", V2TIMConversation.V2TIM_C2C, "林女士", null);
        // startChatActivity only queues the chat's Intent; the test builds TUIChatActivity from
        // it.
        TUIChatActivity chat = Robolectric.buildActivity(TUIChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View fastReply = chat.getChatView().getInputLayout().findViewById(R.id.btn_fast_reply);
        // The fast-reply button is set up asynchronously, so the click waits until the button is
        // visible.
        waitFor(() -> fastReply.getVisibility() == View.VISIBLE);
        fastReply.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "周末可以带您看房"));
        showDialog(chat, "calls-6-fast-replies");
        // The reply's label may not take clicks itself; the loop climbs to the nearest ancestor
        // that has a click listener.
        View reply = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "周末可以带您看房");
        while (!reply.hasOnClickListeners()) reply = (View) reply.getParent();
        reply.performClick();
        // Sending a fast reply is expected to record the chatting customer on the server, in
        // im_customers, under this broker.
        waitFor(() -> StubServer.store().find("im_customers", "custom_im_id", "cust_lin") != null);
        assertEquals("1002", String.valueOf(StubServer.store().find("im_customers", "custom_im_id", "cust_lin").get("emp_id")));

        chat.getChatView().getInputLayout().findViewById(R.id.more_btn).performClick();
        settle();
        // More-panel entries are found by their label string; the click goes to the label's
        // parent, the entry's cell.
        View sf = findText(chat.getWindow().getDecorView(), chat.getString(R.string.chat_more_sf));
        ((View) sf.getParent()).performClick();
        // The house picker is never built: its for-result Intent is answered at once with a
        // HouseDataInfo holding only house id 9001 under extra_house_data.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        HouseDataInfo house = new HouseDataInfo();
        house.setHouseId("9001");
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_house_data", house));
        // The chat then starts IMLoadCustomMsgAct for a result; it loads the card from the server
        // and finishes, and its code and Intent go back to the chat.
        ShadowActivity.IntentForResult load = shadowOf(chat).getNextStartedActivityForResult();
        Activity loader = Robolectric.buildActivity(IMLoadCustomMsgAct.class, load.intent).setup().get();
        waitFor(loader::isFinishing);
        shadowOf(chat).receiveResult(load.intent, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());
        waitFor(() -> textShown(chat, "珠江花园 三房两厅 南向"));
        show(chat, "calls-6-chat-house-card");

        // A tap on the card opens that house's detail.
        shadowOf(app).clearNextStartedActivities();
        // The queue was emptied just before, so the Intent popped next is the one this tap on the
        // card starts.
        tapText(chat, "珠江花园 三房两厅 南向");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(HouseDetailPageAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("9001", detail.getStringExtra("house_id"));
    }


    /**
     * A customer's chat, 获客 in the more panel: the broker confirms 是否发送, the server records the request for the
     * customer's phone (queryIMCustomMsgData, req_cust_phone) and the chat shows it sent.
     */
    @Test
    public void chatAsksTheCustomerForTheirPhone() {
        // Logging out of IM also drops the app session, so the saved session is restored before
        // im1002 logs in again.
        IMManager.get().logout();
        StartChainTest.savedSession();
        IMManager.get().login("im1002", "sig-im1002");
        shadowOf(app).clearNextStartedActivities();
        ContactUtils.startChatActivity("cust_lin", V2TIMConversation.V2TIM_C2C, "林女士", null);
        TUIChatActivity chat = Robolectric.buildActivity(TUIChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        chat.getChatView().getInputLayout().findViewById(R.id.more_btn).performClick();
        settle();
        ((View) findText(chat.getWindow().getDecorView(), chat.getString(R.string.chat_more_hk)).getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否发送"));
        showDialog(chat, "calls-18-ask-phone");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // A one-slot array lets the lambda keep the popped start; each poll removes one for-result
        // start, so starts of other screens are passed over until the loader's appears.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(chat).getNextStartedActivityForResult()) != null
                && IMLoadCustomMsgAct.class.getName().equals(started[0].intent.getComponent().getClassName()));
        ShadowActivity.IntentForResult load = started[0];
        Activity loader = Robolectric.buildActivity(IMLoadCustomMsgAct.class, load.intent).setup().get();
        waitFor(loader::isFinishing);
        shadowOf(chat).receiveResult(load.intent, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());
        // The chat shows the sent notice only after the loader's result is handed back.
        waitFor(() -> textShown(chat, "已发送获取手机号申请"));
        show(chat, "calls-18-phone-asked");
        // The server's im_phone_requests row for the customer records the sender's IM id and the
        // broker's emp_id.
        Map<String, Object> asked = StubServer.store().find("im_phone_requests", "receiver_im_id", "cust_lin");
        assertEquals("im1002", asked.get("sender_im_id"));
        assertEquals("1002", String.valueOf(asked.get("emp_id")));
    }

    /**
     * 录入客户's pick from the phone's contacts: the contacts grouped by initial, a search by name, a tap fills the
     * new customer's name and phone (without the contact's +86).
     */
    @Test
    public void phoneContactPickedIntoANewCustomer() {
        // The phone's contacts come from PhoneContacts below, registered under the
        // ContactsContract authority before the screen reads them.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        Activity add = openMenu("录入客户", AddCustomerActivity.class, "calls-7-add-customer");
        // The name field's icon starts the contact picker for a result.
        add.findViewById(R.id.iv_probe_name).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        Activity contacts = Robolectric.buildActivity(ContactListForChoseActivity.class, pick.intent).setup().get();
        // Contacts are grouped by initial, so a letter header W is expected above the matching
        // name along with the names themselves.
        assertTrue(textShown(contacts, "王小二") && textShown(contacts, "赵六") && textShown(contacts, "W"));
        show(contacts, "calls-7-phone-contacts");
        ((EditText) contacts.findViewById(R.id.et_search_box)).setText("赵");
        // Moves the looper clock 500 ms so filtering scheduled after the keystroke has run before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(false, textShown(contacts, "王小二"));
        ListView list = contacts.findViewById(R.id.lv_contactlist_contacts);
        // ListView children are only the rows on screen, so a row's adapter position is the first
        // visible position plus the child index.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), "赵六") != null) list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
        }
        // The picker's code and Intent go back to the add screen, which fills its fields from
        // them.
        shadowOf(add).receiveResult(pick.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        settle();
        assertEquals("赵六", ((EditText) add.findViewById(R.id.et_addcustormer_name)).getText().toString());
        // The contact's +86 139-1234-5678 must come out as 13912345678, with the country code,
        // spaces and dashes dropped.
        assertEquals("13912345678", ((EditText) add.findViewById(R.id.et_addcustormer_phone)).getText().toString());
    }

    /** The phone's contacts: a few people with their numbers (ContactsContract's phone rows). */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Returns true so the provider counts as loaded when registered.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores uri, selection, arguments and sort: every query gets the same three rows. addRow
         * needs as many values as the projection has columns, so a projection of other than four
         * columns makes it throw IllegalArgumentException; values fill the asked columns in order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{"王小二", "138 0013 8000", 1L, 0L});
            rows.addRow(new Object[]{"赵六", "+86 139-1234-5678", 2L, 0L});
            rows.addRow(new Object[]{"Amy", "13700001111", 3L, 0L});
            return rows;
        }
        /**
         * Type lookups and writes are not served: null or 0 for each.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }


    /**
     * A customer's recordings (the customer detail's 录音 opens them with the customer's contact id): the recorded calls
     * with that customer by each broker, an unanswered one marked; a tap plays the recording the server serves.
     */
    @Test
    public void customerRecordingsListAndPlay() throws Exception {
        // Opened the way the customer detail would open it, with the customer's contact id and the
        // broker's name and department.
        Intent open = new Intent(app, CallRecordingActivity.class).putExtra("contact_id", "4002")
                .putExtra("name", "李娜").putExtra("department", "天河一店");
        Activity recordings = Robolectric.buildActivity(CallRecordingActivity.class, open).setup().get();
        // The list must show both brokers' recordings and the mark of the unanswered call before
        // anything is tapped.
        waitFor(() -> textShown(recordings, "王建国") && textShown(recordings, "李娜") && textShown(recordings, "未接通"));
        show(recordings, "calls-8-recordings");
        String url = StubServerApp.host() + "/call-audio/190007.wav";
        // Registers 30 s of media with no preparation delay for this URL, so a ShadowMediaPlayer
        // given it can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each player's shadow as it is made, since the screen creates its own player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        tapText(recordings, "王建国");
        // Passes only when a player was given this URL and reached STARTED.
        waitFor(() -> players.stream().anyMatch(p -> DataSource.toDataSource(url).equals(p.getDataSource())
                && p.getState() == ShadowMediaPlayer.State.STARTED));
        // Asks the server for the same file directly: a WAV with 30 s of audio at 8000 bytes a
        // second after the 44-byte header, 44 + 240000 = 240044 bytes.
        HttpURLConnection audio = (HttpURLConnection) new URL(url).openConnection();
        assertEquals("audio/wav", audio.getContentType());
        assertEquals(44 + 30 * 8000, audio.getContentLength());
    }


    /**
     * A colleague's avatar in a chat opens the IM profile: 添加好友 makes them a friend, whose options show; 备注 sets
     * a remark, which the profile then shows.
     */
    @Test
    public void chatAvatarOpensTheProfileToAddAFriendWithARemark() {
        messageToLiNa("im19001", "李娜，下午的带看我来跟");

        ContactUtils.startChatActivity("im19001", V2TIMConversation.V2TIM_C2C, "陈晓明", null);
        TUIChatActivity chat = Robolectric.buildActivity(TUIChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        // Laid out so the message list has child views; its last child is the newest message, the
        // colleague's own.
        layout(chat.getWindow().getDecorView());
        RecyclerView messages = chat.getChatView().getMessageLayout();
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.left_user_icon_view).performClick();
        // Kept as a controller so the profile can be paused and resumed around the editors it
        // opens, as a real back stack would.
        ActivityController<IMFriendDetailAct> profileScreen = Robolectric.buildActivity(IMFriendDetailAct.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity profile = profileScreen.get();
        waitFor(() -> profile.findViewById(R.id.btn_add).getVisibility() == View.VISIBLE && textShown(profile, "陈晓明"));
        profile.findViewById(R.id.btn_add).performClick();
        // Moves the looper clock 600 ms for delayed work after the add, then waits for the friend
        // options to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> profile.findViewById(R.id.layout_option).getVisibility() == View.VISIBLE);
        show(profile, "calls-9-im-friend");

        profile.findViewById(R.id.layout_remark).performClick();
        // Paused while the editor is open; the remark is expected on the profile only after it is
        // resumed.
        profileScreen.pause();
        Activity edit = follow(IMEditAct.class, "calls-9-im-remark");
        ((EditText) edit.findViewById(R.id.edit_content)).setText("晓明-A组");
        // The title's option button saves the text and finishes the editor.
        edit.findViewById(R.id.title_option_btn).performClick();
        waitFor(edit::isFinishing);
        profileScreen.resume();
        waitFor(() -> textShown(profile, "晓明-A组"));

        // 分组: a new group 带看组, the friend moved into it.
        profile.findViewById(R.id.layout_group).performClick();
        profileScreen.pause();
        // The group list is also kept as a controller, for the same pause and resume around its
        // own editor.
        ActivityController<IMFriendGroupListAct> groupsScreen = Robolectric.buildActivity(IMFriendGroupListAct.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity groups = groupsScreen.get();
        waitFor(() -> textShown(groups, "我的好友"));
        groups.findViewById(R.id.layout_add_group).performClick();
        groupsScreen.pause();
        Activity newGroup = follow(IMEditAct.class, "calls-9-im-new-group");
        ((EditText) newGroup.findViewById(R.id.edit_content)).setText("带看组");
        newGroup.findViewById(R.id.title_option_btn).performClick();
        waitFor(newGroup::isFinishing);
        groupsScreen.resume();
        waitFor(() -> textShown(groups, "带看组"));
        show(groups, "calls-9-im-groups");
        // Tapping the new group moves the friend into it; the group list is finished and the
        // profile resumed, where the group must then show.
        tapRow(groups.findViewById(R.id.group_content), "带看组");
        groups.finish();
        profileScreen.resume();
        waitFor(() -> textShown(profile, "带看组"));
    }


    /**
     * House news' forward to IM (HouseNewsAct gives the news text): the broker's IM friends, a tap on one and 发送
     * send the text into that chat, and the screen reports it sent.
     */
    @Test
    public void newsForwardedToAnImFriend() {
        IMManager.get().logout();
        IMManager.get().login("im1002", "sig-im1002");
        for (String colleague : new String[]{"im19002", "im19003"}) {
            V2TIMManager.getFriendshipManager().addFriend(colleague, "", "我的好友", null); // friends added earlier
        }
        // Message type 1 and the news text are passed as extras, the way the news screen is
        // described as sending them.
        Intent open = new Intent(app, IMQuickSendAct.class).putExtra("extra_msg_type", 1)
                .putExtra("extra_data", "珠江花园 新上三房 560万");
        Activity send = Robolectric.buildActivity(IMQuickSendAct.class, open).setup().get();
        RecyclerView friends = send.findViewById(R.id.friend_list);
        // Waits for both friends added above to be listed.
        waitFor(() -> friends.getAdapter().getItemCount() >= 2 && textShown(send, "刘芳") && textShown(send, "黄磊"));
        show(send, "calls-10-forward");
        tapRow(friends, "刘芳");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刘芳"));
        // The confirm dialog names the chosen friend; its positive button sends, and the screen's
        // next dialog reports the send.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送完成"));
        List<V2TIMMessage> sent = new ArrayList<>();
        // sent is read right after this call, so the check needs onSuccess to have run before
        // getC2CHistoryMessageList returns; an error leaves the list empty and get(0) throws.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("im19002", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override public void onSuccess(List<V2TIMMessage> messages) { sent.addAll(messages); }
            @Override public void onError(int code, String desc) { }
        });
        assertEquals("珠江花园 新上三房 560万", sent.get(0).getTextElem().getText());
    }


    /** A group chat's title button (详情) opens the group's members; a colleague among them opens their profile. */
    @Test
    public void groupChatTitleOpensItsMembers() {
        IMManager.get().logout();
        IMManager.get().login("im1002", "sig-im1002");
        // Three members including im1002 make the member count checked below exactly three.
        V2TIMManager.getGroupManager().createGroup("Work", "grp_th01", "天河一店群", Arrays.asList("im1002", "im19001", "im19002"), null);
        ContactUtils.startChatActivity("grp_th01", V2TIMConversation.V2TIM_GROUP, "天河一店群", null);
        TUIChatActivity chat = Robolectric.buildActivity(TUIChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        show(chat, "calls-11-group-chat");
        View detail = findText(chat.getChatView().getTitleBar(), "详情");
        // A width above zero and isShown make sure the title button is laid out and visible, not
        // only present in the tree.
        assertTrue(detail.getWidth() > 0 && detail.isShown());
        detail.performClick();
        Activity group = follow(IMGroupDetailAct.class, "calls-11-group");
        RecyclerView members = group.findViewById(R.id.group_member_layout);
        waitFor(() -> textShown(group, "天河一店群") && members.getAdapter().getItemCount() == 3 && textShown(group, "刘芳"));
        show(group, "calls-11-group");
        tapRow(members, "陈晓明");
        // The member tap starts the profile with the colleague's IM id as its extra.
        assertEquals("im19001", shadowOf(app).getNextStartedActivity().getStringExtra(IMFriendDetailAct.EXTRA_ID));
    }


    /**
     * A broker whose line is SIP (陈晓明): the dial pad's 小号拨打 gets a SIP call from the server, its tip, then the SIP
     * stack registers; the SIP stand-in's registration fails (no SIP server answers here), which the call screen
     * reports and ends.
     */
    @Test
    public void sipLineCallReportsAFailedRegistration() throws Exception {
        // Switches the account to user 19001, whose users row carries a sip_config.
        Map<String, Object> user = signIn("19001");
        // What the login leaves for a broker with a SIP line (LoginActivity): the SIP configuration, registered.
        JSONObject sip = new JSONObject((Map<?, ?>) user.get("sip_config"));
        // The SIP config is saved in the account as JSON text and registered with SIPManager
        // before the call screen starts.
        Account.setSipConfig(sip.toString());
        SIPManager.get().register(StarMateAppReally.INSTANCE, new SIPConfigInfo(sip));

        Activity mine = openMenu("我的客户", MyCustomerAct.class, "calls-12-my-customers");
        mine.findViewById(R.id.my_cust_dial).performClick();
        settle();
        MyCustDialFragment pad = (MyCustDialFragment) ((FragmentActivity) mine).getSupportFragmentManager().findFragmentByTag("f0");
        dial(FragmentMyCustDialBinding.bind(pad.requireView()), "13900000003");
        // Same option flow as the dial pad test: pop the for-result start, build the option
        // screen, pick the server call, hand the code back.
        ShadowActivity.IntentForResult optionIntent = shadowOf(mine).getNextStartedActivityForResult();
        Activity option = Robolectric.buildActivity(CallOptionActivity.class, optionIntent.intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call).performClick();
        shadowOf(mine).receiveResult(optionIntent.intent, shadowOf(option).getResultCode(), null);
        settle();
        // Kept as a controller so the screen can be destroyed at the end.
        ActivityController<SipCallAct> screen = Robolectric.buildActivity(SipCallAct.class, shadowOf(app).getNextStartedActivity()).setup();
        Activity call = show(screen.get(), "calls-12-sip-call");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络电话"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The registration fails and the screen reports it in a new dialog.
        waitFor(() -> textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "SIP 注册失败"));
        showDialog(call, "calls-12-sip-failed");
        // The server's row for the dialled number shows the call was asked for by 19001.
        assertEquals("19001", String.valueOf(StubServer.store().find("gotone_calls", "target_phone", "13900000003").get("emp_id")));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(call.isFinishing());
        screen.destroy(); // the finished screen goes, and with it the SIP line's events
    }


    /**
     * A shop manager (王建国, who may view other brokers' records) opening 通话记录 chooses 查询自己 or 查询他人; Dart may
     * then switch the owner (the broker picker over the department tree) and the server lists another broker's records.
     */
    @Test
    public void managerSeesAnotherBrokersCallRecords() throws Exception {
        // Only the session and account change here; loginFlags is not applied for this user.
        signIn("1001");
        Activity records = openMenu("通话记录", FCallRecordsAct.class, "calls-13-call-records-manager");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查询他人"));
        showDialog(records, "calls-13-choose-owner");
        // The positive button of the owner dialog is pressed before the pushed parameters are
        // read.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        DartExecutor dart = ((FCallRecordsAct) records).provideFlutterEngine(records).getDartExecutor();
        String owner = "dev.flutter.pigeon.FlutterParamsProvider.pushArguments";
        waitFor(() -> dart.lastMessageTo(owner) != null);
        Map<?, ?> pushed = (Map<?, ?>) ((List<?>) decode(StandardMessageCodec.INSTANCE, dart.lastMessageTo(owner))).get(0);
        assertEquals("1001", pushed.get("recordOwner"));
        assertEquals(true, pushed.get("canSwitchRecordOwner"));

        // changeRecordOwner carries no arguments; the native side answers by starting
        // SearchBrokerAct for a result.
        dart.handleMessageFromDart("dev.flutter.pigeon.CallRecordBridgeProvider.changeRecordOwner",
                flipped(FCallRecord.CallRecordBridgeProvider.getCodec(), new ArrayList<>()), reply -> { });
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(records).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(SearchBrokerAct.class, pick.intent).setup().get();
        waitFor(() -> textShown(picker, "星城总部"));
        ((EditText) picker.findViewById(R.id.et_search)).setText("chen");
        waitFor(() -> textShown(picker, "陈晓明"));
        show(picker, "calls-13-pick-broker");
        tapRow(picker.findViewById(R.id.contact_recycler_view), "陈晓明");
        shadowOf(records).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // decode can read the same buffer again: after a read its position is at the limit, and
        // decode's flip sets it back to zero, so this wait re-reads the last push until its owner
        // is 19001.
        waitFor(() -> "19001".equals(((Map<?, ?>) ((List<?>) decode(StandardMessageCodec.INSTANCE, dart.lastMessageTo(owner))).get(0)).get("recordOwner")));
        String route = (String) askDart(dart, "dev.flutter.pigeon.RouteApiProvider.apiByKey", FApi.RouteApiProvider.getCodec(), "query_call_records");
        String token = (String) askDart(dart, "dev.flutter.pigeon.GlobalParamsProvider.token", FGlobalParams.GlobalParamsProvider.getCodec(), route);
        JSONObject others = get(route, token, "emp_id=19001");
        // The other broker's list must hold two records, with record 190006 first.
        assertEquals(2, others.getJSONArray("data").length());
        assertEquals("190006", others.getJSONArray("data").getJSONObject(0).getString("record_id"));
    }


    /**
     * The server's rules for uploaded calls: a house call becomes that house's follow, the same call uploaded again is
     * kept once, and a call to nobody the broker knows is refused.
     */
    @Test
    public void uploadedCallsAreKeptOncePerCallAndNeedAKnownTarget() throws Exception {
        // The token of the current session, sent as the app would send it.
        String token = TokenInterceptor.INSTANCE.getMToken();
        String house = "/v2/mobile/gotone/hs/call-by-mobile";
        // The same query is posted twice; call_uuid rule-1 identifies the call both times.
        String query = "owner_id=190601&call_uuid=rule-1&call_cast=30&called_start_call_time=1765000000";
        // The first post adds a follow, the second is only acknowledged as an uploaded call, and
        // exactly one follows row carries rule-1.
        assertEquals("跟进已添加", post(house, token, query).getString("msg"));
        assertEquals("话单已上传", post(house, token, query).getString("msg"));
        assertEquals(1, StubServer.store().table("follows").stream().filter(f -> "rule-1".equals(f.get("call_uuid"))).count());
        assertEquals("9001", StubServer.store().find("follows", "call_uuid", "rule-1").get("house_id"));
        // A number no customer of the broker has is refused with result 0 and its message.
        JSONObject unknown = post("/v2/mobile/gotone/cust-call-by-mobile", token, "customer_tel=13911112222&call_uuid=rule-2&call_cast=5");
        assertEquals(0, unknown.getInt("result"));
        assertEquals("未找到客户", unknown.getString("msg"));
    }


    /**
     * The customer detail asks the call screen for its own customer's number (to text or look): the server gives the
     * number to that customer's broker and refuses another broker's customer.
     */
    @Test
    public void customersNumberForItsOwnBrokerOnly() {
        Intent own = new Intent(app, SipCallAct.class).putExtra("extra_call_from", SipCallFrom.CustomerGetPhone)
                .putExtra("extra_target_id", "4002");
        // A screen asked only for a number finishes by itself and returns it.
        Activity asked = Robolectric.buildActivity(SipCallAct.class, own).setup().get();
        waitFor(asked::isFinishing);
        // RESULT_OK with the number in extra_phone for the broker's own customer.
        assertEquals(Activity.RESULT_OK, shadowOf(asked).getResultCode());
        assertEquals("13900000002", shadowOf(asked).getResultIntent().getStringExtra("extra_phone"));

        Intent other = new Intent(app, SipCallAct.class).putExtra("extra_call_from", SipCallFrom.CustomerGetPhone)
                .putExtra("extra_target_id", "4003");
        Activity refused = Robolectric.buildActivity(SipCallAct.class, other).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "非本人客户"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // After the refusal is confirmed, RESULT_CANCELED: the caller gets no number.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
    }

    /**
     * 二手房 → a house's detail → 联系业主: the owners of the house (a new owner of 珠江花园, 周先生), a row's call, 小号拨打:
     * the server binds the owner's number to the broker's virtual line, the call screen dials the line and opens the
     * house's follow; the recorded call, uploaded, becomes that house's follow.
     */
    @Test
    public void houseOwnerCalledThroughTheVirtualNumberFromTheHouseDetail() throws Exception {
        loginFlags(signIn("1001")); // 王建国, who may call an owner through his virtual number
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        RecyclerView menus = main.findViewById(R.id.home_fun_content);
        // The home menu grid loads asynchronously, so it must have entries before HomeMenuSteps
        // taps one.
        waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 0);
        Activity list = HomeMenuSteps.tapMenu(main, "二手房");
        ListView rows = list.findViewById(R.id.list_view);
        // More rows than headers plus one, so the list has loaded beyond a single row before house
        // 9001 is searched for.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + 1);
        // Adapter positions include the header views, so the search starts after them; if house
        // 9001 is absent the index runs past the end and throws.
        int at = rows.getHeaderViewsCount();
        while (!"9001".equals(((HouseDataInfo) rows.getAdapter().getItem(at)).getHouseId())) at++;
        // Both the looper clock and the real clock move 1.1 s before the tap, more than one second
        // after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(1100);
        // performItemClick with a null view: the list's item-click listener receives only the
        // position.
        rows.performItemClick(null, at, 0);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity detail = follow(HouseDetailPageAct.class, "calls-14-house-detail");
        detail.findViewById(R.id.ll_phone).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "业主：周先生"));
        showDialog(detail, "calls-14-house-owners");
        // The owners list in the dialog must hold exactly one row, whose call icon is tapped.
        ListView owners = ShadowDialog.getLatestDialog().findViewById(R.id.lv_myhouse_detail_phone_alter);
        assertEquals(1, owners.getAdapter().getCount());
        owners.getChildAt(0).findViewById(R.id.img_call).performClick();
        // Polled like the loader in the chat test: each pop drops one for-result start until
        // CallOptionActivity's appears.
        ShadowActivity.IntentForResult[] option = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (option[0] = shadowOf(detail).getNextStartedActivityForResult()) != null
                && CallOptionActivity.class.getName().equals(option[0].intent.getComponent().getClassName()));
        Activity choice = Robolectric.buildActivity(CallOptionActivity.class, option[0].intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call).performClick();
        shadowOf(detail).receiveResult(option[0].intent, shadowOf(choice).getResultCode(), null);
        settle();

        Activity call = follow(SipCallAct.class, "calls-14-house-call");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小号"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        // Two starts in this order, the dial and then the house's follow screen, so each pop
        // checks one.
        assertEquals("tel:17100001001", shadowOf(app).getNextStartedActivity().getDataString());
        Intent follow = shadowOf(app).getNextStartedActivity();
        assertEquals(HouseAddFollowActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("9001", follow.getStringExtra("house_id"));
        // The server's gotone_calls row for owner 190601 holds the owner's number and this path's
        // call_from code, 1.
        Map<String, Object> line = StubServer.store().find("gotone_calls", "target_id", "190601");
        assertEquals("13600190601", line.get("target_phone"));
        assertEquals("1", String.valueOf(line.get("call_from")));

        // The call is uploaded by hand with the call_uuid the server gave the line, so the follow
        // and the call record both match that row.
        String token = TokenInterceptor.INSTANCE.getMToken();
        post("/v2/mobile/gotone/hs/call-by-mobile", token, "owner_id=190601&call_uuid=" + line.get("call_uuid") + "&call_cast=35");
        assertEquals("9001", StubServer.store().find("follows", "call_uuid", line.get("call_uuid")).get("house_id"));
        assertEquals("13600190601", StubServer.store().find("call_records", "call_uuid", line.get("call_uuid")).get("phone"));
    }

    /**
     * 客户 tab → 我的客户 → a customer's detail → 拨打 (李娜 calls her customers from the phone): after the clock check
     * the call screen asks the server for the customer's number, which is bound to her virtual line, and the phone
     * dials the line.
     */
    @Test
    public void customerCalledFromItsDetail() {
        Activity detail = openMyCustomer("周先生", "想要学区房");
        detail.findViewById(R.id.tv_tel).performClick();
        ShadowActivity.IntentForResult option = shadowOf(detail).getNextStartedActivityForResult();
        Activity choice = Robolectric.buildActivity(CallOptionActivity.class, option.intent).setup().get();
        // No options dialog here: the option screen finishes by itself with code 18, which is then
        // handed back.
        waitFor(choice::isFinishing);
        assertEquals(18, shadowOf(choice).getResultCode());
        shadowOf(detail).receiveResult(option.intent, shadowOf(choice).getResultCode(), null);

        HomeMenuSteps.next(detail, SipCallAct.class);
        Intent[] dial = new Intent[1];
        // Pops queued Intents until one is ACTION_CALL, passing over any other start on the way.
        waitFor(() -> (dial[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(dial[0].getAction()));
        assertEquals("tel:17100001002", dial[0].getDataString());
        // The server's row for customer 140001 holds the customer's number and this path's
        // call_from code, 16.
        Map<String, Object> line = StubServer.store().find("gotone_calls", "target_id", "140001");
        assertEquals("13900140001", line.get("target_phone"));
        assertEquals("16", String.valueOf(line.get("call_from")));
    }

    /**
     * The scanner reads a pool customer's call code (cust_call, call through the virtual number): after the clock
     * check the call screen asks the server for that customer's number, bound to the broker's line, and dials the line.
     */
    @Test
    public void scannedCustomerCallCodeDialsThroughTheVirtualNumber() throws Exception {
        // The scanner is fed the code's text directly, as if read from a camera.
        com.lorlania.starmate.attendance.AttPaySteps.scan("json://{\"cate\":\"cust_call\",\"data\":{\"call_type\":1,\"cust_id\":\"140402\"}}");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The scan starts SipCallAct, built here from the queued Intent.
        HomeMenuSteps.next(SipCallAct.class);
        Intent[] dial = new Intent[1];
        waitFor(() -> (dial[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(dial[0].getAction()));
        assertEquals("tel:17100001002", dial[0].getDataString());
        // The server's row for customer 140402 holds its number and this path's call_from code,
        // 17.
        Map<String, Object> line = StubServer.store().find("gotone_calls", "target_id", "140402");
        assertEquals("13900140402", line.get("target_phone"));
        assertEquals("17", String.valueOf(line.get("call_from")));
    }

    /**
     * 公客 (Customers tab) → a broker's group → 扫客户 → 拨打电话 (本机拨打): the pool customer's number passes through the
     * broker's virtual line, which the phone dials; the recorded call is uploaded as the pool customer's follow.
     */
    @Test
    public void publicCustomerCalledFromItsDetail() throws Exception {
        // The call log provider is registered and emptied first, so the only row in it is the one
        // added during the call below.
        Robolectric.setupContentProvider(CallRecordControllerTest.CallLogProvider.class, CallLog.AUTHORITY);
        CallRecordControllerTest.Companion.getRows().clear();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        main.findViewById(R.id.cust).performClick();
        RecyclerView menus = main.findViewById(R.id.cust_fun_content);
        waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 0 && textShown(main, "公客"));
        // The label's nearest ancestor with id content is the menu cell that takes the click.
        View pool = HomeMenuSteps.withText(menus, "公客");
        while (pool.getId() != R.id.content) pool = (View) pool.getParent();
        pool.performClick();
        Activity emps = HomeMenuSteps.next(main, null);
        RecyclerView brokers = emps.findViewById(R.id.rv);
        // The seed data gives two brokers; only the first row is opened.
        waitFor(() -> brokers.getAdapter() != null && brokers.getAdapter().getItemCount() == 2);
        layout(emps.getWindow().getDecorView());
        brokers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Activity groups = HomeMenuSteps.next(emps, null);
        RecyclerView list = groups.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(groups.getWindow().getDecorView());
        // Only the first group's scan button is pressed.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_scan_cust).performClick();
        Activity detail = HomeMenuSteps.next(groups, PublicCustomerDetailActivity.class);
        waitFor(() -> textShown(detail, "林先生"));
        show(detail, "calls-15-public-customer");
        detail.findViewById(R.id.btn_call).performClick();
        ShadowActivity.IntentForResult option = shadowOf(detail).getNextStartedActivityForResult();
        // The broker may call a pool customer from the phone only (no virtual-number option): the clock check, then 18.
        Activity choice = Robolectric.buildActivity(CallOptionActivity.class, option.intent).setup().get();
        waitFor(choice::isFinishing);
        assertEquals(18, shadowOf(choice).getResultCode());
        shadowOf(detail).receiveResult(option.intent, shadowOf(choice).getResultCode(), null);
        settle();

        HomeMenuSteps.next(detail, SipCallAct.class);
        Intent[] dial = new Intent[1];
        waitFor(() -> (dial[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(dial[0].getAction()));
        assertEquals("tel:17100001002", dial[0].getDataString());
        assertEquals("13900140401", StubServer.store().find("gotone_calls", "target_id", "140401").get("target_phone"));

        // The phone: the call lasts 20 s and is logged; the upload job posts it as the pool customer's follow.
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Going off-hook is what starts the app's record, so the record is looked up in Realm only
        // afterwards, by the number dialled, the virtual line.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        settle();
        CallRecord record = Realm.getInstance(RealmConfigManager.findConfig(CallRecord.class))
                .where(CallRecord.class).equalTo("phoneNumber", "17100001002").findFirst();
        // A log row 5 ms after the record's start with a 20 s duration; once IDLE ends the call,
        // the sync matches it, which is where the follow's 20 seconds come from.
        CallRecordControllerTest.Companion.getRows().add(new Object[]{51L, "17100001002", record.getCallStartTime() + 5, 20L, CallLog.Calls.OUTGOING_TYPE});
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        waitFor(record::getSynced);
        // The upload service is built but not scheduled; onHandleWork is reached by reflection and
        // called with the record id, as the job would be.
        RecordUploadServer upload = Robolectric.buildService(RecordUploadServer.class).create().get();
        Method handle = RecordUploadServer.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(upload, new Intent().putExtra(RecordUploadServer.EXTRA_RECORD_ID, record.getRecordId()));
        // The follow must carry the record id as its call_uuid, the pool customer as contact and
        // the log's 20 s in its text.
        waitFor(() -> StubServer.store().find("follows", "call_uuid", record.getRecordId()) != null);
        Map<String, Object> follow = StubServer.store().find("follows", "call_uuid", record.getRecordId());
        assertEquals("140401", follow.get("contact_id"));
        assertEquals("电话沟通，通话20秒", follow.get("follow_content"));
    }

    /**
     * A colleague's web card (a new-house page, no house in the ERP) and mini-program card in a chat: each shows with
     * its title; a tap on the web card opens its page with the broker's details (a page of another host opens without
     * them), a tap on the mini-program card asks the server for its node's program, which opens in the mini-program
     * stand-in at the page named.
     */
    @Test
    public void webAndMiniProgramCardsOpenTheirPages() throws Exception {
        // A page on the server's own host; the second card below points at another host.
        String page = StubServerApp.host() + "/h5/house/new";
        IMManager.get().logout();
        IMManager.get().login("im1001", "sig-im1001");
        for (String card : new String[]{
                "{\"msg_type\":\"nhs\",\"nhs_msg_data\":{\"title\":\"星河湾二期 新盘\",\"desc\":\"89-143㎡\",\"price\":\"52000\",\"price_unit\":\"元/㎡\",\"wap_url\":\"" + page + "\"}}",
                "{\"msg_type\":\"nhs\",\"nhs_msg_data\":{\"title\":\"滨江一号 新盘\",\"desc\":\"95㎡\",\"price\":\"48000\",\"price_unit\":\"元/㎡\",\"wap_url\":\"http://outside.example/page\"}}",
                "{\"msg_type\":\"uni_app\",\"uni_app_msg_data\":{\"title\":\"带看小程序\",\"content\":\"查看这次带看\",\"node_key\":\"look_detail\",\"open_page\":\"pages/look/detail\"}}"}) {
            // Three custom messages from im1001 to im1002, each a JSON card: a web card on the
            // server's host, one on another host, and a mini-program card.
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                    card.getBytes(StandardCharsets.UTF_8)), "im1002", null, null);
        }
        IMManager.get().logout(); // the app logs the broker out with IM: the saved session again
        StartChainTest.savedSession();
        IMManager.get().login("im1002", "sig-im1002");
        shadowOf(app).clearNextStartedActivities();

        ContactUtils.startChatActivity("im1001", V2TIMConversation.V2TIM_C2C, "王建国", null);
        TUIChatActivity chat = Robolectric.buildActivity(TUIChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> textShown(chat, "星河湾二期 新盘") && textShown(chat, "滨江一号 新盘") && textShown(chat, "查看这次带看"));
        assertTrue(textShown(chat, "王建国")); // the sender by the name the IM service holds for him
        show(chat, "calls-16-web-and-mini-program-cards");
        tapText(chat, "星河湾二期 新盘");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL must begin with the page and carry user_id=1002; on failure the URL itself is
        // the assertion message.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(page) && web.getStringExtra("url").contains("user_id=1002"));
        assertEquals("新房", web.getStringExtra("title"));
        // Both the looper clock and the real clock move 1.1 s, past the one-second gap needed
        // between card taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Thread.sleep(1100);
        tapText(chat, "滨江一号 新盘");
        // The other host's page is built and must load its URL unchanged, with none of the
        // broker's parameters added.
        WebViewActivity outside = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("http://outside.example/page", shadowOf((android.webkit.WebView) ((com.github.lzyzsd.jsbridge.x5.X5BridgeWebView)
                outside.findViewById(R.id.wv_housewenview)).getView()).getLastLoadedUrl());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // a card takes one tap a second
        Thread.sleep(1100);
        tapText(chat, "查看这次带看");
        // The mini-program tap runs three screens in turn, each starting the next: the node
        // request, the action, then OpenUniAppAct.
        follow(ReqUniAppAction.Act.class, "calls-16-uni-node");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        follow(UniAppAction.Act.class, "calls-16-uni-action");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity open = follow(OpenUniAppAct.class, "calls-16-uni-opening");
        waitFor(open::isFinishing);
        // The program the server names for the node must be the one running, opened at the card's
        // page.
        assertEquals("take_look", DCUniMPSDK.getInstance().getRuningAppid());
        assertEquals("pages/look/detail", ((UniPkgInfo) open.getIntent().getSerializableExtra("extra_uni_info")).getInitPage());
    }

    // ---- helpers ----

    /** What a log-in of the seed broker leaves: the server's session, its token in the app, the saved account. */
    static Map<String, Object> signIn(String userId) {
        // Takes the users row for the id and clears its device_id.
        Map<String, Object> user = StubServer.store().find("users", "user_id", userId);
        user.put("device_id", "");
        // A random 32-character token: a UUID with its four dashes removed.
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new java.util.LinkedHashMap<>();
        session.put("token", token);
        session.put("user_id", userId);
        // The sessions row is what lets the server accept requests that carry this token.
        StubServer.store().table("sessions").add(session);
        TokenInterceptor.INSTANCE.setMToken(token);
        // commit writes synchronously, so the stored token is in place before the next screen
        // reads it.
        PreferencesUtils.getCommonPref().edit().putString(TokenInterceptor.TOKEN_KEY, token).commit();
        // Saves the account from the row's name, phone and emp_no; the other arguments are empty
        // or fixed.
        Account.saveAccount(String.valueOf(user.get("user_name")), String.valueOf(user.get("phone")), "", userId, "", 1, "",
                String.valueOf(user.get("emp_no")), "");
        StarMateAppReally.resetCommonParameters();
        return user;
    }

    /** 客户 tab → 我的客户 → the customer of this name, once its detail shows the remark. */
    static Activity openMyCustomer(String name, String remark) {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Opens the customers tab, whose menu grid loads asynchronously.
        main.findViewById(R.id.cust).performClick();
        RecyclerView menus = main.findViewById(R.id.cust_fun_content);
        waitFor(() -> menus.getAdapter() != null && textShown(main, "我的客户"));
        // The label's nearest ancestor with id content is the cell that takes the click, both for
        // the menu and the customer row.
        View mine = HomeMenuSteps.withText(menus, "我的客户");
        while (mine.getId() != R.id.content) mine = (View) mine.getParent();
        mine.performClick();
        Activity list = HomeMenuSteps.next(main, null);
        waitFor(() -> textShown(list, name));
        View row = findText(list.getWindow().getDecorView(), name);
        while (row.getId() != R.id.content) row = (View) row.getParent();
        row.performClick();
        // The customer row must start CustomerDetailAct; waiting for the remark makes sure its
        // data has loaded.
        Activity detail = HomeMenuSteps.next(list, CustomerDetailAct.class);
        waitFor(() -> textShown(detail, remark));
        return show(detail, "calls-customer-detail-" + name);
    }

    /** The call options the log-in reply grants (LoginActivity keeps them in Account). */
    static void loginFlags(Map<String, Object> user) {
        // Each flag is true only when the field's text is exactly 1; a missing field becomes the
        // text null, and so false.
        Account.setCustGotoneEnable("1".equals(String.valueOf(user.get("customer_ispilot"))));
        Account.setHsGotoneEnable("1".equals(String.valueOf(user.get("house_ispilot"))));
        Account.setPubCustSysCall("1".equals(String.valueOf(user.get("public_customer_phoneCall_provacy"))));
        Account.setPubCustGotoneEnable("1".equals(String.valueOf(user.get("public_customer_gotoneCall"))));
    }

    /**
     * Encodes a message for handleMessageFromDart: the codec leaves the position after the written
     * bytes, and flip moves the limit there and the position to 0 so the receiver reads from the
     * start.
     */
    static ByteBuffer flipped(MessageCodec<Object> codec, Object message) {
        ByteBuffer buffer = codec.encodeMessage(message);
        buffer.flip();
        return buffer;
    }

    /**
     * A buffer just written or already read has its position past 0 and is flipped first; one at 0
     * is read as it stands. After a full read, a second decode of the same buffer flips it back to
     * the start.
     */
    static Object decode(MessageCodec<Object> codec, ByteBuffer message) {
        if (message.position() > 0) message.flip();
        return codec.decodeMessage(message);
    }

    /** Sends what the Dart code would send on a pigeon channel and gives the native side's answer. */
    static Object askDart(DartExecutor dart, String channel, MessageCodec<Object> codec, Object... args) {
        // A one-slot array lets the reply lambda store the decoded answer.
        Object[] answer = new Object[1];
        // The arguments go as one list, the shape pigeon handlers take; the reply is decoded with
        // the same codec.
        dart.handleMessageFromDart(channel, flipped(codec, new ArrayList<>(Arrays.asList(args))), reply -> answer[0] = decode(codec, reply));
        waitFor(() -> answer[0] != null);
        // The reply decodes to a map; its result entry is the value, and null if there is none.
        return ((Map<?, ?>) answer[0]).get("result");
    }

    /** A form post as the app sends it, with the session token. */
    static JSONObject post(String path, String token, String form) throws Exception {
        // The path is joined to StubServerApp.host().
        HttpURLConnection http = (HttpURLConnection) new URL(StubServerApp.host() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // The session token travels in a header named token, next to the form content type.
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException for an error status, so a refused post fails the test
        // instead of returning JSON.
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The Dart side's request to the server: the route the app gave, its session token as the app sends it. */
    static JSONObject get(String route, String token, String query) throws Exception {
        // A route starting with / is joined to the host, any other is used as a full URL; the
        // query follows a question mark.
        String url = (route.startsWith("/") ? StubServerApp.host() + route : route) + "?" + query;
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestProperty("token", token);
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Fails first if the text is not shown; the text's own view may not take clicks, so the walk
     * climbs to the nearest ancestor with a click listener, clicks it and settles.
     */
    static void tapText(Activity act, String text) {
        assertTrue(textShown(act, text));
        View label = findText(act.getWindow().getDecorView(), text);
        while (!label.hasOnClickListeners()) label = (View) label.getParent();
        label.performClick();
        settle();
    }

    /**
     * The ten keys sit in digit order, so a digit's value indexes its key.
     */
    static void dial(FragmentMyCustDialBinding views, String number) {
        TextView[] keys = {views.layoutDialer.dialpad0, views.layoutDialer.dialpad1, views.layoutDialer.dialpad2,
                views.layoutDialer.dialpad3, views.layoutDialer.dialpad4, views.layoutDialer.dialpad5,
                views.layoutDialer.dialpad6, views.layoutDialer.dialpad7, views.layoutDialer.dialpad8,
                views.layoutDialer.dialpad9};
        // For example '7' - '0' is 7 and picks dialpad7; the number must be digits only, because
        // any other character, such as +, gives an index outside 0 to 9 and throws.
        for (char digit : number.toCharArray()) keys[digit - '0'].performClick();
        settle();
        // The digits are settled before the call button is pressed.
        views.btnCall.performClick();
    }

    /** Home's 更多 opens All menus (/menus); a tap on an entry opens what the menu names. */
    Activity openMenu(String name, Class<? extends Activity> expected, String shot) {
        Activity all = Robolectric.buildActivity(AllMenuAct.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.all_menu_content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        AllMenuAdapter menus = (AllMenuAdapter) grid.getAdapter();
        // Skips header entries and entries of other names; a name missing from the menus runs the
        // index past the end and throws.
        int at = 0;
        while (menus.getData().get(at).isHeader || !name.equals(menus.getData().get(at).t.getName())) at++;
        // Scrolling and a fixed layout make the entry's view holder exist;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        grid.scrollToPosition(at);
        layout(all.getWindow().getDecorView());
        show(all, "calls-all-menus");
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        settle();
        return follow(expected, shot);
    }

    /**
     * Searches only rows laid out as children after a fixed layout; a match anywhere inside a row
     * clicks the whole row and settles, and no visible match throws AssertionError.
     */
    static void tapRow(RecyclerView list, String text) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                row.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean textShownIn(View root, String text) {
        return findText(root, text) != null;
    }

    /** Saves a PNG of the dialog now showing over the Activity. */
    static void showDialog(Activity act, String name) {
        // Settles first, so pending work has drawn into the dialog before it is laid out and
        // saved.
        settle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(root);
        save(root, name);
    }

    /**
     * Lays the window's root out at 480 by 800 on every call, so views added since the last check
     * are measured before the search.
     */
    static boolean textShown(Activity act, String text) {
        View root = act.getWindow().getDecorView().getRootView();
        layout(root);
        return findText(root, text) != null;
    }

    /**
     * Depth-first, returning the first visible TextView whose text contains the string; a view
     * that is not VISIBLE hides its whole subtree, so hidden text never counts.
     */
    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity removes the Intent from the queue, so each started screen can be
     * followed once; the message names the screen expected if nothing was started.
     */
    Activity follow(Class<? extends Activity> expected, String shot) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The screen is built through setup and its screenshot saved under the given name.
        return show(Robolectric.buildActivity(expected, next).setup().get(), shot);
    }

    /** Another IM user writes the text to 李娜 from a chat of their own; then 李娜 is logged in again. */
    private void messageToLiNa(String imId, String text) {
        // Switches IM to the other user, opens the chat with im1002 and sends the text from its
        // input.
        IMManager.get().logout();
        IMManager.get().login(imId, "sig-" + imId);
        ContactUtils.startChatActivity("im1002", V2TIMConversation.V2TIM_C2C, "李娜", null);
        TUIChatActivity from = Robolectric.buildActivity(TUIChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        from.getChatView().getInputLayout().<EditText>findViewById(R.id.chat_message_input).setText(text);
        from.getChatView().getInputLayout().findViewById(R.id.send_btn).performClick();
        // The sender's chat is finished and im1002 logs in again; clearing the queue keeps the
        // sender's starts out of the test's pops.
        from.finish();
        settle();
        IMManager.get().logout();
        IMManager.get().login("im1002", "sig-im1002");
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Five idles in a row, so tasks posted by earlier tasks also run; work that arrives from other
     * threads needs waitFor instead.
     */
    static void settle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; network replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) {
        HomeMenuSteps.waitForMovingClock(condition);
    }

    /**
     * Every measure uses the same exact 480 by 800 size, so views have sizes before they are
     * searched, clicked or drawn.
     */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Saves a PNG of the Activity's window under target/screenshots. */
    static Activity show(Activity act, String name) {
        // Settles and lays out first, so the screenshot shows the screen after its pending work.
        settle();
        View root = act.getWindow().getDecorView().getRootView();
        layout(root);
        save(root, name);
        return act;
    }

    /**
     * createBitmap needs a width and height above 0, which the layout before each call gives; an
     * existing file of the same name is overwritten, and any failure becomes an AssertionError.
     */
    static void save(View root, String name) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
