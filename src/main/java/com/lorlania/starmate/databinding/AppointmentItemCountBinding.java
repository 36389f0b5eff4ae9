/*
 * Wraps a small layout with a LinearLayout root and a single ImageView child, exposed as
 * ivLefttop. The inflate overloads build the view and call bind. bind checks that one id and
 * either returns the binding or throws, naming the id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class AppointmentItemCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLefttop;

  private AppointmentItemCountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLefttop) {
    this.rootView = rootView;
    this.ivLefttop = ivLefttop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attaching, the returned root is detached and has no parent layout
   * params.
   */
  @NonNull
  public static AppointmentItemCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentItemCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_item_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentItemCountBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the labeled block has a single exit: if iv_lefttop is absent,
    // id still holds it and the exception names it.
    missingId: {
      id = R.id.iv_lefttop;
      ImageView ivLefttop = rootView.findViewById(id);
      if (ivLefttop == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new AppointmentItemCountBinding((LinearLayout) rootView, ivLefttop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
