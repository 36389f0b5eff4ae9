/*
 * Covers 客户管理, the manager's list of team customers. A customer is reassigned from a list row and
 * from the detail's owner row. The search screen is used for customers, brokers and departments,
 * and the filter panel narrows by department and member. Reassignment always goes the same way:
 * the screen starts ContactsActivity for a result, and chooseBroker runs that picker on the same
 * intent, ticks a broker and confirms. The result intent is handed back with receiveResult, and
 * the test then waits for the store's c_broker_id and the toast. row is shared with
 * MyCustomersTest to find filter panel rows by their title.
 */
package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lorlania.broker.activities.ContactsActivity;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.activities.manager.CustomerListActivity_V135;
import com.lorlania.broker.activities.manager.SearchForManagerActivity_V135;
import com.lorlania.broker.bean.ContactModel;
import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 客户管理 from the Customers tab: the customers of the manager's shops, counted, and moved to another broker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagerCustomersTest {

    @Test
    public void listsTeamCustomersAndReassignsOne() {
        Activity list = CustTab.menu(CustTab.open(), "客户管理");
        CustTab.assertStarted(CustomerListActivity_V135.class, list);
        CustomerDetailTest.waitShown(list, "周先生");
        // Only the prefix is checked here; the exact count is asserted in
        // filtersByDepartmentAndMember.
        CustomerDetailTest.waitShown(list, "客户(");
        CustTab.show(list, "manager-list");

        // 划拨 on a row: the broker picker, 陈晓 chosen and confirmed, the customer goes to her
        View row = CustTab.withText(list, "周先生");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        row.findViewById(R.id.menu).performClick();
        // The picker is started for a result, so its intent is taken from the shadow's record; no
        // activity for it is running yet.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ContactsActivity.class.getName(), pick.getComponent().getClassName());
        Intent chosen = chooseBroker(pick, "陈晓");
        // Delivers the picker's result as if it were returning to the list, which triggers the
        // reassignment.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, chosen);
        // Customer 140001 now belongs to broker 14001, the emp_id that other tests show as 陈晓 of
        // 天河一店.
        CustTab.waitFor(() -> "14001".equals(StubServer.store().find("customers", "customer_id", "140001").get("c_broker_id")));
        CustTab.waitFor(() -> "已划拨给陈晓".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 搜索: customers by name with their counts; a broker's customers; a department's; a row opens the detail to reassign. */
    @Test
    public void searchesCustomersBrokersAndDepartments() {
        Activity list = CustTab.menu(CustTab.open(), "客户管理");
        list.findViewById(R.id.search).performClick();
        Activity search = CustTab.next(list);
        CustTab.assertStarted(SearchForManagerActivity_V135.class, search);
        EditText box = search.findViewById(R.id.et_searchformanager_search_content);
        ListView customers = search.findViewById(R.id.lv_search_for_manager_custormer);
        box.setText("周");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count line reads two found out of two for 周.
        CustomerDetailTest.waitShown(search, "搜索结果 2个/2个");
        CustomerDetailTest.waitShown(search, "周先生");
        CustTab.show(search, "manager-search");

        // 经纪人: 王建国 of the shop, then his customers
        choose(search, "经纪人");
        box.setText("王");
        ListView found = search.findViewById(R.id.lv_search_for_manager_department_and_broker);
        // The broker list fills from typing alone, without a search action, so the test waits on
        // its count.
        CustTab.waitFor(() -> found.getCount() == 1);
        CustTab.show(search, "manager-search-brokers");
        // Picks the one broker found; his customers then replace the list under the same count
        // line.
        found.performItemClick(null, 0, 0);
        CustomerDetailTest.waitShown(search, "吴女士");
        CustomerDetailTest.waitShown(search, "搜索结果 2个/2个");

        // 部门: 海珠二店 lies outside the manager's shop; 天河一店A组 is found and has no customers
        choose(search, "部门");
        box.setText("海珠");
        // A department outside the manager's shop returns no match, and the message quotes the
        // typed text.
        CustomerDetailTest.waitShown(search, "很抱歉，没有找到与\"海珠\"相关的结果");
        box.setText("A组");
        CustTab.waitFor(() -> found.getCount() == 1);
        found.performItemClick(null, 0, 0);
        // After a department is picked, the message quotes its full name 天河一店A组, not the typed
        // "A组".
        CustomerDetailTest.waitShown(search, "很抱歉，没有找到与\"天河一店A组\"相关的结果");

        // The box is emptied before the type changes back to 客户.
        box.setText("");
        choose(search, "客户");
        box.setText("吴");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CustTab.waitFor(() -> customers.getAdapter().getCount() == 2 + 2);
        // Skips the headers so that the click lands on the first customer row.
        customers.performItemClick(null, customers.getHeaderViewsCount(), 0);
        Activity detail = CustTab.next(search);
        CustTab.assertStarted(CustomerDetailAct.class, detail);
        // Only the prefix is checked, because any matching customer's detail is acceptable here.
        CustomerDetailTest.waitShown(detail, "客户编号: ");
    }

    /**
     * Opens the search type popup, picks the entry labelled type, and checks that the screen's
     * type label now shows it.
     */
    private static void choose(Activity search, String type) {
        search.findViewById(R.id.ll_search_for_manager_type).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View items = menu.getContentView();
        // The popup is never drawn, so its content is measured, at most 400 by 600, and laid out
        // by hand. A RecyclerView creates its item views only on layout, and the label must exist
        // before it can be found.
        items.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        View item = CustTab.withText(items, type);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        assertEquals(type, ((TextView) search.findViewById(R.id.tv_searchformanager_type)).getText().toString());
    }

    /** A team customer's detail: its owner row (客源归属人) picks another broker, who then holds the customer. */
    @Test
    public void transfersFromTheDetailsOwnerRow() {
        Activity list = CustTab.menu(CustTab.open(), "客户管理");
        CustomerDetailTest.waitShown(list, "吴女士");
        View row = CustTab.withText(list, "吴女士");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Activity detail = CustTab.next(list);
        CustTab.assertStarted(CustomerDetailAct.class, detail);
        CustTab.show(detail, "detail-distribute");
        // The owner line shows 李娜 before the transfer; tapping it starts the broker picker for a
        // result.
        CustomerDetailTest.waitShown(detail, "客源归属人: 李娜(天河一店)");
        CustTab.withText(detail, "客源归属人: 李娜(天河一店)").performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, chooseBroker(pick, "陈晓"));
        // Customer 140002 now has c_broker_id 14001, the same id as in the list row transfer.
        CustTab.waitFor(() -> "14001".equals(StubServer.store().find("customers", "customer_id", "140002").get("c_broker_id")));
        CustTab.waitFor(() -> "已划拨给陈晓".equals(ShadowToast.getTextOfLatestToast()));
        // The detail refreshes its owner line with the new broker and shop.
        CustomerDetailTest.waitShown(detail, "客源归属人: 陈晓(天河一店)");
    }

    /** 筛选: a 部门 found by its name, then one of its 员工; 确定 lists that broker's customers only (the pool's leave). */
    @Test
    public void filtersByDepartmentAndMember() {
        Activity list = CustTab.menu(CustTab.open(), "客户管理");
        CustomerDetailTest.waitShown(list, "林先生");
        // Five of five before filtering; the filtered count below is checked against this.
        CustomerDetailTest.waitShown(list, "客户(5/5)");
        list.findViewById(R.id.tv_filter).performClick();
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = panel.getWindow().getDecorView();
        // Opens the department chooser inside the panel.
        row(root, "部门").performClick();
        EditText search = root.findViewById(R.id.et_search_box);
        search.setText("天河");
        // Lets the work scheduled after the text change run for 600 ms before the department list
        // is read.
        CustTab.idle(java.time.Duration.ofMillis(600));
        ListView depts = root.findViewById(R.id.lv_content);
        CustTab.waitFor(() -> depts.getCount() == 2);
        // Items are JSONObjects, and the first of the two found must be 天河一店.
        assertEquals("天河一店", ((org.json.JSONObject) depts.getItemAtPosition(0)).optString("department_name"));
        depts.performItemClick(null, 0, 0);
        CustTab.idle(java.time.Duration.ofSeconds(1));
        View member = row(root, "员工");
        // The 员工 row must be enabled once a department has been chosen.
        assertEquals(true, member.isEnabled());
        member.performClick();
        ListView members = root.findViewById(R.id.lv_content);
        CustTab.waitFor(() -> members.getCount() > 1);
        CustTab.show(panel, "manager-filter-members");
        for (int i = 0; i < members.getCount(); i++) {
            // Every member named 李娜 is tapped, with the position doubling as the item id.
            if ("李娜".equals(((org.json.JSONObject) members.getItemAtPosition(i)).optString("broker_name"))) members.performItemClick(null, i, i);
        }
        CustTab.idle(java.time.Duration.ofSeconds(1));
        // The filter label counts the two choices made, department and member.
        CustomerDetailTest.waitShown(list, "筛选(2)");
        CustTab.show(panel, "manager-filter-panel");
        root.findViewById(R.id.ll_ok).performClick();
        // Confirming narrows the list to 3 of 3: 李娜's customers remain and 林先生 is gone.
        CustomerDetailTest.waitShown(list, "客户(3/3)");
        CustTab.show(list, "manager-filtered");
        assertEquals(null, CustTab.withText(list, "林先生"));
        CustomerDetailTest.waitShown(list, "吴女士");
    }

    /** The panel's row (部门, 员工, 面积 ...) whose title is that. */
    static View row(View root, String title) {
        View row = CustTab.withText(root, title);
        while (row.getId() != R.id.ll_department) row = (View) row.getParent();
        return row;
    }

    /** The broker picker ContactsActivity as a caller starts it, that broker tapped and confirmed: its result. */
    private static Intent chooseBroker(Intent pick, String name) {
        assertEquals(ContactsActivity.class.getName(), pick.getComponent().getClassName());
        // Built from the caller's own intent, so the picker receives exactly the extras the screen
        // under test supplied.
        Activity contacts = Robolectric.buildActivity(ContactsActivity.class, pick).setup().get();
        ListView people = contacts.findViewById(R.id.indexed_list_view);
        CustomerDetailTest.waitShown(contacts, name);
        CustTab.show(contacts, "contacts-choose");
        for (int i = 0; i < people.getCount(); i++) {
            // Every contact with that name is ticked; the list is not left after the first match.
            if (name.equals(((ContactModel) people.getItemAtPosition(i)).getContacts_name())) {
                people.performItemClick(null, i, i);
            }
        }
        contacts.findViewById(R.id.tv_ok).performClick();
        // Confirming must end with RESULT_OK, or the caller would take the result as cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        return shadowOf(contacts).getResultIntent();
    }
}
