/*
 * Binds the dialog_short_date_picker layout, a LinearLayout root with three NumberPicker children
 * for day, month and year, to final fields. Both inflate methods end in bind. bind looks up the
 * pickers in the order day, month, year, and either returns a binding that holds all three or
 * throws a NullPointerException that names the first one missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class DialogShortDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npMonth;

  @NonNull
  public final NumberPicker npYear;

  /**
   * Private, so instances come only from bind, after all three pickers were found.
   */
  private DialogShortDatePickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker npDay,
      @NonNull NumberPicker npMonth, @NonNull NumberPicker npYear) {
    this.rootView = rootView;
    this.npDay = npDay;
    this.npMonth = npMonth;
    this.npYear = npYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to derive layout params here; attaching is done separately below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_short_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error: with np_day present and both np_month and np_year missing, the
    // exception names np_month.
    missingId: {
      id = R.id.np_day;
      NumberPicker npDay = rootView.findViewById(id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.np_month;
      NumberPicker npMonth = rootView.findViewById(id);
      if (npMonth == null) {
        break missingId;
      }

      id = R.id.np_year;
      NumberPicker npYear = rootView.findViewById(id);
      if (npYear == null) {
        break missingId;
      }

      // All three pickers exist at this point; the cast still fails with a ClassCastException if
      // the root is not a LinearLayout.
      return new DialogShortDatePickerBinding((LinearLayout) rootView, npDay, npMonth, npYear);
    }
    // id is the id whose findViewById returned null and ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
