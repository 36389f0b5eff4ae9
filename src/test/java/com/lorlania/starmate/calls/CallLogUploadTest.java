/*
 * Follows one dialled call end to end: the dial pad of the customer screen, the call option
 * screen's system call, the phone's state changes, a matching call-log row, the record synced and
 * its upload job scheduled, then the job run by hand, the follow written on the stub server and
 * the local upload flag set. It borrows CallsJobsTest's set-up and static steps; the record store
 * and upload manager it touches are process-wide, which is why this scenario has a JVM of its own.
 */
package com.lorlania.starmate.calls;

import static com.lorlania.starmate.calls.CallsJobsTest.dial;
import static com.lorlania.starmate.calls.CallsJobsTest.settle;
import static com.lorlania.starmate.calls.CallsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import androidx.fragment.app.FragmentActivity;

import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.lorlania.record.RecordUploadManager;
import com.lorlania.record.entity.FXCallRecord;
import com.lorlania.record.upload.RecordUploadServer;
import com.lorlania.starmate.R;
import com.lorlania.starmate.databinding.FragmentMyCustDialBinding;
import com.lorlania.starmate.v2.cust.my.MyCustomerAct;
import com.lorlania.starmate.v2.cust.my.fragment.MyCustDialFragment;
import com.yh.krealmextensions.RealmConfigManager;
import com.yh.recordlib.CallRecordControllerTest;
import com.yh.recordlib.entity.CallRecord;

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

import java.lang.reflect.Method;
import java.util.Map;

import stubserver.StubServer;

/**
 * A dialled call's upload from the call log, in a JVM of its own: the call-record store and its upload manager are app-wide (process
 * singletons), so what an earlier test of CallsJobsTest left in them kept this call's upload job from being
 * scheduled now and then when both shared one JVM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallLogUploadTest {

    /**
     * openMenu and follow are instance methods that read the app field, which only signedIn sets,
     * so this test keeps its own CallsJobsTest instance.
     */
    private final CallsJobsTest steps = new CallsJobsTest();

    @Before
    public void signedIn() {
        // Runs CallsJobsTest's whole set-up on that instance: permissions, API, saved session,
        // record store and the bound record service.
        steps.signedIn();
    }

    /**
     * A call from the dial pad to a customer's number (本机拨打): the record service follows the phone state, the ended
     * call is matched in the phone's call log, and the upload job posts it as the customer's follow.
     */
    @Test
    public void callLogOfADialledCallIsUploadedAsTheCustomersFollow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecordUploadManager.get(); // the app's start does this for a signed-in broker with a record store
        // Registers the test call-log provider under the call log's authority and empties its
        // rows, so the only log entry the record sync can find is the one added once the call is
        // off-hook.
        Robolectric.setupContentProvider(CallRecordControllerTest.CallLogProvider.class, CallLog.AUTHORITY);
        CallRecordControllerTest.Companion.getRows().clear();
        Activity mine = steps.openMenu("我的客户", MyCustomerAct.class, "calls-3-my-customers");
        mine.findViewById(R.id.my_cust_dial).performClick();
        settle();
        // The dial pad fragment, looked up by its tag once the tab click has been settled; before
        // that it does not exist.
        MyCustDialFragment pad = (MyCustDialFragment) ((FragmentActivity) mine).getSupportFragmentManager().findFragmentByTag("f0");
        dial(FragmentMyCustDialBinding.bind(pad.requireView()), "13900000001");
        // The option screen is started for result and is not launched by Robolectric, so the test
        // builds it from the captured intent and later hands its result back to the customer
        // screen.
        ShadowActivity.IntentForResult optionIntent = shadowOf(mine).getNextStartedActivityForResult();
        Activity option = Robolectric.buildActivity(CallOptionActivity.class, optionIntent.intent).setup().get();
        // The option dialog appears asynchronously after setup, so the test waits until it holds
        // the system-call entry.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_sys_call) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_sys_call).performClick();
        waitFor(option::isFinishing);
        // Handing the option's result code back is what makes the customer screen go on and place
        // the call.
        shadowOf(mine).receiveResult(optionIntent.intent, shadowOf(option).getResultCode(), null);
        settle();
        // The phone's own dialler receives the dialled number itself, not a virtual line.
        assertEquals("tel:13900000001", shadowOf(app).getNextStartedActivity().getDataString());

        // The phone: the call is answered, lasts 42 s, ends, and the system logs it.
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Going off-hook makes the record service create the CallRecord for the dialled number,
        // which is read after settling.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        settle();
        CallRecord record = Realm.getInstance(RealmConfigManager.findConfig(CallRecord.class))
                .where(CallRecord.class).equalTo("phoneNumber", "13900000001").findFirst();
        // The log row starts 10 ms after the recorded start and lasts 42 s; it has to be in place
        // before the state goes idle, since the duration asserted below and the follow's text come
        // from it.
        CallRecordControllerTest.Companion.getRows().add(new Object[]{31L, "13900000001", record.getCallStartTime() + 10, 42L, CallLog.Calls.OUTGOING_TYPE});
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        settle();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // A pending job is the sign that the upload was scheduled, which the class comment says
        // did not always happen when sharing a JVM.
        waitFor(() -> !jobs.getAllPendingJobs().isEmpty());
        assertTrue(record.getSynced());
        assertEquals(42L, record.getDuration());

        // The system runs the scheduled upload job with its work (the record's id).
        RecordUploadServer upload = Robolectric.buildService(RecordUploadServer.class).create().get();
        Method handle = RecordUploadServer.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(upload, new Intent().putExtra(RecordUploadServer.EXTRA_RECORD_ID, record.getRecordId()));
        // The upload posts asynchronously; the follow row's call_uuid is the record's id.
        waitFor(() -> StubServer.store().find("follows", "call_uuid", record.getRecordId()) != null);
        Map<String, Object> follow = StubServer.store().find("follows", "call_uuid", record.getRecordId());
        assertEquals("3001", follow.get("customer_id"));
        assertEquals("电话沟通，通话42秒", follow.get("follow_content"));
        // The upload flag lives on the FXCallRecord in its own Realm configuration and is queried
        // afresh on every poll.
        waitFor(() -> Realm.getInstance(RealmConfigManager.findConfig(FXCallRecord.class))
                .where(FXCallRecord.class).equalTo("recordId", record.getRecordId()).findFirst().isUpload());
    }
}
