/*
 * Searches customers by number from the Customers tab's 客户编号查询 screen. An empty field only gets a
 * toast, and a known number opens CustomerDetailAct with that customer. An unknown number still
 * opens the detail, which reports 客户不存在. A deleted customer can be reactivated from its detail,
 * which flips its delete_flag in the stub store.
 */
package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.cust.search.CustSearchByIdAct;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 客户编号查询: a customer number opens that customer's detail; an empty one is refused, an unknown one told. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustSearchByIdTest {

    @Test
    public void aNumberOpensThatCustomer() {
        Activity find = CustTab.menu(CustTab.open(), "客户编号查询");
        CustTab.assertStarted(CustSearchByIdAct.class, find);
        find.findViewById(R.id.search_btn).performClick();
        // With the field empty, the tap is refused by a toast.
        assertEquals("请输入客户编号", ShadowToast.getTextOfLatestToast());

        CustTab.idle(Duration.ofSeconds(1));
        ((EditText) find.findViewById(R.id.et_cust_id)).setText("140007");
        CustTab.show(find, "by-id");
        find.findViewById(R.id.search_btn).performClick();
        Activity detail = CustTab.next(find);
        CustTab.assertStarted(CustomerDetailAct.class, detail);
        // Both texts come from the detail's load for 140007; waitShown matches parts of longer
        // texts, so labels around them don't matter.
        CustomerDetailTest.waitShown(detail, "冯女士");
        CustomerDetailTest.waitShown(detail, "张伟");
    }

    @Test
    public void anUnknownNumberIsTold() {
        Activity find = CustTab.menu(CustTab.open(), "客户编号查询");
        ((EditText) find.findViewById(R.id.et_cust_id)).setText("999999");
        find.findViewById(R.id.search_btn).performClick();
        // An unknown number is not refused on this screen; the detail opens and reports it.
        Activity detail = CustTab.next(find);
        CustomerDetailTest.waitShown(detail, "客户不存在");
        CustTab.show(detail, "by-id-unknown");
    }

    /** A deleted customer, found by number, shows 已删除 and 激活客户, which makes it valid again. */
    @Test
    public void aDeletedCustomerIsReactivated() {
        Activity find = CustTab.menu(CustTab.open(), "客户编号查询");
        ((EditText) find.findViewById(R.id.et_cust_id)).setText("140006");
        find.findViewById(R.id.search_btn).performClick();
        Activity detail = CustTab.next(find);
        CustomerDetailTest.waitShown(detail, "已删除");
        View activate = detail.findViewById(R.id.btn_active);
        // For a deleted customer the 激活客户 button is visible.
        assertEquals(View.VISIBLE, activate.getVisibility());
        CustTab.show(detail, "deleted");
        activate.performClick();
        // Confirms the activation in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The stub store's row for 140006 goes back to delete_flag "0" once the request lands.
        CustTab.waitFor(() -> "0".equals(StubServer.store().find("customers", "customer_id", "140006").get("delete_flag")));
        // After reactivation the detail hides the button.
        CustTab.waitFor(() -> activate.getVisibility() == View.GONE);
    }
}
