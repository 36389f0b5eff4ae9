/*
 * Keeps three NumberPickers (year, month, day) consistent as a date. Each picker reports its
 * changes back to this object, and every change runs notifyValueChange. That method narrows the
 * year, then the month, then the day, each to ranges that depend on the value just fixed.
 * setLimitation only stores bounds, so a call to notifyValueChange must follow for them to take
 * effect.
 */
package com.lorlania.broker.tools;

import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Joins three NumberPickers into a date: month 1–12, and days up to the month's length. An
 * optional start and end date bound what can be picked; the pickers' ranges follow the chosen
 * year and month.
 */
public class DatePickerController implements NumberPicker.OnValueChangeListener {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private Calendar mStart;
    private Calendar mEnd;

    public DatePickerController(NumberPicker year, NumberPicker month, NumberPicker day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        Calendar now = Calendar.getInstance();
        // Before any bounds are set, years run from 1970 to fifty past the current year.
        mYear.setMinValue(1970);
        mYear.setMaxValue(now.get(Calendar.YEAR) + 50);
        mYear.setValue(now.get(Calendar.YEAR));
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setValue(now.get(Calendar.MONTH) + 1);
        mDay.setMinValue(1);
        // The day starts with a 1–31 range. The notifyValueChange call at the end narrows it to
        // the current month's real length.
        mDay.setMaxValue(31);
        mDay.setValue(now.get(Calendar.DAY_OF_MONTH));
        mYear.setOnValueChangedListener(this);
        mMonth.setOnValueChangedListener(this);
        mDay.setOnValueChangedListener(this);
        // This runs once before any user change, so today's date is fitted to its month even if no
        // listener ever fires.
        notifyValueChange();
    }

    /** The first and last dates that can be picked; either may be null for no bound. */
    public void setLimitation(Calendar start, Calendar end) {
        // The bounds are only stored here. The pickers keep their old ranges and values until
        // notifyValueChange runs.
        mStart = start;
        mEnd = end;
    }

    /** Fits the pickers' ranges to the bounds and the chosen month, and their values into them. */
    public void notifyValueChange() {
        int yearMin = mStart != null ? mStart.get(Calendar.YEAR) : 1970;
        int yearMax = mEnd != null ? mEnd.get(Calendar.YEAR) : Calendar.getInstance().get(Calendar.YEAR) + 50;
        int year = clampRange(mYear, yearMin, yearMax);

        // Month bounds apply only in a bound's own year. If start falls in March of year Y, then
        // choosing Y limits months to 3–12, and any other year allows 1–12.
        int monthMin = mStart != null && year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1;
        int monthMax = mEnd != null && year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12;
        int month = clampRange(mMonth, monthMin, monthMax);

        Calendar c = Calendar.getInstance();
        // After clear, the calendar holds day 1 of the chosen month, so the lenient calendar
        // cannot roll into the next month. getActualMaximum then gives the month's length, for
        // example 29 for a leap-year February.
        c.clear();
        c.set(year, month - 1, 1);
        int dayMin = mStart != null && year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH) + 1
                ? mStart.get(Calendar.DAY_OF_MONTH) : 1;
        int dayMax = mEnd != null && year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1
                ? mEnd.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        clampRange(mDay, dayMin, dayMax);
    }

    private static int clampRange(NumberPicker picker, int min, int max) {
        // Crossed bounds, with an end before the start, collapse the range to the single value
        // min.
        if (max < min) {
            max = min;
        }
        int value = Math.max(min, Math.min(picker.getValue(), max));
        // the range is widened first so the new bounds never exclude the current value midway
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(Math.max(max, picker.getMaxValue()));
        picker.setValue(value);
        // Example: a day picker at 31 with range 1–31 moving to a 28-day month first gets value 28
        // inside the old range, then narrows to 1–28 and sets 28 again.
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return value;
    }

    /** The chosen date as {year, month (1–12), day}. */
    public int[] getTime() {
        return new int[]{mYear.getValue(), mMonth.getValue(), mDay.getValue()};
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        notifyValueChange();
    }
}
