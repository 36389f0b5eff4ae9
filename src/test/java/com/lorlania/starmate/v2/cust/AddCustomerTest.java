/*
 * Drives the 录入客户 screen end to end against the stub server. A new name and phone are refused
 * until a source is chosen, then saved as a new customer row whose detail opens. A phone already
 * on the broker's list leads to that customer through a confirm dialog and adds no row. Each test
 * starts from CustTab.open(), taps the menu and fills the fields, then checks both the toasts and
 * the stub store's customers table.
 */
package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlania.broker.activities.customer.AddCustomerActivity;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

/** 录入客户 from the Customers tab: a new customer with requirement and source, or the existing one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddCustomerTest {

    @Test
    public void addsACustomerAndOpensItsDetail() {
        Activity add = CustTab.menu(CustTab.open(), "录入客户");
        CustTab.assertStarted(AddCustomerActivity.class, add);
        // Row count before submitting; each later check compares against it, so the seed data's
        // size doesn't matter.
        int customers = StubServer.store().table("customers").size();
        ((EditText) add.findViewById(R.id.et_addcustormer_name)).setText("何先生");
        ((EditText) add.findViewById(R.id.et_addcustormer_phone)).setText("13900149999");
        add.findViewById(R.id.tv_addcustormer_add).performClick();
        // Name and phone alone are refused with a toast naming the missing source.
        assertEquals("客户来源不能为空", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.ll_addcustormer_chosebuild).performClick();
        ListView requirements = CustTab.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Selects the first requirement in the dialog's list by position; no row view is passed.
        requirements.performItemClick(null, 0, 0);
        add.findViewById(R.id.ll_addcustormer_custormer_from).performClick();
        // The source options may appear after the dialog opens, so wait until the 老客户介绍 option
        // exists before tapping it.
        CustTab.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && CustTab.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "老客户介绍") != null);
        Dialog channels = ShadowDialog.getLatestDialog();
        CustTab.withText(channels.getWindow().getDecorView(), "老客户介绍").performClick();
        channels.findViewById(R.id.bt_done).performClick();
        CustTab.show(add, "add");
        // The screenshot step idles the looper, so this proves that choosing a source alone saved
        // nothing.
        assertEquals(customers, StubServer.store().table("customers").size());

        add.findViewById(R.id.tv_addcustormer_add).performClick();
        // The save goes through the stub server; the new customer is the row appended at the old
        // size's index.
        CustTab.waitFor(() -> StubServer.store().table("customers").size() == customers + 1);
        Map<String, Object> row = StubServer.store().table("customers").get(customers);
        assertEquals("何先生", row.get("customer_alias"));
        assertEquals("老客户介绍", row.get("channel"));
        // 1002 is the seed broker's id, the same one the take-look code in CustomerDetailTest
        // carries.
        assertEquals("1002", row.get("c_broker_id"));
        CustTab.waitFor(() -> "客户添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Runs 600 ms of looper time so that delayed posts after the success toast have run before
        // next() looks for a started screen.
        CustTab.idle(Duration.ofMillis(600));
        Activity detail = CustTab.next(add);
        CustTab.assertStarted(CustomerDetailAct.class, detail);
        CustomerDetailTest.waitShown(detail, "何先生");
    }

    /** A phone the broker's list already holds leads to that customer instead of a second one. */
    @Test
    public void aKnownPhoneOffersTheExistingCustomer() {
        Activity add = CustTab.menu(CustTab.open(), "录入客户");
        ((EditText) add.findViewById(R.id.et_addcustormer_name)).setText("吴");
        ((EditText) add.findViewById(R.id.et_addcustormer_phone)).setText("13900140002");
        add.findViewById(R.id.ll_addcustormer_chosebuild).performClick();
        CustTab.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        add.findViewById(R.id.ll_addcustormer_custormer_from).performClick();
        CustTab.waitFor(() -> CustTab.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络") != null);
        Dialog channels = ShadowDialog.getLatestDialog();
        CustTab.withText(channels.getWindow().getDecorView(), "网络").performClick();
        channels.findViewById(R.id.bt_done).performClick();
        int customers = StubServer.store().table("customers").size();
        add.findViewById(R.id.tv_addcustormer_add).performClick();
        // 13900140002 is already 140002's phone, so instead of saving, a dialog offers 吴女士 by name
        // and number.
        CustTab.waitFor(() -> CustTab.containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "吴女士(140002)") != null);
        Dialog known = ShadowDialog.getLatestDialog();
        // Accepting the offer opens that customer's detail.
        known.findViewById(R.id.positiveButton).performClick();
        Activity detail = CustTab.next(add);
        CustTab.assertStarted(CustomerDetailAct.class, detail);
        // The count taken before submit is unchanged: no second customer was created.
        assertEquals(customers, StubServer.store().table("customers").size());
    }
}
