/*
 * Binds activity_appointment_detail, a LinearLayout root holding an ImageView, a LinearLayout and
 * three TextViews that bind looks up by ID. inflate hands the freshly inflated root to bind. The
 * private constructor is reached only after all five lookups succeed, so every public field is
 * non-null.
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

public final class ActivityAppointmentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llHouses;

  @NonNull
  public final TextView tvFollowTime;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvRemark;

  private ActivityAppointmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivState, @NonNull LinearLayout llHouses, @NonNull TextView tvFollowTime,
      @NonNull TextView tvFollower, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.llHouses = llHouses;
    this.tvFollowTime = tvFollowTime;
    this.tvFollower = tvFollower;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout_* attributes are dropped and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; a request to attach is
    // done by addView instead, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_appointment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentDetailBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks here with id left at the failing ID, so the lookup order iv_state,
    // ll_houses, tv_follow_time, tv_follower, tv_remark decides which ID is named when several are
    // absent.
    missingId: {
      id = R.id.iv_state;
      // The assignment casts the generic result, so a view of another class at iv_state throws
      // ClassCastException.
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_houses;
      LinearLayout llHouses = rootView.findViewById(id);
      if (llHouses == null) {
        break missingId;
      }

      id = R.id.tv_follow_time;
      TextView tvFollowTime = rootView.findViewById(id);
      if (tvFollowTime == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      TextView tvFollower = rootView.findViewById(id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Arguments match the field order.
      return new ActivityAppointmentDetailBinding((LinearLayout) rootView, ivState, llHouses,
          tvFollowTime, tvFollower, tvRemark);
    }
    // If only tv_remark is absent, the message ends in ":id/tv_remark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
