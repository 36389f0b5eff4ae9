/*
 * Wraps a layout whose root is a LinearLayout holding two TextViews, so callers use typed fields
 * instead of looking views up by id. Either inflate overload builds the view tree and passes its
 * root to bind. bind looks up each child once and throws if one is absent, so every binding it
 * returns holds non-null views.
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

public final class AppointmentHeadItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvByCount;

  @NonNull
  public final TextView tvByTeam;

  private AppointmentHeadItemOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvByCount, @NonNull TextView tvByTeam) {
    this.rootView = rootView;
    this.tvByCount = tvByCount;
    this.tvByTeam = tvByTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentHeadItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentHeadItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below, so a caller passing attachToParent true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.appointment_head_item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentHeadItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view; for example, if
    // tv_by_count is found but tv_by_team is not, the exception names tv_by_team.
    missingId: {
      id = R.id.tv_by_count;
      TextView tvByCount = rootView.findViewById(id);
      if (tvByCount == null) {
        break missingId;
      }

      id = R.id.tv_by_team;
      TextView tvByTeam = rootView.findViewById(id);
      if (tvByTeam == null) {
        break missingId;
      }

      return new AppointmentHeadItemOrderBinding((LinearLayout) rootView, tvByCount, tvByTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
