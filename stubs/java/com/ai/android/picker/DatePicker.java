// Stands in for the number/date/time picker library (com.ai.android.picker): a date picked with year, month and day
// pickers (today at first); the day range follows the month.
package com.ai.android.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePicker extends LinearLayout {
    private final NumberPicker year, month, day;
    private final Calendar calendar = Calendar.getInstance();

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        year = new NumberPicker(context);
        month = new NumberPicker(context);
        day = new NumberPicker(context);
        year.setRange(1900, 2100);
        month.setRange(1, 12);
        year.setCurrent(calendar.get(Calendar.YEAR));
        month.setCurrent(calendar.get(Calendar.MONTH) + 1);
        updateDays();
        day.setCurrent(calendar.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnChangedListener changed = (picker, oldVal, newVal) -> updateDays();
        year.setOnChangeListener(changed);
        month.setOnChangeListener(changed);
        addView(year, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(month, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getCurrent(), month.getCurrent() - 1, 1);
        day.setRange(1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year.getCurrent();
    }

    /** The month, 0 for January (as Calendar.MONTH). */
    public int getMonth() {
        return month.getCurrent() - 1;
    }

    public int getDay() {
        return day.getCurrent();
    }
}
