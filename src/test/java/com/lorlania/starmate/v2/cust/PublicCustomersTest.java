/*
 * Tests the 公客 pool: its broker list, a broker's groups, and scanning a group's customers one at a
 * time from the first. From the scanned detail, the tests also cover calling, follow and viewing
 * history, and big data analysis. A call always passes through SipCallAct. On the detail path it
 * comes after CallOptionActivity returns. On the scan path it comes from a cust_call code read in
 * MainAct. Each call test waits for an android.intent.action.CALL intent and then checks the
 * gotone_calls record kept for that target in the stub server's store.
 */
package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.broker.activities.customer.PublicCustomerDetailActivity;
import com.lorlania.broker.activities.customer.detail_v135.CustomerFollowListActivity;
import com.lorlania.broker.activities.customer.detail_v135.CustomerLookListActivity;
import com.lorlania.starmate.R;
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.dalvinix.act.SipCallAct;
import com.lorlania.starmate.v2.pubcust.ui.PubCustEmpListAct;
import com.lorlania.starmate.v2.pubcust.ui.PubCustGroupListAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** 公客 from the Customers tab: the pool's brokers, a broker's groups, scanning a group's customers one by one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicCustomersTest {

    @Test
    public void browsesBrokersGroupsAndScansCustomers() {
        Activity emps = CustTab.menu(CustTab.open(), "公客");
        CustTab.assertStarted(PubCustEmpListAct.class, emps);
        RecyclerView rv = emps.findViewById(R.id.rv);
        // Two brokers are listed in the pool.
        CustTab.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        CustTab.show(emps, "pub-emps");
        // Each broker shows a name with a bracketed code.
        CustomerDetailTest.waitShown(emps, "李娜 [E1002]");

        CustTab.layout(emps);
        // Taps the item view inside the first holder, which opens that broker's groups.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Activity groups = CustTab.next(emps);
        CustTab.assertStarted(PubCustGroupListAct.class, groups);
        RecyclerView grv = groups.findViewById(R.id.rv);
        CustTab.waitFor(() -> grv.getAdapter() != null && grv.getAdapter().getItemCount() == 2);
        CustTab.show(groups, "pub-groups");
        CustomerDetailTest.waitShown(groups, "天河老客回访组");

        CustTab.layout(groups);
        // The scan button opens the detail on the group's first customer.
        grv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_scan_cust).performClick();
        Activity detail = CustTab.next(groups);
        CustTab.assertStarted(PublicCustomerDetailActivity.class, detail);
        CustomerDetailTest.waitShown(detail, "林先生");
        CustTab.show(detail, "pub-detail");
        // btn_next moves the same detail on to the group's next customer.
        detail.findViewById(R.id.btn_next).performClick();
        CustomerDetailTest.waitShown(detail, "许女士");
        CustomerDetailTest.waitShown(detail, "暂无跟进"); // she has no follow yet

        // 拨打电话: the call options, then the phone's own call through SipCallAct for this customer
        detail.findViewById(R.id.btn_call).performClick();
        // The call options screen is started for a result, so its intent is read from the shadow.
        Intent options = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CallOptionActivity.class.getName(), options.getComponent().getClassName());
        // Handing back result code 18 with no data makes the detail start SipCallAct next, as the
        // following checks show.
        shadowOf(detail).receiveResult(options, 18, null);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(SipCallAct.class.getName(), call.getComponent().getClassName());
        // The target id 140402 is the customer now shown, whose store record is compared below.
        assertEquals("140402", call.getStringExtra("extra_target_id"));

        // SipCallAct asks the server for the number (queryPhoneByTargetId): the broker's AX line, bound to 许女士's phone, is dialled
        Activity sip = Robolectric.buildActivity(SipCallAct.class, call).setup().get();
        // A one-slot array lets the lambda keep the CALL intent it finds.
        Intent[] dial = new Intent[1];
        CustTab.waitFor(() -> {
            // The CALL intent may be recorded on the application or on sip, so both queues are
            // checked.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(sip).getNextStartedActivity();
            // Intents that are not CALL are taken from the queue and dropped, and polling goes on.
            if (next != null && "android.intent.action.CALL".equals(next.getAction())) dial[0] = next;
            return dial[0] != null;
        });
        // The number dialled is the broker's line, not the customer's own phone.
        assertEquals("tel:17100001002", dial[0].getDataString());
        Map<String, Object> line = StubServer.store().find("gotone_calls", "target_id", "140402");
        assertEquals("17", String.valueOf(line.get("call_from")));
        // The call record binds that line to the customer's stored phone through target_phone.
        assertEquals(StubServer.store().find("customers", "customer_id", "140402").get("customer_tel"), line.get("target_phone"));
    }

    /** A cust_call QR (公客, network call: call_type 2) scanned from MainAct calls that pool customer over the broker's line. */
    @Test
    public void scannedCallCodeCallsThePoolCustomer() throws Exception {
        CustTab.open();
        java.util.HashMap<String, String> code = new java.util.HashMap<>();
        // call_type "2" and cust_id are the fields makeUrl turns into the scanned code.
        code.put("call_type", "2");
        code.put("cust_id", "140403");
        com.lorlania.starmate.attendance.AttPaySteps.scan(com.lorlania.starmate.v2.function.ActionFunction.CallCustomer.makeUrl(code));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SipCallAct.class.getName(), call.getComponent().getClassName());
        Activity sip = Robolectric.buildActivity(SipCallAct.class, call).setup().get();
        // Waits until the latest dialog exists and has a positive button before it is tapped.
        CustTab.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // SipCallAct finishes after the confirmation; the CALL intent is then read from the
        // application's queue.
        CustTab.waitFor(sip::isFinishing);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:17100001002", dial.getDataString());
        Map<String, Object> line = StubServer.store().find("gotone_calls", "target_id", "140403");
        // This path records call_from "15", while the call through the detail records "17".
        assertEquals("15", String.valueOf(line.get("call_from")));
    }

    /** A pool customer's follow history, viewing history and 大数据分析 (the customer has the privilege), from its detail. */
    @Test
    public void followAndViewingHistoryOfAPoolCustomer() {
        Activity emps = CustTab.menu(CustTab.open(), "公客");
        RecyclerView rv = emps.findViewById(R.id.rv);
        CustTab.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        CustTab.layout(emps);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Activity groups = CustTab.next(emps);
        CustTab.assertStarted(PubCustGroupListAct.class, groups);
        RecyclerView grv = groups.findViewById(R.id.rv);
        CustTab.waitFor(() -> grv.getAdapter() != null && grv.getAdapter().getItemCount() == 2);
        CustTab.layout(groups);
        grv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_scan_cust).performClick();
        Activity detail = CustTab.next(groups);
        // The scan starts at customer 140401, whose latest follow is shown on the detail.
        CustomerDetailTest.waitShown(detail, "客户编号: 140401");
        CustomerDetailTest.waitShown(detail, "三个月后再联系");

        // ll_follow_title opens the follow list.
        detail.findViewById(R.id.ll_follow_title).performClick();
        Activity follows = CustTab.next(detail);
        CustTab.assertStarted(CustomerFollowListActivity.class, follows);
        // Two seconds of scheduled work run before the follow text is awaited.
        CustTab.idle(java.time.Duration.ofSeconds(2));
        CustomerDetailTest.waitShown(follows, "三个月后再联系");
        CustTab.show(follows, "pub-follows");

        // The viewing history opens from tv_follow_title, a different view from the follow list's
        // ll_follow_title.
        detail.findViewById(R.id.tv_follow_title).performClick();
        Activity looks = CustTab.next(detail);
        CustTab.assertStarted(CustomerLookListActivity.class, looks);
        CustomerDetailTest.waitShown(looks, "客户嫌楼层低");
        CustTab.show(looks, "pub-looks");

        // The big data entry opens CustomerHadoopActivity; the test expects it to show a viewed
        // house.
        detail.findViewById(R.id.ll_bigdata).performClick();
        Activity bigData = CustTab.next(detail);
        CustTab.assertStarted(com.lorlania.broker.activities.customer.detail_v135.hadoop.CustomerHadoopActivity.class, bigData);
        CustTab.idle(java.time.Duration.ofSeconds(1));
        CustomerDetailTest.waitShown(bigData, "江南苑 5-302");
    }
}
