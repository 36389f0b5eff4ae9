/*
 * Opens the broker picker with the extras the leave application uses: a level URL, a pre-search
 * URL and a title. The test then picks an employee, either by walking down departments or by
 * typing in the search field. In the walk, each department tap starts another SearchBrokerAct,
 * which follow hands back so the next tap works on it. Every test starts from a fresh top-level
 * picker that is created after the session is restored.
 */
package com.lorlania.utils.search.emp;

import static com.lorlania.starmate.push.UserSteps.follow;
import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.utils.search.emp.model.SearchBrokerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The broker picker as the leave application opens it (为他人请假): departments level by level, or a search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchBrokerActTest {

    /**
     * The first-level picker created for each test; the department walk and the search both start
     * from it.
     */
    private SearchBrokerAct top;

    @Before
    public void openedByTheLeaveApplication() {
        APIManager.loadDynamicAPI();
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
        // The level URL lists departments and employees one level at a time, and the pre-search
        // URL serves the search box.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchBrokerAct.class)
                .putExtra("extra_request_url_level", new API().getGetDeptAndEmp())
                .putExtra("extra_request_url_pre_search", new API().getGetEmpPickEmps())
                .putExtra("extra_title", "员工");
        top = Robolectric.buildActivity(SearchBrokerAct.class, intent).setup().get();
    }

    /** Waits for the row with the text and taps it. */
    private static void tap(Activity act, String text, String shot) {
        // Polls with screenshots until the text appears, then clicks the enclosing row, the list's
        // direct child.
        RecyclerView list = act.findViewById(R.id.contact_recycler_view);
        waitFor(() -> {
            show(act, shot);
            return textView(list, text) != null;
        });
        View row = textView(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void pickABrokerDepartmentByDepartment() {
        tap(top, "星城总部", "msgs-7-pick-broker");
        // Tapping a department starts a new picker for its level, and the test continues on that
        // activity.
        SearchBrokerAct hq = follow(SearchBrokerAct.class, "msgs-7-pick-broker-hq");
        tap(hq, "天河一店", "msgs-7-pick-broker-hq");
        SearchBrokerAct shop = follow(SearchBrokerAct.class, "msgs-7-pick-broker-shop");
        tap(shop, "李娜", "msgs-7-pick-broker-shop");
        // The result is set on the innermost picker, the one whose list showed the broker.
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        SearchBrokerInfo picked = (SearchBrokerInfo) shadowOf(shop).getResultIntent().getSerializableExtra(SearchBrokerAct.EXTRA_DATA);
        assertNotNull(picked);
        assertEquals("李娜", picked.getEmpName());
    }

    @Test
    public void searchFindsTheBrokerByName() {
        ((EditText) top.findViewById(R.id.et_search)).setText("张");
        tap(top, "张伟", "msgs-7-pick-broker-search");
        assertEquals("张伟", ((SearchBrokerInfo) shadowOf(top).getResultIntent().getSerializableExtra(SearchBrokerAct.EXTRA_DATA)).getEmpName());
    }
}
