/*
 * Drives the department search picker and the multi-select position picker with a logged-in
 * session. Each row is found by its text, and the test checks what the activity returns. Before
 * each test, setup loads the dynamic API, waits until it exists, and restores a saved session, all
 * before any activity starts. The row helper polls, saving a named screenshot on each pass, until
 * the text shows up in the list.
 */
package com.lorlania.utils.search.emp;

import static com.lorlania.starmate.push.UserSteps.show;
import static com.lorlania.starmate.push.UserSteps.textView;
import static com.lorlania.starmate.push.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlania.api.APIManager;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StartChainTest;
import com.lorlania.utils.search.dept.SearchDeptAct;
import com.lorlania.utils.search.emp.model.EmpPositionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The department and position pickers as the attendance screens open them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeptAndPositionPickersTest {

    @Before
    public void loggedIn() {
        APIManager.loadDynamicAPI();
        // The API appears some time after loading starts; polling until it is non-null ensures the
        // session and the list requests have an API to use.
        waitFor(() -> APIManager.getIApi() != null);
        StartChainTest.savedSession();
    }

    /**
     * Polls until a TextView with the text is inside the list, then climbs parents to the list's
     * direct child, which is the row item that takes the click.
     */
    private static View row(Activity act, int list, String text, String shot) {
        RecyclerView rv = act.findViewById(list);
        waitFor(() -> {
            show(act, shot);
            return textView(rv, text) != null;
        });
        View row = textView(rv, text);
        while (row.getParent() != rv) row = (View) row.getParent();
        return row;
    }

    /** AttendanceAct's 子级部门: the departments under the broker's own, searched by name. */
    @Test
    public void pickASubDepartment() {
        // The picker starts from department id "10".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDeptAct.class).putExtra("extra_data", "10");
        SearchDeptAct act = Robolectric.buildActivity(SearchDeptAct.class, intent).setup().get();
        row(act, R.id.content_dept, "海珠二店", "msgs-8-pick-dept");
        ((EditText) act.findViewById(R.id.et_search)).setText("天河");
        // Waits until the search has filtered out 海珠二店, so the next lookup cannot match a row from
        // the unfiltered list.
        waitFor(() -> show(act, "msgs-8-pick-dept-search") != null && textView(act.findViewById(R.id.content_dept), "海珠二店") == null);
        row(act, R.id.content_dept, "天河一店", "msgs-8-pick-dept-search").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // The picked department's id comes back under EXTRA_DEPT_ID; here 天河一店 is expected to be
        // "11".
        assertEquals("11", shadowOf(act).getResultIntent().getStringExtra(SearchDeptAct.EXTRA_DEPT_ID));
    }

    /** DepartmentAttSheetAct's position filter: nothing picked is refused; two picked come back. */
    @Test
    @SuppressWarnings("unchecked")
    public void pickPositions() {
        SelectEmpPositionAct act = Robolectric.buildActivity(SelectEmpPositionAct.class).setup().get();
        row(act, R.id.content_emp_position, "置业顾问", "msgs-8-pick-position");
        // The confirm button is the first child of the title bar's right-hand container.
        View confirm = ((LinearLayout) act.findViewById(R.id.ll_top_title_bar_right)).getChildAt(0);
        confirm.performClick();
        // Confirming with nothing selected shows this toast instead of returning a result.
        assertEquals("未选择任何职位", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 店长 is tapped first and 置业顾问 second; both must then be selected.
        row(act, R.id.content_emp_position, "店长", "msgs-8-pick-position").performClick();
        row(act, R.id.content_emp_position, "置业顾问", "msgs-8-pick-position").performClick();
        show(act, "msgs-8-pick-position");
        confirm.performClick();
        ArrayList<EmpPositionInfo> picked = (ArrayList<EmpPositionInfo>) shadowOf(act).getResultIntent()
                .getSerializableExtra(SelectEmpPositionAct.EXTRA_DATA);
        assertEquals(2, picked.size());
        // The first returned position is expected to be 店长.
        assertEquals("店长", picked.get(0).getPosName());
    }
}
