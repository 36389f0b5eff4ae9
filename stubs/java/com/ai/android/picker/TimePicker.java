// Stands in for the number/date/time picker library (com.ai.android.picker): a time of day picked with hour (0-23)
// and minute pickers (now at first).
package com.ai.android.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

public class TimePicker extends LinearLayout {
    private final NumberPicker hour, minute;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        hour = new NumberPicker(context);
        minute = new NumberPicker(context);
        hour.setRange(0, 23);
        minute.setRange(0, 59);
        hour.setCurrent(now.get(Calendar.HOUR_OF_DAY));
        minute.setCurrent(now.get(Calendar.MINUTE));
        addView(hour, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(minute, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public int getHourOfDay() {
        return hour.getCurrent();
    }

    public int getMinute() {
        return minute.getCurrent();
    }
}
