/*
 * Wraps a layout with a LinearLayout root and two TextViews, title1 and content1. The inflate
 * overloads create the view and pass it to bind. bind checks content1, then title1, and throws
 * with the resource name of the first one missing.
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

public final class AppointmentItemItemTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView title1;

  private AppointmentItemItemTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content1, @NonNull TextView title1) {
    this.rootView = rootView;
    this.content1 = content1;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentItemItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller receives a detached root to add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentItemItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView runs just when attachToParent is true,
    // in which case parent must not be null.
    View root = inflater.inflate(R.layout.appointment_item_item_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentItemItemTwoBinding bind(@NonNull View rootView) {
    int id;
    // content1 is looked up before title1, so if both are missing, the error reports content1.
    missingId: {
      id = R.id.content1;
      TextView content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or a ClassCastException
      // is thrown.
      return new AppointmentItemItemTwoBinding((LinearLayout) rootView, content1, title1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
