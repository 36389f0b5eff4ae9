package com.lorlania.starmate.look;

import static com.lorlania.starmate.look.LookFlow.layout;
import static com.lorlania.starmate.look.LookFlow.openCustomerMenu;
import static com.lorlania.starmate.look.LookFlow.show;
import static com.lorlania.starmate.look.LookFlow.texts;
import static com.lorlania.starmate.look.LookFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import android.widget.EditText;
import android.widget.TextView;

import com.lorlania.broker.activities.appointment.AppointmentConfirmActivity;
import com.lorlania.broker.activities.appointment.AppointmentDetailActivity;
import com.lorlania.broker.activities.appointment.AppointmentListActivity;
import com.lorlania.starmate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Issue 15, bookings and viewings: each job from the Customers tab's menus, over the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppointmentsTest {

    @Before
    public void signedIn() {
        LookFlow.signedIn();
    }

    /** 带看预约 opens on my viewings; the bookings tab lists my bookings, each in its state. */
    @Test
    public void myBookingsAndViewings() {
        Activity act = openCustomerMenu("带看预约", AppointmentListActivity.class, "1-my-viewings");
        ListView looks = list(act, "fragment_tag_look");
        waitFor(() -> rows(looks) == LookFlow.count("follows", "emp_id", "1002", "follow_type", "1702", "6500"));
        String shown = texts(looks);
        assertTrue(shown, shown.contains("陈先生") && shown.contains("刘女士") && shown.contains("已带看") && shown.contains("未带看"));

        // job 6: a viewing's detail, its booking and the houses seen
        clickRow(looks, 1);
        Activity detail = LookFlow.follow(AppointmentDetailActivity.class, "6-viewing-detail");
        waitFor(() -> texts(detail.findViewById(R.id.ll_houses)).contains("江南苑 大三房 送车位"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("刘女士 (13900000002)"));

        act.findViewById(R.id.ll_appointment).performClick();
        ListView bookings = list(act, "fragment_tag_appointment");
        waitFor(() -> rows(bookings) == 3);
        show(act, "1-my-bookings");
        // newest first: 12-20 (pending unless confirmed), 12-08 viewed, 12-05 not viewed
        assertTrue(texts(rowView(bookings, 0)).contains("12月20日"));
        assertTrue(texts(rowView(bookings, 1)).contains("已带看"));
        assertTrue(texts(rowView(bookings, 2)).contains("未带看"));
    }

    /** Job 5: a pending booking confirmed as not viewed, with its reason; the list then shows it so. */
    @Test
    public void confirmBookingAsNotViewed() {
        Activity act = openCustomerMenu("带看预约", AppointmentListActivity.class, "5-list");
        act.findViewById(R.id.ll_appointment).performClick();
        ListView bookings = list(act, "fragment_tag_appointment");
        waitFor(() -> rows(bookings) == 3);
        clickRow(bookings, 0);
        Activity confirm = LookFlow.follow(AppointmentConfirmActivity.class, "5-confirm");
        waitFor(() -> ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString().contains("陈先生"));
        confirm.findViewById(R.id.cb_no).performClick();
        int follows = StubServer.store().table("follows").size();
        confirm.findViewById(R.id.tv_ok).performClick();
        assertEquals("未带看原因不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(follows, StubServer.store().table("follows").size());

        ((EditText) confirm.findViewById(R.id.et_content)).setText("客户改期");
        show(confirm, "5-confirm-not-viewed");
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFor(confirm::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> record = StubServer.store().find("follows", "seeing_id", "150001");
        assertEquals("6500", record.get("follow_type"));
        assertEquals("客户改期", record.get("msg"));
        assertEquals("1002", record.get("emp_id"));

        ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag("fragment_tag_appointment").onResume();
        waitFor(() -> texts(rowView(bookings, 0)).startsWith("陈先生 (13900000001) 未带看"));
    }

    private static android.view.View rowView(ListView list, int row) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
    }

    private static void clickRow(ListView list, int row) {
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(rowView(list, row), position, list.getItemIdAtPosition(position));
    }

    /** The list of the tab whose fragment has that tag (AppointmentListActivity's FRAGMENT_TAG_*). */
    private static ListView list(Activity act, String tag) {
        for (int i = 0; i < 5; i++) org.robolectric.shadows.ShadowLooper.idleMainLooper();
        layout(act);
        return ((androidx.fragment.app.FragmentActivity) act).getSupportFragmentManager().findFragmentByTag(tag)
                .getView().findViewById(R.id.list_view);
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
