/*
 * Wraps the dialog_ymd_hms layout, a LinearLayout root with six WheelViews for year, month, day,
 * hour, minute and second. Either inflate overload builds the tree and routes it through bind.
 * bind looks up the six children one by one and constructs the binding only when all are present,
 * so callers can use each field without null checks. The first absent child ends binding with a
 * NullPointerException that names its resource.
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

public final class DialogYmdHmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView dateDay;

  @NonNull
  public final WheelView dateHour;

  @NonNull
  public final WheelView dateMinute;

  @NonNull
  public final WheelView dateMonth;

  @NonNull
  public final WheelView dateSecond;

  @NonNull
  public final WheelView dateYear;

  private DialogYmdHmsBinding(@NonNull LinearLayout rootView, @NonNull WheelView dateDay,
      @NonNull WheelView dateHour, @NonNull WheelView dateMinute, @NonNull WheelView dateMonth,
      @NonNull WheelView dateSecond, @NonNull WheelView dateYear) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.dateHour = dateHour;
    this.dateMinute = dateMinute;
    this.dateMonth = dateMonth;
    this.dateSecond = dateSecond;
    this.dateYear = dateYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYmdHmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYmdHmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent provide layout params; the actual attach is the
    // addView call, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ymd_hms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYmdHmsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // The order of checks decides which ID is reported. With both date_hour and date_second
    // missing, date_hour is checked first, so only it appears in the message.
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

      id = R.id.date_minute;
      WheelView dateMinute = rootView.findViewById(id);
      if (dateMinute == null) {
        break missingId;
      }

      id = R.id.date_month;
      WheelView dateMonth = rootView.findViewById(id);
      if (dateMonth == null) {
        break missingId;
      }

      id = R.id.date_second;
      WheelView dateSecond = rootView.findViewById(id);
      if (dateSecond == null) {
        break missingId;
      }

      id = R.id.date_year;
      WheelView dateYear = rootView.findViewById(id);
      if (dateYear == null) {
        break missingId;
      }

      return new DialogYmdHmsBinding((LinearLayout) rootView, dateDay, dateHour, dateMinute,
          dateMonth, dateSecond, dateYear);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
