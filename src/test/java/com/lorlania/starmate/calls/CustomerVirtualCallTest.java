package com.lorlania.starmate.calls;

import static com.lorlania.starmate.calls.CallsJobsTest.loginFlags;
import static com.lorlania.starmate.calls.CallsJobsTest.openMyCustomer;
import static com.lorlania.starmate.calls.CallsJobsTest.settle;
import static com.lorlania.starmate.calls.CallsJobsTest.show;
import static com.lorlania.starmate.calls.CallsJobsTest.showDialog;
import static com.lorlania.starmate.calls.CallsJobsTest.signIn;
import static com.lorlania.starmate.calls.CallsJobsTest.textShownIn;
import static com.lorlania.starmate.calls.CallsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvinix.act.SipCallAct;
import com.lorlania.api.APIManager;
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.lorlania.broker.activities.customer.detail_v135.CustomerAddFollowActivity;
import com.lorlania.starmate.HomeMenuSteps;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.StartChainTest;
import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.RecordConfigure;
import com.yh.recordlib.TelephonyCenter;
import com.yh.recordlib.service.RecordCallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import stubserver.StubServer;

/**
 * A customer called through the virtual number, in a JVM of its own: the call-record store is app-wide (process
 * singletons), so a call here would leave CallsJobsTest's recorded calls unsynced when both share one JVM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomerVirtualCallTest {

    /**
     * 王建国 may call his customers through his virtual number: 客户 tab → 我的客户 → 孙先生 → 打电话 offers 本机拨打 and
     * 小号拨打; through the line the server binds the customer's number, the call screen shows the line's tip, dials the
     * line and opens the customer's follow with the call's id, which the submitted follow carries to the server with
     * the paid hide option the broker picked.
     */
    @Test
    public void customerCalledThroughTheVirtualNumberOpensItsFollow() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        loginFlags(signIn("1001"));
        // What the login leaves beside the session (LoginActivity): the broker's call-record store, bound by the system.
        RecordConfigure configure = StarMateAppReally.makeBaseRecordConfigure(app.getFilesDir() + File.separator + "1001");
        TelephonyCenter.get().setupRecordConfigure(configure);
        CallRecordController.initialization(configure);
        RecordCallService service = Robolectric.setupService(RecordCallService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordCallService.class),
                service.onBind(new Intent(app, RecordCallService.class)));
        shadowOf(app).clearNextStartedActivities();

        Activity detail = openMyCustomer("孙先生", "想换大三房");
        detail.findViewById(R.id.tv_tel).performClick();
        ShadowActivity.IntentForResult option = shadowOf(detail).getNextStartedActivityForResult();
        Activity choice = Robolectric.buildActivity(CallOptionActivity.class, option.intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call) != null);
        showDialog(choice, "calls-19-call-option");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call).performClick();
        shadowOf(detail).receiveResult(option.intent, shadowOf(choice).getResultCode(), null);

        Activity call = HomeMenuSteps.next(detail, SipCallAct.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textShownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "小号"));
        showDialog(call, "calls-19-call-tip");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        Map<String, Object> line = StubServer.store().find("gotone_calls", "target_id", "190401");
        assertEquals("13900190401", line.get("target_phone"));
        assertEquals("6", String.valueOf(line.get("call_from")));
        assertEquals("tel:17100001001", shadowOf(app).getNextStartedActivity().getDataString());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomerAddFollowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("190401", next.getStringExtra("contact_id"));
        assertEquals(line.get("call_uuid"), next.getStringExtra("call_uuid"));

        // The follow prompt: a type and a note, 保存; the server keeps it for the customer with the call's id.
        Activity follow = show(Robolectric.buildActivity(CustomerAddFollowActivity.class, next).setup().get(), "calls-19-call-follow");
        int follows = StubServer.store().table("follows").size();
        follow.findViewById(R.id.ll_follow).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ListView list = findList(types.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ((EditText) follow.findViewById(R.id.et_content)).setText("小号通话，客户周六看房");
        // a paid hide option from the server's list: the follow is hidden for 24 hours for 10 star coins
        ListView hide = follow.findViewById(R.id.lv_starcoincount_conf);
        waitFor(() -> hide.getChildCount() == 3);
        View paid = hide.getChildAt(1);
        assertTrue(textShownIn(paid, "隐藏24小时，消耗10星币"));
        hide.performItemClick(paid, 1, 1);
        show(follow, "calls-19-call-follow-filled");
        follow.findViewById(R.id.tv_ok).performClick();
        waitFor(follow::isFinishing);
        Map<String, Object> added = StubServer.store().table("follows").get(follows);
        assertEquals("190401", added.get("contact_id"));
        assertEquals("小号通话，客户周六看房", added.get("content"));
        assertEquals(line.get("call_uuid"), added.get("call_uuid"));
        assertEquals("24", added.get("frozen_time"));
        assertEquals("10", added.get("starCoin_count"));
        assertEquals("添加跟进成功", ShadowToast.getTextOfLatestToast());
    }

    private static ListView findList(View root) {
        if (root instanceof ListView) return (ListView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
