/*
 * Exercises 我的客户, the broker's own customer list, and the Customers tab home. The tests cover the
 * title count, swipe delete, the filter panel's area and estate rows, and the groups tab with
 * rename and removal. The important customers list on the tab itself is checked as well. Each list
 * test first waits for the RecyclerView to hold the three seeded customers, so later count changes
 * can be attributed to the action taken. Results are confirmed on screen and, where data changes,
 * in the stub server's store.
 */
package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.lorlania.model.CustomerInfo;
import com.lorlania.starmate.R;
import com.lorlania.broker.activities.customer.group.GroupListActivity_V135;
import com.lorlania.starmate.v2.cust.my.MyCustomerAct;
import com.lorlania.starmate.v2.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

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
        // Three customers come back from the seed, which is why every later count is measured
        // against 3.
        CustTab.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        CustTab.waitFor(() -> CustTab.withText(act, "客户(3)") != null);
        CustTab.show(act, "my-list");
        CustTab.assertShown(act, "陈先生");
        CustTab.assertShown(act, "周先生");

        // RecyclerView builds view holders only during layout, so layout comes before
        // findViewHolderForAdapterPosition, which would otherwise return null.
        CustTab.layout(act);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting needs the confirm dialog's positive button, not just the row's menu.
        confirm.findViewById(R.id.positiveButton).performClick();
        CustTab.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The record stays in the store with delete_flag "1", so deletion marks the customer
        // rather than removing it.
        assertEquals("1", StubServer.store().find("customers", "customer_id", "3001").get("delete_flag"));
    }

    /** 筛选's 面积 (120 ㎡以上), confirmed: the list keeps the one customer whose wanted area reaches it. */
    @Test
    public void filtersByWantedArea() {
        Activity act = CustTab.menu(CustTab.open(), "我的客户");
        RecyclerView rv = act.findViewById(R.id.rv);
        CustTab.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        act.findViewById(R.id.tv_filter).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        View root = panel.getWindow().getDecorView();
        CustTab.show(panel, "my-filter");
        ManagerCustomersTest.row(root, "面积").performClick();
        ListView choices = root.findViewById(R.id.lv_content);
        CustTab.idle(java.time.Duration.ofSeconds(1));
        CustTab.show(panel, "my-filter-area");
        // The choice at position 4 is expected to be the 120 ㎡以上 option, as the next wait checks
        // on the panel.
        choices.performItemClick(null, 4, 4);
        CustTab.waitFor(() -> CustTab.withText(root, "120 ㎡以上") != null);
        root.findViewById(R.id.ll_ok).performClick();
        // Only one customer's wanted area reaches the bound, which leaves 陈先生.
        CustTab.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        CustTab.waitFor(() -> CustTab.withText(act, "客户(1)") != null);
        CustTab.show(act, "my-filtered");
        CustTab.assertShown(act, "陈先生");
    }

    /** 筛选's 意向楼盘: the server's estates by letter; 珠江花园 ticked and confirmed keeps the customer who wants it. */
    @Test
    public void filtersByWantedEstate() {
        Activity act = CustTab.menu(CustTab.open(), "我的客户");
        RecyclerView rv = act.findViewById(R.id.rv);
        CustTab.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        act.findViewById(R.id.tv_filter).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        View root = panel.getWindow().getDecorView();
        CustTab.show(panel, "my-filter");
        ManagerCustomersTest.row(root, "意向楼盘").performClick();
        ListView estates = root.findViewById(R.id.indexed_list_view);
        // More than five estates means the server's list has loaded before a search by name is
        // made.
        CustTab.waitFor(() -> estates.getAdapter() != null && estates.getCount() > 5);
        CustTab.idle(java.time.Duration.ofSeconds(1));
        for (int i = 0; i < estates.getCount(); i++) {
            Object item = estates.getItemAtPosition(i);
            // Items that are not JSONObjects are skipped, and only the estate named 珠江花园 is
            // ticked.
            if (item instanceof org.json.JSONObject && "珠江花园".equals(((org.json.JSONObject) item).optString("f_name"))) estates.performItemClick(null, i, i);
        }
        CustTab.show(panel, "my-filter-estate");
        // 确定 closes the estate picker; the panel's row then shows the chosen name. ll_ok still has
        // to be tapped to apply the filter.
        CustTab.withText(root, "确定").performClick();
        assertEquals("珠江花园", ((android.widget.TextView) ManagerCustomersTest.row(root, "意向楼盘").findViewById(R.id.tv_content)).getText().toString());
        root.findViewById(R.id.ll_ok).performClick();
        CustTab.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        CustTab.waitFor(() -> CustTab.withText(act, "客户(1)") != null);
        CustTab.assertShown(act, "周先生");
    }

    /** The groups tab counts each group's customers; a group is renamed, opened, and a customer taken out of it. */
    @Test
    public void groupsTabRenamesOpensAndEvicts() {
        Activity act = CustTab.menu(CustTab.open(), "我的客户");
        act.findViewById(R.id.my_cust_groups).performClick();
        ListView groups = act.findViewById(R.id.lv_groups);
        // Four rows in the groups list.
        CustTab.waitFor(() -> groups.getCount() == 4);
        CustTab.show(act, "my-groups");
        CustTab.assertShown(act, "学区房客户");
        CustTab.assertShown(act, "(2人)");

        // Child 2 equals position 2 only while the list sits at its top; the store check below
        // ties that row to group 140101.
        groups.getChildAt(2).findViewById(R.id.menu).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.tv_name)).setText("学位房客户");
        rename.findViewById(R.id.positiveButton).performClick();
        CustTab.waitFor(() -> CustTab.withText(act, "学位房客户") != null);
        assertEquals("学位房客户", StubServer.store().find("customer_groups", "c_group_id", "140101").get("c_group_name"));

        // Taps the same child that was renamed, so the group list opened is that of 140101.
        groups.performItemClick(groups.getChildAt(2), 2, 0);
        Activity list = CustTab.next(act);
        CustTab.assertStarted(GroupListActivity_V135.class, list);
        ListView customers = list.findViewById(R.id.lv_customers);
        // Headers and footers are subtracted so that 2 counts only the group's customers.
        CustTab.waitFor(() -> customers.getAdapter().getCount() - customers.getHeaderViewsCount() - customers.getFooterViewsCount() == 2);
        CustTab.show(list, "group-list");
        CustTab.assertShown(list, "周先生");
        // The first child after the headers is the first customer row while the list is
        // unscrolled.
        View first = customers.getChildAt(customers.getHeaderViewsCount());
        first.findViewById(R.id.menu).performClick();
        // An empty group_id for 140001 shows the customer was taken out of the group, not deleted.
        CustTab.waitFor(() -> "".equals(StubServer.store().find("customers", "customer_id", "140001").get("group_id")));
    }

    /** The Customers tab lists, under its menus, the team's important A/B customers (刘女士 B级 among them, 孙小姐 C级 not); a row opens the detail. */
    @Test
    public void customersTabListsImportantCustomers() {
        MainAct main = CustTab.open();
        CustomerDetailTest.waitShown(main, "周先生");
        List<String> listed = new ArrayList<>();
        // Reads the adapter's models rather than the screen, so rows scrolled out of view are
        // counted too.
        for (Object row : ((BindingAdapter) ((RecyclerView) main.findViewById(R.id.cust_content)).getAdapter()).getModels())
            listed.add(((CustomerInfo) row).getContactID());
        // 4002 must be listed and 140004 must not; the message prints the ids on failure.
        assertTrue(listed.toString(), listed.contains("4002") && !listed.contains("140004"));
        CustTab.show(main, "tab-important");
        View row = CustTab.withText(main, "周先生");
        while (row.getId() != R.id.content) row = (View) row.getParent();
        row.performClick();
        Activity detail = CustTab.next(main);
        // 140001 ties the opened detail to 周先生.
        CustomerDetailTest.waitShown(detail, "客户编号: 140001");
    }
}
