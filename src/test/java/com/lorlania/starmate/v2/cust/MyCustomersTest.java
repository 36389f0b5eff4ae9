package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.v2.cust.my.MyCustomerAct;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** 我的客户 from the Customers tab: the broker's own customers, counts, filters, delete, groups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCustomersTest {

    /** The list opens on the broker's valid A-grade buyers, counted in the title; a swipe's 删除 removes one. */
    @Test
    public void myCustomersListsCountsAndDeletes() {
        MainAct main = CustTab.open();
        Activity act = CustTab.menu(main, "我的客户");
        CustTab.assertStarted(MyCustomerAct.class, act);
        RecyclerView rv = act.findViewById(R.id.rv);
        CustTab.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        CustTab.waitFor(() -> CustTab.withText(act, "客户(3)") != null);
        CustTab.show(act, "my-list");
        CustTab.assertShown(act, "陈先生");
        CustTab.assertShown(act, "周先生");

        CustTab.layout(act);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        CustTab.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("1", StubServer.store().find("customers", "customer_id", "140001").get("delete_flag"));
    }
}
