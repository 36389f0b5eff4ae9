/*
 * Checks how the assistant statistics screen bounds its time range. Each bound is set by opening a
 * row's popup, typing into the number fields of its date and time pickers and confirming. Minutes
 * are dropped, so a pick of 9:45 shows as 09:00. The confirm button either toasts a refusal when
 * start is not before end, or starts AssistantCountDetailActivity with both bounds as epoch-second
 * strings.
 */
package com.lorlania.broker.activities.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlania.starmate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class AssistantCountActivityTest {

    /** Start and end hours come from the date and time pickers; a start not before the end is refused. */
    @Test
    public void pickedHoursBoundTheStatistics() throws Exception {
        AssistantCountActivity act = Robolectric.buildActivity(AssistantCountActivity.class).setup().get();
        // Launches recorded during setup are cleared, so the null checked later reflects only the
        // refused confirm.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        pick(act, R.id.ll_count_end_time, 2024, 3, 5, 9, 45);
        assertEquals("2024-03-05 09:00", ((TextView) act.findViewById(R.id.tv_count_end_time)).getText().toString());

        // The end was truncated to 09:00, so a start of 10:00 comes after it and must be refused.
        pick(act, R.id.ll_count_start_time, 2024, 3, 5, 10, 0);
        act.findViewById(R.id.tv_assistancount_sure).performClick();
        assertEquals("开始时间须小于结束时间", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        // 8:30 truncates to 08:00, now before the 09:00 end.
        pick(act, R.id.ll_count_start_time, 2024, 3, 5, 8, 30);
        act.findViewById(R.id.tv_assistancount_sure).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(AssistantCountDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The expected value is parsed in the JVM's default zone and divided by 1000 for seconds,
        // matching the extras' format.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-03-05 08:00").getTime() / 1000;
        assertEquals(String.valueOf(start), detail.getStringExtra("starttime"));
        // The end extra is the start plus 3600, the single hour between 08:00 and 09:00.
        assertEquals(String.valueOf(start + 3600), detail.getStringExtra("endtime"));
    }

    /** Opens the popup of the row, types each value into its picker's field and confirms. */
    private static void pick(AssistantCountActivity act, int row, int year, int month, int day, int hour, int minute) {
        act.findViewById(row).performClick();
        // The application shadow tracks the most recently shown popup, which is the one this row
        // click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ViewGroup date = content.findViewById(R.id.datePicker_assistant_count);
        ViewGroup time = content.findViewById(R.id.timePicker_assistant_count);
        type(date, 0, year);
        type(date, 1, month);
        type(date, 2, day);
        type(time, 0, hour);
        type(time, 1, minute);
        content.findViewById(R.id.tv_sure).performClick();
        // Confirming must also dismiss the popup.
        assertFalse(popup.isShowing());
    }

    /** The number picker at index holds + , its field, - . */
    private static void type(ViewGroup picker, int index, int value) {
        ((EditText) ((ViewGroup) picker.getChildAt(index)).getChildAt(1)).setText(String.valueOf(value));
    }
}
