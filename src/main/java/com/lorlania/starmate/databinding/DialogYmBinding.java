/*
 * Wraps the dialog_ym layout, a LinearLayout root holding two WheelView children for month and
 * year, and exposes both as fields. inflate builds the view tree and hands it to bind. bind looks
 * up each child by ID and builds the binding only when both are found; otherwise it throws with
 * the resource name of the missing ID.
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

public final class DialogYmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView dateMonth;

  @NonNull
  public final WheelView dateYear;

  private DialogYmBinding(@NonNull LinearLayout rootView, @NonNull WheelView dateMonth,
      @NonNull WheelView dateYear) {
    this.rootView = rootView;
    this.dateMonth = dateMonth;
    this.dateYear = dateYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only supplies layout params; addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYmBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID for the error message.
    int id;
    // Lookups break out of this block at the first miss. For example, if date_month is found but
    // date_year is not, id is left as R.id.date_year and the exception below names that view.
    missingId: {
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

      return new DialogYmBinding((LinearLayout) rootView, dateMonth, dateYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
