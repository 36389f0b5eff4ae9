/*
 * Builds two auditor records from JSON with Jackson, shows them through AttAuditorAdapter in a
 * RecyclerView on a Robolectric activity, and checks the text each row binds and that a tap on a
 * row reports that row's position to the click listener. The list gets an explicit measure and
 * layout because its rows exist only after a layout pass.
 */
package com.lorlania.starmate.attendance.apply.create.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorlania.starmate.R;
import com.lorlania.starmate.attendance.apply.create.model.AttAuditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AttAuditorAdapterTest {

    @Test
    public void showsEachAuditorAndReportsTheClickedOne() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // The second record has no emp_no, so the number check on its row below expects the label
        // with nothing after it.
        ArrayList<AttAuditorInfo> auditors = new ArrayList<>(Arrays.asList(
                mapper.readValue("{\"emp_name\":\"王芳\",\"emp_no\":\"A001\",\"dept_name\":\"一店\",\"position_name\":\"店长\"}", AttAuditorInfo.class),
                mapper.readValue("{\"emp_name\":\"李强\",\"dept_name\":\"二店\"}", AttAuditorInfo.class)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        AttAuditorAdapter adapter = new AttAuditorAdapter(auditors);
        // A one-element array, because the listener lambda may capture only effectively final
        // locals; -1 means no click has arrived yet.
        int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        adapter.bindToRecyclerView(list);
        // Fixed, exact 480×800 specs; without this pass the list has no child views and the child
        // count checked below would not reach 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("王芳", ((TextView) first.findViewById(R.id.txt_broker_name)).getText().toString());
        assertEquals("工号: A001", ((TextView) first.findViewById(R.id.txt_broker_number)).getText().toString());
        assertEquals("工号: ", ((TextView) list.getChildAt(1).findViewById(R.id.txt_broker_number)).getText().toString());

        // The second row is adapter position 1, so clicked[0] goes from -1 to 1.
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }
}
