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

import com.lorlania.broker.activities.appointment.AppointmentListActivity;
import com.lorlania.starmate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
        waitFor(() -> rows(looks) == 2);
        String shown = texts(looks);
        assertTrue(shown, shown.contains("陈先生") && shown.contains("刘女士") && shown.contains("已带看"));

        act.findViewById(R.id.ll_appointment).performClick();
        ListView bookings = list(act, "fragment_tag_appointment");
        waitFor(() -> rows(bookings) == 3);
        show(act, "1-my-bookings");
        shown = texts(bookings);
        // newest first: pending, viewed, not viewed
        assertTrue(shown, shown.indexOf("12月20日") < shown.indexOf("已带看") && shown.indexOf("已带看") < shown.indexOf("未带看"));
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
