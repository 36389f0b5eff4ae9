/*
 * Binds the item_appointment_detail layout, whose root is itself a TextView, so the holder carries
 * no child fields and getRoot returns that TextView directly.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemAppointmentDetailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAppointmentDetailBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the optional addView below attaches the view to the parent
    // given.
    View root = inflater.inflate(R.layout.item_appointment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentDetailBinding bind(@NonNull View rootView) {
    // No child lookups are needed, so this null test and the TextView cast below are the only
    // checks before construction.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAppointmentDetailBinding((TextView) rootView);
  }
}
