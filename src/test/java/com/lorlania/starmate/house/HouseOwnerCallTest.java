/*
 * Exercises the two ways the house detail calls an owner. Both open the owner list dialog from
 * ll_phone, wait for its two rows, and tap the first row's call icon, which starts
 * CallOptionActivity for a result. The system-call path feeds result code 18 back to the detail
 * and expects a tel: intent with the unmasked number, plus a logged phone view. The virtual-line
 * path sets the account flag from the user fixture, lets CallOptionActivity choose the server
 * call, confirms in SipCallAct, and expects a dial to the broker's virtual number with the binding
 * recorded. CALL_PHONE is granted first so dialling is not held up by a permission request.
 */
package com.lorlania.starmate.house;

import static com.lorlania.starmate.house.HouseScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.lorlania.broker.activities.houseresource.detail.HouseDetailPageAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** Calling a house's owner: the detail's 联系业主 lists the owners with masked numbers; a system call dials the number the server gives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseOwnerCallTest {

    @Test
    public void theOwnerIsCalledWithTheNumberTheServerGives() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        detail.findViewById(R.id.ll_phone).performClick();
        // The dialog shows after the owners are fetched; requiring its list view keeps the wait
        // from matching some other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_myhouse_detail_phone_alter) != null);
        View owners = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView rows = owners.findViewById(R.id.lv_myhouse_detail_phone_alter);
        // Two rows are expected: the owner and the second owner of house 160001.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Lays out the dialog's views so the row children exist for getChildAt and for texts.
        HouseFeedbackTest.layoutView(owners);
        String shown = texts(owners);
        // Both owner labels must be present; the full shown text is the failure message, so a
        // failing run prints what was actually on screen.
        assertTrue(shown, shown.contains("业主：陈先生") && shown.contains("第二业主：陈太太"));
        show(detail, "detail-contact");
        showView(owners, "owners");

        rows.getChildAt(0).findViewById(R.id.img_call).performClick();
        // the call options screen (what the detail opened before is left behind in the queue)
        ShadowActivity.IntentForResult[] option = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Earlier requests left in the queue are drained and skipped until the one for
            // CallOptionActivity comes up.
            option[0] = shadowOf(detail).getNextStartedActivityForResult();
            return option[0] != null && CallOptionActivity.class.getName().equals(option[0].intent.getComponent().getClassName());
        });
        // Result code 18 goes straight to the detail, without building the options screen.
        shadowOf(detail).receiveResult(option[0].intent, 18, null); // 系统电话
        Intent[] call = new Intent[1];
        waitFor(() -> {
            // Only an intent carrying data counts, which tells the dial apart from any other
            // activity start.
            call[0] = shadowOf(detail).getNextStartedActivity();
            return call[0] != null && call[0].getData() != null;
        });
        // The number dialled is the full one from the server, not the masked text shown in the
        // list.
        assertEquals("tel:13912345678", call[0].getDataString());
        // Fetching the number leaves a record in owner_phone_views for owner 160601 with purpose
        // call.
        Map<String, Object> look = StubServer.store().find("owner_phone_views", "owner_id", "160601");
        assertNotNull(look);
        assertEquals("call", look.get("purpose"));
    }

    /** 小号电话 from the owner's row: the call screen binds the owner's number to the broker's virtual line and dials that line. */
    @Test
    public void theOwnerIsCalledThroughTheVirtualNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HouseDetailPageAct detail = openDetail(openList("二手房", "list-second"), "160001", "detail");
        // what the log-in keeps of the broker: house calls through the virtual number (house_ispilot)
        com.lorlania.starmate.util.Account.setHsGotoneEnable(
                "1".equals(String.valueOf(StubServer.store().find("users", "user_id", "1002").get("house_ispilot"))));
        HouseDetailTest.waitForPage(detail, "星河湾 两房 南向 近地铁");
        detail.findViewById(R.id.ll_phone).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_myhouse_detail_phone_alter) != null);
        View owners = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView rows = owners.findViewById(R.id.lv_myhouse_detail_phone_alter);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        HouseFeedbackTest.layoutView(owners);
        rows.getChildAt(0).findViewById(R.id.img_call).performClick();
        // Here the options screen is built for real, so its own dialog makes the server-call
        // choice.
        ShadowActivity.IntentForResult option = requestFor(detail, CallOptionActivity.class);
        CallOptionActivity options = Robolectric.buildActivity(CallOptionActivity.class, option.intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_server_call).performClick();
        // The options screen's own result code is passed back, so the detail follows whatever
        // branch txt_server_call set.
        shadowOf(detail).receiveResult(option.intent, shadowOf(options).getResultCode(), null);
        settle();
        // The server call leads to SipCallAct, which asks for confirmation in a dialog mentioning
        // 小号.
        com.dalvinix.act.SipCallAct call = follow(com.dalvinix.act.SipCallAct.class, "owner-sip-call");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小号"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        settle();
        Intent[] dial = new Intent[1];
        waitFor(() -> {
            // Reads the application's queue rather than the detail's, since the dial may be
            // started from the call screen; intents without data are skipped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getData() != null) dial[0] = next;
            return dial[0] != null;
        });
        // The binding is recorded against the owner's real number with call_from 1.
        Map<String, Object> line = StubServer.store().find("gotone_calls", "target_phone", "13912345678");
        assertNotNull(line);
        assertEquals("1", String.valueOf(line.get("call_from")));
        // The dial goes to the x_phone of broker 1002's virtual number, not to the owner's own
        // number.
        assertEquals("tel:" + StubServer.store().find("virtual_numbers", "emp_id", "1002").get("x_phone"), dial[0].getDataString());
    }
}
