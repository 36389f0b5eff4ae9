/*
 * Binds the date-and-hour picker dialog, whose LinearLayout root holds two WheelView widgets from
 * com.lorlania.broker.view, one for day and one for hour. inflate builds the tree and calls bind.
 * bind finds date_day and then date_hour, throwing an exception that names the first one missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.WheelView;
import com.lorlania.starmate.R;

/**
 *   @Description: 日期和小时选择
 */
@SuppressWarnings("all")
public final class DialogDateHourPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById is generic, so assigning its result to a WheelView inserts a cast. A view under
   * date_day of another class therefore fails with ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public final WheelView dateDay;

  @NonNull
  public final WheelView dateHour;

  private DialogDateHourPickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView dateDay,
      @NonNull WheelView dateHour) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.dateHour = dateHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateHourPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateHourPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. Attaching is the separate addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_hour_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateHourPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date_day;
      WheelView dateDay = rootView.findViewById(id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.date_hour;
      WheelView dateHour = rootView.findViewById(id);
      if (dateHour == null) {
        break missingId;
      }

      // Constructed only once both wheels are found; the root is cast, so a non-LinearLayout root
      // throws ClassCastException here.
      return new DialogDateHourPickerBinding((LinearLayout) rootView, dateDay, dateHour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
