/*
 * Gives typed access to the views of layout appointmentlook_select_option, so callers read fields
 * instead of calling findViewById. Either inflate method builds the layout and passes its root to
 * bind. bind looks up every required child by ID, throws as soon as one is absent, and only then
 * builds the object. getRoot returns the top LinearLayout, for setContentView or for adding to a
 * parent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class AppointmentlookSelectOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDepartment;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llDepartment;

  /**
   * Not a separate child: bind fills this with the root view itself, so it and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llSelectoptionRoot;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvTime;

  private AppointmentlookSelectOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDepartment, @NonNull ImageView ivTime,
      @NonNull LinearLayout llDepartment, @NonNull LinearLayout llSelectoptionRoot,
      @NonNull LinearLayout llTime, @NonNull TextView tvDepartment, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivDepartment = ivDepartment;
    this.ivTime = ivTime;
    this.llDepartment = llDepartment;
    this.llSelectoptionRoot = llSelectoptionRoot;
    this.llTime = llTime;
    this.tvDepartment = tvDepartment;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentlookSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentlookSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so parent only supplies layout parameters; the view is
    // added by hand below. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.appointmentlook_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentlookSelectOptionBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so after any break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.iv_department;
      ImageView ivDepartment = rootView.findViewById(id);
      if (ivDepartment == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ll_department;
      LinearLayout llDepartment = rootView.findViewById(id);
      if (llDepartment == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout llSelectoptionRoot = (LinearLayout) rootView;

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = rootView.findViewById(id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new AppointmentlookSelectOptionBinding((LinearLayout) rootView, ivDepartment, ivTime,
          llDepartment, llSelectoptionRoot, llTime, tvDepartment, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/name form, e.g. a missing tv_time
    // gives a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
