/*
 * Gives typed access to the house_detail_item_follow layout. It exposes a container and five
 * TextViews named for a follow-up entry's department, note, staff, time and type. inflate builds
 * the tree from the resource and passes it to bind. bind resolves the six children by id in the
 * order they are declared. It returns an instance only when all are present; otherwise it throws
 * for the first one missing. The root must be a LinearLayout, because bind casts it and getRoot
 * returns that type.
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

public final class HouseDetailItemFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyhouseDetailFollow;

  @NonNull
  public final TextView tvMyhouseDetailFollowDepartment;

  @NonNull
  public final TextView tvMyhouseDetailFollowNote;

  @NonNull
  public final TextView tvMyhouseDetailFollowStaff;

  @NonNull
  public final TextView tvMyhouseDetailFollowTime;

  @NonNull
  public final TextView tvMyhouseDetailFollowType;

  /**
   * Private, so an instance exists only after bind has found all six child views.
   */
  private HouseDetailItemFollowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyhouseDetailFollow,
      @NonNull TextView tvMyhouseDetailFollowDepartment,
      @NonNull TextView tvMyhouseDetailFollowNote, @NonNull TextView tvMyhouseDetailFollowStaff,
      @NonNull TextView tvMyhouseDetailFollowTime, @NonNull TextView tvMyhouseDetailFollowType) {
    this.rootView = rootView;
    this.llMyhouseDetailFollow = llMyhouseDetailFollow;
    this.tvMyhouseDetailFollowDepartment = tvMyhouseDetailFollowDepartment;
    this.tvMyhouseDetailFollowNote = tvMyhouseDetailFollowNote;
    this.tvMyhouseDetailFollowStaff = tvMyhouseDetailFollowStaff;
    this.tvMyhouseDetailFollowTime = tvMyhouseDetailFollowTime;
    this.tvMyhouseDetailFollowType = tvMyhouseDetailFollowType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseDetailItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent: the root is returned detached, and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseDetailItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent rather than
    // the row's root. The parent is still passed so the root gets layout params for it.
    View root = inflater.inflate(R.layout.house_detail_item_follow, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseDetailItemFollowBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if several ids are absent, only the first in
      // sequence is reported.
      id = R.id.ll_myhouse_detail_follow;
      LinearLayout llMyhouseDetailFollow = rootView.findViewById(id);
      if (llMyhouseDetailFollow == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_detail_follow_department;
      TextView tvMyhouseDetailFollowDepartment = rootView.findViewById(id);
      if (tvMyhouseDetailFollowDepartment == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_detail_follow_note;
      TextView tvMyhouseDetailFollowNote = rootView.findViewById(id);
      if (tvMyhouseDetailFollowNote == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_detail_follow_staff;
      TextView tvMyhouseDetailFollowStaff = rootView.findViewById(id);
      if (tvMyhouseDetailFollowStaff == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_detail_follow_time;
      TextView tvMyhouseDetailFollowTime = rootView.findViewById(id);
      if (tvMyhouseDetailFollowTime == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_detail_follow_type;
      TextView tvMyhouseDetailFollowType = rootView.findViewById(id);
      if (tvMyhouseDetailFollowType == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new HouseDetailItemFollowBinding((LinearLayout) rootView, llMyhouseDetailFollow,
          tvMyhouseDetailFollowDepartment, tvMyhouseDetailFollowNote, tvMyhouseDetailFollowStaff,
          tvMyhouseDetailFollowTime, tvMyhouseDetailFollowType);
    }
    // id was last set by the failing lookup, so the exception text carries that view's resource
    // name, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
