/*
 * Checks the department viewing and booking statistics screen against the counts the stub server
 * derives from its own rows. Tests insert follow or department rows into the stub store before
 * opening the screen, so the server's answer includes them. pickDepartment walks the nested
 * department picker, where each level is a separate activity started for a result. Robolectric
 * only records such starts, so every level is built by hand from the recorded intent and its
 * result is handed back up with callOnActivityResult, level by level, ending at the statistics
 * screen.
 */
package com.lorlania.starmate.look;

import static com.lorlania.starmate.look.LookFlow.openCustomerMenu;
import static com.lorlania.starmate.look.LookFlow.show;
import static com.lorlania.starmate.look.LookFlow.texts;
import static com.lorlania.starmate.look.LookFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorlania.broker.activities.appointment.AppointmentFollowDetailActivity;
import com.lorlania.broker.activities.appointment.AppointmentLookActivity;
import com.lorlania.starmate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Department statistics of bookings and viewings, counted by the server from its rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest {

    @Before
    public void signedIn() {
        // Every test starts from the default signed-in account.
        LookFlow.signedIn();
    }

    /** SelectDepartmentActivity opened by that intent, a row tapped on each level; each level's result goes to the one before. */
    private static Activity pickDepartment(android.content.Intent intent, String... rows) {
        // The picker is built from the intent its parent recorded, since Robolectric does not run
        // the start itself.
        Activity picker = org.robolectric.Robolectric.buildActivity(com.lorlania.broker.activities.appointment.SelectDepartmentActivity.class, intent).setup().get();
        android.widget.ListView list = picker.findViewById(R.id.lv_list);
        // Waits until the list holds at least one real row besides its header and footer views.
        waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        int position = -1;
        // Scans only the positions between header and footer views and stops at the first row
        // whose text starts with the wanted name; with one header, for example, the scan starts at
        // position 1.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount() && position < 0; i++) {
            if (texts(list.getAdapter().getView(i, null, list)).startsWith(rows[0])) position = i;
        }
        // The same value is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // With names left over, the tap has started the next level for a result instead of
        // finishing.
        if (rows.length > 1) {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = org.robolectric.Shadows.shadowOf(picker).getNextStartedActivityForResult();
            // Recurses with the remaining names: for ("星城总部", "海珠二店", "全部") this level taps the
            // area, the next taps the store, and the deepest taps 全部.
            Activity inner = pickDepartment(next.intent, java.util.Arrays.copyOfRange(rows, 1, rows.length));
            // The inner level's result code and intent come back here under the request code it
            // was started with, and this level then passes its own result upward.
            org.robolectric.Shadows.shadowOf(picker).callOnActivityResult(next.requestCode, org.robolectric.Shadows.shadowOf(inner).getResultCode(),
                    org.robolectric.Shadows.shadowOf(inner).getResultIntent());
        }
        // Each level finishes once its result is set, so the caller reads a result only after it
        // exists.
        waitFor(picker::isFinishing);
        return picker;
    }

    /**
     * Inserts one follow row of the given follow_type for a contact and broker, stamped with the
     * current time in whole seconds under the given date field, so the server counts it as
     * today's.
     */
    private static void follow(String type, String broker, String contact, String dateField) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("ct_id", contact);
        f.put("follow_type", type);
        f.put("emp_id", broker);
        f.put(dateField, String.valueOf(System.currentTimeMillis() / 1000));
        f.put("msg", "今日");
        StubServer.store().insert("follows", f);
    }

    /** Today's viewings and bookings of both stores of the area, per store, with the brokers who had none. */
    @Test
    public void departmentFiguresOfToday() {
        // Two rows dated by look_date, one for each store's broker, and one dated by
        // appointment_date.
        follow("1702", "1002", "4001", "look_date");
        follow("1702", "1003", "4003", "look_date");
        follow("1695", "1003", "4003", "appointment_date");
        FragmentActivity act = openCustomerMenu("部门带看", AppointmentLookActivity.class, "statistics-dept-viewings");
        View looks = act.findViewById(R.id.fl_tag);
        // Both stores must be shown before any figure is read.
        waitFor(() -> texts(looks).contains("天河一店") && texts(looks).contains("海珠二店"));
        show(act, "statistics-dept-viewings");
        String shown = texts(looks);
        assertTrue(shown, shown.contains("星城总部") && shown.contains("陈先生") && shown.contains("黄先生"));
        // the server's counts of today's viewings: one a store (each a first viewing of its customer), two for the area
        String figures = shown.replaceAll("\\s+", " ");
        // The area sums its stores: one viewing from each store gives 2 sales viewings and 2 first
        // viewings, while each store alone shows 1.
        assertTrue(figures, figures.matches(".*星城总部 \\(\\d+人\\) 人均带看 [0-9.]+ 售\\(次\\) 2 租\\(次\\) 0 一看\\(人\\) 2 .*"));
        assertTrue(figures, figures.matches(".*天河一店 \\(\\d+人\\) 人均带看 [0-9.]+ 售\\(次\\) 1 租\\(次\\) 0 一看\\(人\\) 1 .*"));

        // a customer's viewing row opens the customer's bookings and viewings
        LookFlow.clickText(looks, "黄先生");
        // Tapping a customer's row opens that customer's follow detail.
        AppointmentFollowDetailActivity detail = LookFlow.follow(AppointmentFollowDetailActivity.class, "details-follow-detail");
        android.widget.ListView follows = detail.findViewById(R.id.lv_list);
        // Waits until the list, without header and footer, holds at least as many rows as the stub
        // has follows for contact 4003 of the three listed types.
        waitFor(() -> follows.getCount() - follows.getHeaderViewsCount() - follows.getFooterViewsCount()
                >= LookFlow.count("follows", "ct_id", "4003", "follow_type", "1695", "1702", "6500"));
        show(detail, "details-follow-detail");
        String seen = texts(detail.getWindow().getDecorView());
        // A row names the broker together with that broker's store in brackets.
        assertTrue(seen, seen.contains("带看江南苑") && seen.contains("张伟(海珠二店)"));
        // the header: the customer of the first page's answer, with its state, source, grade and purpose
        assertEquals("黄先生", ((android.widget.TextView) follows.findViewById(R.id.tv_name)).getText().toString());
        // The four header fields are joined with single spaces and compared as one string.
        String head = ((android.widget.TextView) follows.findViewById(R.id.tv_state)).getText() + " " + ((android.widget.TextView) follows.findViewById(R.id.tv_source)).getText()
                + " " + ((android.widget.TextView) follows.findViewById(R.id.tv_intention_grade)).getText() + " " + ((android.widget.TextView) follows.findViewById(R.id.tv_purpose)).getText();
        assertEquals("暂缓 门店来访 C级 自住", head);

        // the department filter: the area, then 海珠二店, then 全部 of it
        act.findViewById(R.id.ll_department).performClick();
        // The department tap was recorded as a start for a result, not run.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = org.robolectric.Shadows.shadowOf(act).getNextStartedActivityForResult();
        Activity picked = pickDepartment(opened.intent, "星城总部", "海珠二店", "全部");
        org.robolectric.Shadows.shadowOf(act).callOnActivityResult(opened.requestCode, org.robolectric.Shadows.shadowOf(picked).getResultCode(),
                org.robolectric.Shadows.shadowOf(picked).getResultIntent());
        // After filtering to one store, the other store must be gone from the figures.
        waitFor(() -> texts(act.findViewById(R.id.fl_tag)).contains("海珠二店") && !texts(act.findViewById(R.id.fl_tag)).contains("天河一店"));
        show(act, "statistics-dept-filtered");

        // The bookings tab reloads the figures and lists brokers with no bookings.
        act.findViewById(R.id.ll_appointment).performClick();
        waitFor(() -> texts(act.findViewById(R.id.fl_tag)).contains("未预约"));
        show(act, "statistics-dept-bookings");
        shown = texts(act.findViewById(R.id.fl_tag));
        // 李娜 booked no one today
        assertTrue(shown, shown.contains("预约·售/已带看") && shown.contains("李娜"));
    }

    /** A store with nothing under it yet, picked in the department filter, is the filter the screen shows. */
    @Test
    public void storeWithNothingUnderItPicked() {
        // A new store under parent department 10 with no follows or brokers yet.
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("dept_id", "13");
        shop.put("dept_name", "番禺三店");
        shop.put("dept_parent_id", "10");
        StubServer.store().insert("depts", shop);
        FragmentActivity act = openCustomerMenu("部门带看", AppointmentLookActivity.class, "statistics-dept-new-store");
        act.findViewById(R.id.ll_department).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = org.robolectric.Shadows.shadowOf(act).getNextStartedActivityForResult();
        Activity picked = pickDepartment(opened.intent, "星城总部", "番禺三店");
        org.robolectric.Shadows.shadowOf(act).callOnActivityResult(opened.requestCode, org.robolectric.Shadows.shadowOf(picked).getResultCode(),
                org.robolectric.Shadows.shadowOf(picked).getResultIntent());
        // The department label shows the picked store even though nothing lies under it.
        assertEquals("番禺三店", ((android.widget.TextView) act.findViewById(R.id.tv_department)).getText().toString());
    }
}
