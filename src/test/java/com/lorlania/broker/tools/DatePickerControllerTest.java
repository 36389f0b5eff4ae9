/*
 * Drives a DatePickerController over three NumberPickers. After each change, notifyValueChange
 * sets the day picker's range to the month's length and to any window from setLimitation. getTime
 * then returns year, month counted from 1 and day.
 */
package com.lorlania.broker.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.NumberPicker;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DatePickerControllerTest {

    /** Days follow the month's length, and a date outside the allowed window is pulled into it. */
    @Test
    public void daysFollowTheMonthAndTheWindowBoundsTheDate() {
        Application app = RuntimeEnvironment.getApplication();
        NumberPicker year = new NumberPicker(app);
        NumberPicker month = new NumberPicker(app);
        NumberPicker day = new NumberPicker(app);
        DatePickerController controller = new DatePickerController(year, month, day);

        // NumberPicker.setValue fires no change listener, so notifyValueChange is called by hand
        // after the values are set.
        year.setValue(2024);
        month.setValue(2);
        day.setValue(31);
        controller.notifyValueChange();
        // Day 31 in month 2 of a leap year clamps to 29.
        assertEquals(29, day.getMaxValue());
        assertArrayEquals(new int[]{2024, 2, 29}, controller.getTime());

        // the follow-up search allows the last seven days only
        Calendar end = new GregorianCalendar(2024, Calendar.MARCH, 5);
        Calendar start = (Calendar) end.clone();
        // Seven days back from day 5 of month 3 crosses into a 29-day month: 29 + 5 - 7 = 27.
        start.add(Calendar.DATE, -7);
        controller.setLimitation(start, end);
        controller.notifyValueChange();
        assertArrayEquals(new int[]{2024, 2, 29}, controller.getTime());
        // The window starts on day 27 of month 2, so that becomes the day minimum, and day 29
        // stays inside it.
        assertEquals(27, day.getMinValue());

        month.setValue(3);
        day.setValue(20);
        controller.notifyValueChange();
        // Day 20 of month 3 lies past the window's end and is pulled back to it, day 5.
        assertArrayEquals(new int[]{2024, 3, 5}, controller.getTime());
    }
}
