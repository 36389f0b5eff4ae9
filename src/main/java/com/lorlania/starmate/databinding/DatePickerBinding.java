/*
 * Turns the date_picker layout into an object with three NumberPicker fields for day, month and
 * year, using the NumberPicker class imported from com.ai.android.picker. The inflate overloads
 * build the tree and pass its root to bind. bind finds the three pickers by id in the order day,
 * month, year, throws on the first one missing, and otherwise builds the instance around the root
 * LinearLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.android.picker.NumberPicker;
import com.lorlania.starmate.R;

public final class DatePickerBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The cast in bind means the view with id date_day must be this NumberPicker type, or a
     * ClassCastException is thrown.
     */
    public final NumberPicker dateDay;

    public final NumberPicker dateMonth;

    public final NumberPicker dateYear;

    private DatePickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker dateDay,
            @NonNull NumberPicker dateMonth, @NonNull NumberPicker dateYear) {
        this.rootView = rootView;
        this.dateDay = dateDay;
        this.dateMonth = dateMonth;
        this.dateYear = dateYear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failure it holds the id of the picker that was not
        // found.
        int id;
        // A missing picker breaks out of this block and skips the return; e.g. if date_month and
        // date_year are both missing, date_day is found and the message names date_month.
        missingId: {
            id = R.id.date_day;
            NumberPicker dateDay = (NumberPicker) rootView.findViewById(id);
            if (dateDay == null) {
                break missingId;
            }

            id = R.id.date_month;
            NumberPicker dateMonth = (NumberPicker) rootView.findViewById(id);
            if (dateMonth == null) {
                break missingId;
            }

            id = R.id.date_year;
            NumberPicker dateYear = (NumberPicker) rootView.findViewById(id);
            if (dateYear == null) {
                break missingId;
            }

            // Reached only when all three pickers exist; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new DatePickerBinding((LinearLayout) rootView, dateDay, dateMonth, dateYear);
        }
        // For an unresolvable id, Resources.NotFoundException is thrown here instead of the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
