package com.lorlania.starmate.v2.cust;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorlania.broker.activities.ContactsActivity;
import com.lorlania.broker.activities.manager.CustomerListActivity_V135;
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
        CustomerDetailTest.waitShown(list, "客户(");
        CustTab.show(list, "manager-list");

        // 划拨 on a row: the broker picker, 陈晓 chosen and confirmed, the customer goes to her
        View row = CustTab.withText(list, "周先生");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        row.findViewById(R.id.menu).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ContactsActivity.class.getName(), pick.getComponent().getClassName());
        Activity contacts = Robolectric.buildActivity(ContactsActivity.class, pick).setup().get();
        ListView people = contacts.findViewById(R.id.indexed_list_view);
        CustomerDetailTest.waitShown(contacts, "陈晓");
        CustTab.show(contacts, "contacts-choose");
        for (int i = 0; i < people.getCount(); i++) {
            if ("陈晓".equals(((ContactModel) people.getItemAtPosition(i)).getContacts_name())) {
                people.performItemClick(null, i, i);
            }
        }
        contacts.findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        CustTab.waitFor(() -> "14001".equals(StubServer.store().find("customers", "customer_id", "140001").get("c_broker_id")));
        CustTab.waitFor(() -> "已划拨给陈晓".equals(ShadowToast.getTextOfLatestToast()));
    }
}
