/*
 * Wraps the dialog_ymd layout: a LinearLayout root with year, month, day and AM/PM WheelViews plus
 * the FrameLayout layoutAmpm. inflate creates the tree and passes it to bind, which resolves all
 * five children by ID before constructing the binding, so every field is non-null once an instance
 * exists. A missing child stops the lookup and raises a NullPointerException naming that child's
 * resource.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.WheelView;
import com.lorlania.starmate.R;

public final class DialogYmdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView dateAmPm;

  @NonNull
  public final WheelView dateDay;

  @NonNull
  public final WheelView dateMonth;

  @NonNull
  public final WheelView dateYear;

  @NonNull
  public final FrameLayout layoutAmpm;

  private DialogYmdBinding(@NonNull LinearLayout rootView, @NonNull WheelView dateAmPm,
      @NonNull WheelView dateDay, @NonNull WheelView dateMonth, @NonNull WheelView dateYear,
      @NonNull FrameLayout layoutAmpm) {
    this.rootView = rootView;
    this.dateAmPm = dateAmPm;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.dateYear = dateYear;
    this.layoutAmpm = layoutAmpm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYmdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the root is added by
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_ymd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYmdBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // Lookups go in alphabetical field order, so date_am_pm is checked first. If it is absent, id
    // still holds R.id.date_am_pm and the message reports it, even when the other four views
    // exist.
    missingId: {
      id = R.id.date_am_pm;
      WheelView dateAmPm = rootView.findViewById(id);
      if (dateAmPm == null) {
        break missingId;
      }

      id = R.id.date_day;
      WheelView dateDay = rootView.findViewById(id);
      if (dateDay == null) {
        break missingId;
      }

      id = R.id.date_month;
      WheelView dateMonth = rootView.findViewById(id);
      if (dateMonth == null) {
        break missingId;
      }

      id = R.id.date_year;
      WheelView dateYear = rootView.findViewById(id);
      if (dateYear == null) {
        break missingId;
      }

      id = R.id.layout_ampm;
      FrameLayout layoutAmpm = rootView.findViewById(id);
      if (layoutAmpm == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogYmdBinding((LinearLayout) rootView, dateAmPm, dateDay, dateMonth, dateYear,
          layoutAmpm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
