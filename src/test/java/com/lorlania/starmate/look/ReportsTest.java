/*
 * Robolectric tests of new-house reports and the site assistant's screens, run against the
 * StubServer store. Each test reaches its screen through LookFlow's menu steps, fills the forms
 * and then checks both the toasts and the rows the server stored. Results between separately built
 * activities are handed back by hand with receiveResult or callOnActivityResult. Every test starts
 * signed in as the default seed broker, and some sign in again as another user, which overwrites
 * the account and adds a session. The server is shared by all tests, so the checks select rows by
 * this test's own fields and compare counts against values read first.
 */
package com.lorlania.starmate.look;

import static com.lorlania.starmate.look.LookFlow.follow;
import static com.lorlania.starmate.look.LookFlow.layout;
import static com.lorlania.starmate.look.LookFlow.openCustomerMenu;
import static com.lorlania.starmate.look.LookFlow.show;
import static com.lorlania.starmate.look.LookFlow.texts;
import static com.lorlania.starmate.look.LookFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.broker.activities.assistant.AssistantClientDetailActivity;
import com.lorlania.broker.activities.assistant.AssistantClientcenterActivity;
import com.lorlania.broker.activities.assistant.AssistantDealDetailActivity;
import com.lorlania.broker.activities.assistant.AssistantDealHistoryActivity;
import com.lorlania.broker.activities.assistant.ModifyDealTimeAct;
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.lorlania.broker.activities.probe.ProbeActivity;
import com.lorlania.broker.activities.probe.ProbeByPhoneActivity;
import com.lorlania.broker.dialog.ChooseChannelDialog;
import com.lorlania.broker.activities.probe.ProbeSelectBuildAct;
import com.lorlania.broker.view.WheelView;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate_flutter.module.callRecord.FCallRecordsAct;
import com.yh.krealmextensions.RealmConfigManager;
import com.yh.recordlib.CallRecordControllerTest;
import com.yh.recordlib.entity.CallRecord;
import com.yh.recordlib.service.RecordCallService;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** New-house reports and the site assistant: each job from its menu, over the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportsTest {

    @Before
    public void signedIn() {
        // Runs before every test, so each test starts with a fresh default session even after an
        // earlier test signed in as someone else.
        LookFlow.signedIn();
    }

    /** A new customer reported to three estates; a fourth is refused by the broker's limit, a missing channel by the form. */
    @Test
    public void reportCustomerToEstates() {
        ProbeActivity act = openCustomerMenu("新房报备", ProbeActivity.class, "new-house-report");
        ((EditText) act.findViewById(R.id.et_probe_phone)).setText("13900000021");
        EditText name = act.findViewById(R.id.et_probe_name);
        // The name field is enabled only after the screen has handled the typed number, so it is
        // waited on before it is filled.
        waitFor(name::isEnabled);
        name.setText("郑先生");

        act.findViewById(R.id.ll_probe_chosebuild).performClick();
        ProbeSelectBuildAct pick = follow(ProbeSelectBuildAct.class, "new-house-pick-estates");
        RecyclerView estates = pick.findViewById(R.id.build_list);
        // The test expects exactly five estates, so that there are more than the limit to tap.
        waitFor(() -> estates.getAdapter() != null && estates.getAdapter().getItemCount() == 5);
        // Four taps against a limit of three: the fourth is refused with a toast, and the confirm
        // button keeps counting 3.
        for (int i = 0; i < 4; i++) {
            layout(pick);
            estates.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        assertEquals("不能选择超过3个楼盘", ShadowToast.getTextOfLatestToast());
        TextView confirm = pick.findViewById(R.id.top_btn);
        assertEquals("确定(3)", confirm.getText().toString());
        show(pick, "new-house-pick-estates");
        confirm.performClick();
        assertTrue(pick.isFinishing());
        // The pick screen was started for a result but built apart, so its result reaches the
        // report screen only through this call.
        shadowOf(act).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("珠江花园,江南苑,天河公馆", ((TextView) act.findViewById(R.id.et_probe_buildname)).getText().toString());

        // The row count taken before the first send lets the failed sends below be shown to store
        // nothing.
        int probes = StubServer.store().table("probes").size();
        act.findViewById(R.id.tv_probe_probe).performClick();
        assertEquals("请选择客户来源", ShadowToast.getTextOfLatestToast());
        assertEquals(probes, StubServer.store().table("probes").size());

        act.findViewById(R.id.ll_probe_custormer_from).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseChannelDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog channels = ShadowDialog.getLatestDialog();
        LookFlow.clickText(channels.getWindow().getDecorView(), "派单");
        channels.findViewById(R.id.bt_done).performClick();
        assertEquals("派单", ((TextView) act.findViewById(R.id.tv_probe_custormer_from)).getText().toString());
        show(act, "new-house-report-filled");

        act.findViewById(R.id.tv_probe_probe).performClick();
        waitFor(() -> "报备成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> made = new java.util.ArrayList<>();
        for (Map<String, Object> row : StubServer.store().table("probes")) if ("13900000021".equals(row.get("c_phone"))) made.add(row);
        // One probe row is stored per chosen estate, so three estates give three rows for the same
        // phone.
        assertEquals(3, made.size());
        assertEquals("郑先生", made.get(0).get("c_name"));
        // The stored channel is a code, not the label that was tapped.
        assertEquals("12", made.get(0).get("c_channel"));
        assertEquals("1002", made.get(0).get("u_id"));

        // the next customer: the number is cleared and another typed; with no estates chosen for them, nothing is sent
        ((EditText) act.findViewById(R.id.et_probe_phone)).setText("");
        ((EditText) act.findViewById(R.id.et_probe_phone)).setText("13900000022");
        // A new number re-runs the same check, so the name field is waited on again.
        waitFor(name::isEnabled);
        name.setText("冯先生");
        act.findViewById(R.id.tv_probe_probe).performClick();
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());
        // Only the three rows of the successful send were added since the first count; the refused
        // sends stored nothing.
        assertEquals(probes + 3, StubServer.store().table("probes").size());
    }

    /**
     * The report's 电话报备 tab: its keypad lays out; 拨打 with no number is refused; a number keyed in is dialled over the phone's own
     * line, and once the ended call is matched in the call log the call records page opens, where the call is reported.
     */
    @Test
    public void reportFromThePhoneTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Without these permissions, dialling and reading call state and the call log would be
        // refused in the test as well.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
        // the system binds the app's own RecordCallService
        RecordCallService service = Robolectric.setupService(RecordCallService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordCallService.class),
                service.onBind(new Intent(app, RecordCallService.class)));
        Robolectric.setupContentProvider(CallRecordControllerTest.CallLogProvider.class, CallLog.AUTHORITY);
        // The call-log rows live in a shared companion list, so they are cleared before this test
        // adds its own.
        CallRecordControllerTest.Companion.getRows().clear();
        ProbeActivity act = openCustomerMenu("新房报备", ProbeActivity.class, "new-house-report");
        act.findViewById(R.id.tv_probe_addclient_from_phone).performClick();
        show(act, "new-house-phone-tab");
        act.findViewById(R.id.bt_dialer_call).performClick();
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        int[] keys = {R.id.bt_dialer_zero, R.id.bt_dialer_one, R.id.bt_dialer_two, R.id.bt_dialer_three, R.id.bt_dialer_four,
                R.id.bt_dialer_five, R.id.bt_dialer_six, R.id.bt_dialer_seven, R.id.bt_dialer_eight, R.id.bt_dialer_nine};
        for (char digit : "13900000062".toCharArray()) {
            // The keys array is indexed by digit value: '9' - '0' = 9 selects bt_dialer_nine.
            View key = act.findViewById(keys[digit - '0']);
            // Each key gets a touch down and then a touch up at (1, 1), so the keypad receives
            // touches rather than a plain click.
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        show(act, "new-house-phone-tab-number");
        act.findViewById(R.id.bt_dialer_call).performClick();
        ShadowActivity.IntentForResult option = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(CallOptionActivity.class.getName(), option.intent.getComponent().getClassName());
        shadowOf(act).receiveResult(option.intent, 18, null); // 系统电话
        // nextStarted removes the ACTION_CALL intent from the queue, along with any other intents
        // started before it.
        assertEquals("tel:13900000062", LookFlow.nextStarted(Intent.ACTION_CALL).getDataString());

        show(act, "new-house-phone-calling");
        // the phone: the call is answered, lasts a minute, ends, and the system logs it
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Going off-hook is what makes the app create a call record, which is waited for in Realm
        // by its number.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        CallRecord[] record = new CallRecord[1];
        waitFor(() -> (record[0] = Realm.getInstance(RealmConfigManager.findConfig(CallRecord.class))
                .where(CallRecord.class).equalTo("phoneNumber", "13900000062").findFirst()) != null);
        // A call-log row is added as the system would write it: an outgoing call 10 ms after the
        // record's start, lasting 60 seconds, so the app can match it to the record.
        CallRecordControllerTest.Companion.getRows().add(new Object[]{62L, "13900000062", record[0].getCallStartTime() + 10, 60L, CallLog.Calls.OUTGOING_TYPE});
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        Intent[] page = new Intent[1];
        // Intents for other activities are drained and dropped until the call records page
        // appears.
        waitFor(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && FCallRecordsAct.class.getName().equals(next.getComponent().getClassName())) page[0] = next;
            }
            return page[0] != null;
        });
        Activity records = show(Robolectric.buildActivity(FCallRecordsAct.class, page[0]).setup().get(), "new-house-phone-call-records");
        // The record id comes from Realm, so the stored report can be checked against this call's
        // own record.
        reportFromTheRecord(records, record[0].getRecordId(), "13900000062", "吴先生", "new-house-phone");
    }

    /**
     * A report from a call record: Home's 更多, 通话记录, a record's report (what its Dart page sends)
     * opens the phone report screen; its result goes back to the page.
     */
    @Test
    public void reportFromACall() {
        com.lorlania.starmate.v2.main.MainAct main = org.robolectric.Robolectric.buildActivity(com.lorlania.starmate.v2.main.MainAct.class).setup().get();
        RecyclerView home = main.findViewById(R.id.home_fun_content);
        // The Home menu fills from a reply, so it is waited on before tapping 更多.
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        Activity all = com.lorlania.starmate.HomeMenuSteps.tapMenu(main, "更多");
        RecyclerView menus = all.findViewById(R.id.all_menu_content);
        // More than one entry is awaited, because the list opens with a header section.
        waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getItemCount() > 1);
        java.util.List<com.lorlania.starmate.v2.menu.adapter.AllMenuAdapter.Section> entries = ((com.lorlania.starmate.v2.menu.adapter.AllMenuAdapter) menus.getAdapter()).getData();
        int at = 0;
        while (entries.get(at).isHeader || !"通话记录".equals(entries.get(at).t.getName())) at++;
        menus.scrollToPosition(at);
        layout(all);
        // The row is scrolled to and laid out first, because a holder exists only for a position
        // on screen.
        menus.findViewHolderForAdapterPosition(at).itemView.performClick();
        Activity records = follow(com.lorlania.starmate_flutter.module.callRecord.FCallRecordsAct.class, "calls-call-records");
        reportFromTheRecord(records, "call-150001", "13900000061", "钱女士", "calls");
    }

    /**
     * On the call records page, a record's report (what its Dart page sends) opens the phone report screen: the caller reported to
     * 星河湾 through the channel 电话, kept with the record's id; the page gets the report's result back.
     */
    private static void reportFromTheRecord(Activity records, String recordId, String phone, String name, String shot) {
        // Messages go through the page's own Dart executor, which records what the native side
        // sends to Dart.
        io.flutter.embedding.engine.dart.DartExecutor dart = ((com.lorlania.starmate_flutter.module.callRecord.FCallRecordsAct) records).provideFlutterEngine(records).getDartExecutor();
        // The page pushes its arguments to Dart first; the report is sent only after that, once
        // the page is set up.
        waitFor(() -> dart.lastMessageTo("dev.flutter.pigeon.FlutterParamsProvider.pushArguments") != null);
        io.flutter.plugin.common.MessageCodec<Object> codec = com.lorlania.starmate_flutter.bridge.FCallRecord.CallRecordBridgeProvider.getCodec();
        // The list is encoded in the order the bridge method reads its arguments: the record id,
        // the phone, and a time and a number among them.
        java.nio.ByteBuffer report = codec.encodeMessage(java.util.Arrays.asList(recordId, "1", phone, "", "", "", System.currentTimeMillis(), 65L));
        // The codec leaves the buffer's position at its end, so flip makes it readable from the
        // start; the reply buffer at 549 gets the same treatment.
        report.flip();
        Object[] answer = new Object[1];
        // Delivers the message as if it came from Dart; the reply handler stores the decoded
        // answer, which arrives only after the report screen's result is handed back.
        dart.handleMessageFromDart("dev.flutter.pigeon.CallRecordBridgeProvider.reportByCallRecord", report, reply -> {
            reply.flip();
            answer[0] = codec.decodeMessage(reply);
        });
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The records page was itself started for a result, so its for-result starts are drained
        // until the report screen's start turns up.
        waitFor(() -> (started[0] = shadowOf(records).getNextStartedActivityForResult()) != null // the menu opened the records page for a result too
                && ProbeByPhoneActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = started[0];
        ProbeByPhoneActivity act = show(org.robolectric.Robolectric.buildActivity(ProbeByPhoneActivity.class, opened.intent).setup().get(), shot + "-report-call");
        assertEquals(phone, ((TextView) act.findViewById(R.id.tv_probe_road_phone)).getText().toString());
        act.findViewById(R.id.tv_probe_road_probe).performClick();
        // Sending with an empty name is refused before any estate or channel is chosen.
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_probe_name)).setText(name);
        act.findViewById(R.id.ll_probe_chosebuild).performClick();
        ProbeSelectBuildAct pick = follow(ProbeSelectBuildAct.class, shot + "-pick");
        RecyclerView estates = pick.findViewById(R.id.build_list);
        waitFor(() -> estates.getAdapter() != null && estates.getAdapter().getItemCount() == 5);
        layout(pick);
        // The list is laid out twice before its children are read, because only laid-out rows
        // exist as children.
        layout(pick);
        // Only attached rows are searched, and every one whose texts contain the estate name is
        // tapped.
        for (int i = 0; i < estates.getChildCount(); i++) {
            if (texts(estates.getChildAt(i)).contains("星河湾")) estates.getChildAt(i).performClick();
        }
        pick.findViewById(R.id.top_btn).performClick();
        shadowOf(act).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        act.findViewById(R.id.ll_probe_phoen_source_flag).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseChannelDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog channels = ShadowDialog.getLatestDialog();
        LookFlow.clickText(channels.getWindow().getDecorView(), "电话");
        channels.findViewById(R.id.bt_done).performClick();
        show(act, shot + "-report-call");
        act.findViewById(R.id.tv_probe_road_probe).performClick();
        waitFor(act::isFinishing);
        // The stored report carries the estate, the record's id as call_id and the phone report
        // type.
        Map<String, Object> made = StubServer.store().find("probes", "c_phone", phone);
        assertEquals(name, made.get("c_name"));
        assertEquals("16001", made.get("e_id"));
        assertEquals(recordId, made.get("call_id"));
        assertEquals("1", made.get("probe_type"));
        // the call records page gets the report's result back
        shadowOf(records).receiveResult(opened.intent, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        waitFor(() -> answer[0] != null);
        com.lorlania.starmate_flutter.bridge.FCallRecord.CallRecordProviderResult result =
                (com.lorlania.starmate_flutter.bridge.FCallRecord.CallRecordProviderResult) ((java.util.Map<?, ?>) answer[0]).get("result");
        assertTrue(result.getSuccess());
    }

    /**
     * The site assistant scans the code of a broker's customer detail from MainAct's scanner: the take-look is confirmed once a
     * day. A user whose role may not confirm by scan (人事专员) is refused, and nothing reaches the server.
     */
    @Test
    public void confirmTakeLookByScanning() throws Exception {
        // the code 李娜 shows from 陈先生's detail (reported by her to 珠江花园)
        String code = com.lorlania.starmate.v2.cust.CustomerDetailTest.takeLookCode(com.lorlania.starmate.v2.cust.CustomerDetailTest.openFromMyList("陈先生"));
        // A user whose role may not confirm by scan: the scan is refused, and the count below
        // shows that no take-look was stored.
        LookFlow.signedIn("13800018003");
        com.zxing.activity.ScanQRCodeAct2 refused = scan(code);
        waitFor(refused::isFinishing);
        assertEquals("扫码错误", ShadowToast.getTextOfLatestToast());
        // The count selects by this customer and broker, so looks stored by other tests do not
        // affect it.
        assertEquals(0, LookFlow.count("site_looks", "c_phone", "13900000001", "b_id", "1002"));

        LookFlow.signedIn("13800000015");
        // The assistant's site is set by hand, as AssistantChooseAct would set it after login.
        Account.prePutF_id("501");
        Account.prePutF_name("珠江花园");
        // Two scans of the same code: the first confirms, and the second meets the server's
        // refusal dialog, which must be dismissed before the scanner finishes.
        for (int i = 0; i < 2; i++) {
            com.zxing.activity.ScanQRCodeAct2 scanner = scan(code);
            if (i == 1) { // the second scan of the day is refused with the server's word
                waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("今日已确认过该客户的带看"));
                LookFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            }
            waitFor(scanner::isFinishing);
        }
        int looks = 0;
        for (Map<String, Object> l : StubServer.store().table("site_looks")) {
            if ("13900000001".equals(l.get("c_phone")) && "1002".equals(l.get("b_id"))) {
                looks++;
                assertEquals("周敏", l.get("assistant_name"));
            }
        }
        // Exactly one look exists after two scans, so the second scan stored nothing.
        assertEquals(1, looks);
        assertEquals("2", StubServer.store().find("probes", "probe_id", "150101").get("status"));
    }

    /** MainAct's scanner, reading that code (the scanner stand-in has no camera: its handler gets the result). */
    private static com.zxing.activity.ScanQRCodeAct2 scan(String code) throws ReflectiveOperationException {
        // Every scan starts from a fresh MainAct and its scan button, as a user would.
        com.lorlania.starmate.v2.main.MainAct main = org.robolectric.Robolectric.buildActivity(com.lorlania.starmate.v2.main.MainAct.class).setup().get();
        main.findViewById(R.id.scan_qr).performClick();
        com.zxing.activity.ScanQRCodeAct2 scanner = follow(com.zxing.activity.ScanQRCodeAct2.class, "take-look-scan");
        // The scanner view's result handler is a private field, read by reflection so a decoded
        // code can be handed to it without a camera.
        java.lang.reflect.Field handler = com.ywy.zxinglib.view.ZXingScannerView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        ((com.ywy.zxinglib.view.ZXingScannerView.ResultHandler) handler.get(scanner.findViewById(R.id.zxing_view)))
                .handleResult(new com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        return scanner;
    }

    /** The site assistant finds a reported client at the site, cancels a take-look, confirms the deal. */
    @Test
    public void clientCentreFindCancelLookConfirmDeal() {
        LookFlow.signedIn("13800000015");
        // the site the assistant chose after log-in (AssistantChooseAct)
        Account.prePutF_id("501");
        Account.prePutF_name("珠江花园");
        AssistantClientcenterActivity centre = openCustomerMenu("客户中心", AssistantClientcenterActivity.class, "clients-centre");
        centre.findViewById(R.id.tv_clientcenter_search).performClick();
        // An empty search is refused before any request is sent.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        EditText phone = centre.findViewById(R.id.et_clientcenter_seatch);
        phone.setText("13900000012"); // reported to another site only
        centre.findViewById(R.id.tv_clientcenter_search).performClick();
        // A phone reported only to another site is not found from this site.
        waitFor(() -> "该客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13900000011");
        centre.findViewById(R.id.tv_clientcenter_search).performClick();
        // peek leaves the intent in the queue, so follow can still take it.
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        AssistantClientDetailActivity detail = follow(AssistantClientDetailActivity.class, "clients-client-detail");
        String shown = texts(detail.getWindow().getDecorView());
        // The detail's texts are given as the assertion message, so a failure shows what the
        // screen held.
        assertTrue(shown, shown.contains("孙小姐") && shown.contains("珠江花园") && shown.contains("李娜") && shown.contains("张伟"));

        detail.findViewById(R.id.tv_daikan_detail).performClick();
        detail.findViewById(R.id.ll_clientdetail_cancle).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        cancel.findViewById(R.id.positiveButton).performClick();
        // Confirming with an empty reason is refused, and the dialog stays open for the retry
        // below.
        assertEquals("申请理由不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) cancel.findViewById(io.dcloud.base.R.id.tv_name)).setText("客户未到场");
        show(detail, "clients-client-detail-cancel");
        cancel.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "取消带看成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cancel is checked on the server's take-look row: the flag and the typed reason.
        Map<String, Object> look = StubServer.store().find("site_looks", "confirm_id", "150202");
        assertEquals("1", look.get("has_canceled"));
        assertEquals("客户未到场", look.get("cancel_reason"));

        detail.findViewById(R.id.ll_clientdetail_deal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> "确认成交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming the deal stores a deal row for this client, with the assistant's name.
        Map<String, Object> deal = StubServer.store().find("deals", "o_id", "150102");
        assertEquals("13900000011", deal.get("c_phone"));
        assertEquals("周敏", deal.get("assistant_name"));
        // once dealt, the client's records and actions are closed
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_assistant_client_detail_deal_num)).getText().toString().equals("1套"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.ll_assistant_clientdetail_three_notes).getVisibility());
    }

    /** A dealt client's deal history, the deal's detail, its time changed, then the deal cancelled. */
    @Test
    public void dealHistoryChangeTimeCancel() {
        LookFlow.signedIn("13800000015");
        Account.prePutF_id("502");
        Account.prePutF_name("江南苑");
        AssistantClientcenterActivity centre = openCustomerMenu("客户中心", AssistantClientcenterActivity.class, "deals-centre");
        ((EditText) centre.findViewById(R.id.et_clientcenter_seatch)).setText("13900000012");
        centre.findViewById(R.id.tv_clientcenter_search).performClick();
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        AssistantClientDetailActivity client = follow(AssistantClientDetailActivity.class, "deals-client");
        client.findViewById(R.id.ll_assistant_client_detail_deal_history).performClick();
        AssistantDealHistoryActivity history = follow(AssistantDealHistoryActivity.class, "deals-history");
        android.widget.ListView deals = history.findViewById(R.id.lv_deal_history_list);
        // Exactly one deal is expected for this client at this site.
        waitFor(() -> deals.getCount() == 1);
        show(history, "deals-history");
        assertTrue(texts(deals).contains("江南苑"));
        deals.performItemClick(deals.getAdapter().getView(0, null, deals), 0, 0);
        AssistantDealDetailActivity deal = follow(AssistantDealDetailActivity.class, "deals-deal");
        // The deal time arrives in a reply, so it is waited on before the screen is checked.
        waitFor(() -> ((TextView) deal.findViewById(R.id.tv_deal_time)).getText().length() > 0);
        assertEquals(View.VISIBLE, deal.findViewById(R.id.parent_modify_deal).getVisibility());
        show(deal, "deals-deal");

        deal.findViewById(R.id.btn_modify_deal_time).performClick();
        ModifyDealTimeAct modify = follow(ModifyDealTimeAct.class, "deals-modify");
        modify.findViewById(R.id.btn_confirm).performClick();
        // A change with no reason is refused before the date is even chosen.
        assertEquals("请输入修改原因", ShadowToast.getTextOfLatestToast());
        modify.findViewById(R.id.parent_choose_modify_time).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.date_day)).setSelection(0, true); // the 1st of the month
        wheels.findViewById(R.id.positiveButton).performClick();
        ((EditText) modify.findViewById(R.id.edit_cause)).setText("合同签约日为月初");
        show(modify, "deals-modify");
        modify.findViewById(R.id.btn_confirm).performClick();
        waitFor(modify::isFinishing);
        Map<String, Object> row = StubServer.store().find("deals", "c_order_id", "150301");
        assertEquals("合同签约日为月初", row.get("remark"));
        java.util.Calendar day = java.util.Calendar.getInstance();
        // deal_date is stored in seconds, and it is read back as a day of the month in the default
        // time zone.
        day.setTimeInMillis(Long.parseLong(String.valueOf(row.get("deal_date"))) * 1000);
        assertEquals(1, day.get(java.util.Calendar.DAY_OF_MONTH));

        deal.findViewById(R.id.btn_cancel_deal).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(io.dcloud.base.R.id.tv_name)).setText("客户退房");
        cancel.findViewById(R.id.positiveButton).performClick();
        waitFor(deal::isFinishing);
        // row is the map found before the cancel, so these checks see the cancel only because the
        // server updates that same row.
        assertEquals("-1", row.get("status"));
        assertEquals("客户退房", row.get("remark"));
    }
}
