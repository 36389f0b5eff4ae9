/*
 * Binds the time_picker layout: a LinearLayout root with two NumberPickers for hours and minutes,
 * AM and PM TextViews, and a TextSwitcher. inflate loads the layout and delegates to bind, which
 * resolves the five children by id in a fixed order and stops at the first absent one. Otherwise
 * it returns a holder whose final fields give direct access to those views.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.android.picker.NumberPicker;
import com.lorlania.starmate.R;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeAm;

  /**
   * This NumberPicker is the class imported from com.ai.android.picker, not
   * android.widget.NumberPicker. The layout must declare that class for the cast in bind to
   * succeed.
   */
  @NonNull
  public final NumberPicker timeHours;

  @NonNull
  public final NumberPicker timeMinutes;

  @NonNull
  public final TextView timePm;

  /**
   * The TextSwitcher is bound like the other children; this class gives it no content.
   */
  @NonNull
  public final TextSwitcher timeSwitcher;

  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView timeAm,
      @NonNull NumberPicker timeHours, @NonNull NumberPicker timeMinutes,
      @NonNull TextView timePm, @NonNull TextSwitcher timeSwitcher) {
    this.rootView = rootView;
    this.timeAm = timeAm;
    this.timeHours = timeHours;
    this.timeMinutes = timeMinutes;
    this.timePm = timePm;
    this.timeSwitcher = timeSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's layout params; attaching is a separate step.
    View root = inflater.inflate(R.layout.time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.time_am;
      // The order here is time_am, time_hours, time_minutes, time_pm, time_switcher, and that
      // order decides which missing view is reported first.
      TextView timeAm = (TextView) rootView.findViewById(id);
      if (timeAm == null) {
        break missingId;
      }

      id = R.id.time_hours;
      // If the view under time_hours is not the imported NumberPicker class, this cast throws
      // ClassCastException rather than reporting a missing id.
      NumberPicker timeHours = (NumberPicker) rootView.findViewById(id);
      if (timeHours == null) {
        break missingId;
      }

      id = R.id.time_minutes;
      NumberPicker timeMinutes = (NumberPicker) rootView.findViewById(id);
      if (timeMinutes == null) {
        break missingId;
      }

      id = R.id.time_pm;
      TextView timePm = (TextView) rootView.findViewById(id);
      if (timePm == null) {
        break missingId;
      }

      id = R.id.time_switcher;
      TextSwitcher timeSwitcher = (TextSwitcher) rootView.findViewById(id);
      if (timeSwitcher == null) {
        break missingId;
      }

      // All five children were found; the root cast still requires a LinearLayout at the top of
      // the layout.
      return new TimePickerBinding((LinearLayout) rootView, timeAm, timeHours, timeMinutes, timePm,
          timeSwitcher);
    }
    // For example, when only time_switcher is absent, id holds time_switcher at this point, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
