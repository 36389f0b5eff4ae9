/*
 * Binds the five text views of one layout with a ConstraintLayout root. Callers inflate through
 * either overload or pass an existing root to bind. bind checks each child id in turn and, once
 * all are found, builds an instance whose final fields stay fixed; otherwise it throws naming the
 * missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemAttRecordCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtCheckBy;

  @NonNull
  public final TextView txtCheckOwner;

  @NonNull
  public final TextView txtCheckType;

  @NonNull
  public final TextView txtRecordTime;

  @NonNull
  public final TextView txtRemark;

  private ItemAttRecordCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtCheckBy, @NonNull TextView txtCheckOwner, @NonNull TextView txtCheckType,
      @NonNull TextView txtRecordTime, @NonNull TextView txtRemark) {
    this.rootView = rootView;
    this.txtCheckBy = txtCheckBy;
    this.txtCheckOwner = txtCheckOwner;
    this.txtCheckType = txtCheckType;
    this.txtRecordTime = txtRecordTime;
    this.txtRemark = txtRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttRecordCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttRecordCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; false keeps it from
    // attaching, so the explicit addView below decides that.
    View root = inflater.inflate(R.layout.item_att_record_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a child id is absent, and ClassCastException when rootView is
   * not a ConstraintLayout.
   */
  @NonNull
  public static ItemAttRecordCheckBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are absent the message names the
    // earliest one, for example txt_check_by before txt_remark.
    missingId: {
      id = R.id.txt_check_by;
      TextView txtCheckBy = rootView.findViewById(id);
      if (txtCheckBy == null) {
        break missingId;
      }

      id = R.id.txt_check_owner;
      TextView txtCheckOwner = rootView.findViewById(id);
      if (txtCheckOwner == null) {
        break missingId;
      }

      id = R.id.txt_check_type;
      TextView txtCheckType = rootView.findViewById(id);
      if (txtCheckType == null) {
        break missingId;
      }

      id = R.id.txt_record_time;
      TextView txtRecordTime = rootView.findViewById(id);
      if (txtRecordTime == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      return new ItemAttRecordCheckBinding((ConstraintLayout) rootView, txtCheckBy, txtCheckOwner,
          txtCheckType, txtRecordTime, txtRemark);
    }
    // getResourceName produces the full package-qualified name of id, giving a readable name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
