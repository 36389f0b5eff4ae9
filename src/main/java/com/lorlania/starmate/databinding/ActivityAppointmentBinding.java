/*
 * Holds the LinearLayout root of activity_appointment and its single required child, the
 * FrameLayout fl_tag. inflate passes the new tree to bind, which returns a holder only when fl_tag
 * is found, so flTag is never null in a constructed instance.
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

import com.lorlania.starmate.R;

public final class ActivityAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTag;

  private ActivityAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTag) {
    this.rootView = rootView;
    this.flTag = flTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes root the layout root
    // rather than the parent. An attach request with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its ID.
    int id;
    // If fl_tag is absent, the break skips the constructor and id still equals R.id.fl_tag for the
    // message below.
    missingId: {
      id = R.id.fl_tag;
      FrameLayout flTag = rootView.findViewById(id);
      if (flTag == null) {
        break missingId;
      }

      return new ActivityAppointmentBinding((LinearLayout) rootView, flTag);
    }
    // A layout without fl_tag makes this throw with a message ending in ":id/fl_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
