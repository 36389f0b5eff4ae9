/*
 * Holds the LinearLayout root of activity_appointmentlook and its one required child, the
 * FrameLayout fl_tag. bind returns a holder only when fl_tag is found and throws otherwise. Both
 * inflate overloads route through bind after inflating.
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

public final class ActivityAppointmentlookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTag;

  private ActivityAppointmentlookBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAppointmentlookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentlookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params, but attachToRoot false keeps the returned view as
    // the layout root. Attaching, if requested, needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_appointmentlook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentlookBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its ID.
    int id;
    // A missing fl_tag breaks out before the constructor with id equal to R.id.fl_tag, which
    // becomes the reported name.
    missingId: {
      id = R.id.fl_tag;
      FrameLayout flTag = rootView.findViewById(id);
      if (flTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A view of another class at fl_tag
      // already failed the cast at the lookup above.
      return new ActivityAppointmentlookBinding((LinearLayout) rootView, flTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
