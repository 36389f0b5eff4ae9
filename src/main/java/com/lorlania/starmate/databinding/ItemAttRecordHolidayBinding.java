/*
 * Binds a LinearLayout root and two TextViews. Either inflate overload builds the layout and calls
 * bind. bind looks up the time view first and then the title view, and returns a binding only if
 * both exist.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemAttRecordHolidayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHolidayTime;

  @NonNull
  public final TextView txtHolidayTitle;

  /**
   * Private, so that every instance passes through the null checks in bind.
   */
  private ItemAttRecordHolidayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtHolidayTime, @NonNull TextView txtHolidayTitle) {
    this.rootView = rootView;
    this.txtHolidayTime = txtHolidayTime;
    this.txtHolidayTitle = txtHolidayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttRecordHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttRecordHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the addView below does that when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_att_record_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttRecordHolidayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // If txt_holiday_time is missing, the title lookup never runs, so only the first absent id is
    // ever reported.
    missingId: {
      id = R.id.txt_holiday_time;
      TextView txtHolidayTime = rootView.findViewById(id);
      if (txtHolidayTime == null) {
        break missingId;
      }

      id = R.id.txt_holiday_title;
      TextView txtHolidayTitle = rootView.findViewById(id);
      if (txtHolidayTitle == null) {
        break missingId;
      }

      return new ItemAttRecordHolidayBinding((LinearLayout) rootView, txtHolidayTime,
          txtHolidayTitle);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
