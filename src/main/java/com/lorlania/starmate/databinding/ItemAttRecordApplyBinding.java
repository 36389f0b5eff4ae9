/*
 * Provides typed access to the five text views of one layout under a ConstraintLayout root.
 * inflate builds the layout, adds it to parent only when asked, then calls bind. bind looks the
 * views up by id in declaration order and either returns the binding or throws a
 * NullPointerException carrying the resource name of the first view it could not find.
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

public final class ItemAttRecordApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtApplyType;

  @NonNull
  public final TextView txtRecordTime;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtReviewOwner;

  @NonNull
  public final TextView txtReviewStatus;

  /**
   * Called only from bind, with views already checked for null, so every public field is non-null.
   */
  private ItemAttRecordApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtApplyType, @NonNull TextView txtRecordTime, @NonNull TextView txtRemark,
      @NonNull TextView txtReviewOwner, @NonNull TextView txtReviewStatus) {
    this.rootView = rootView;
    this.txtApplyType = txtApplyType;
    this.txtRecordTime = txtRecordTime;
    this.txtRemark = txtRemark;
    this.txtReviewOwner = txtReviewOwner;
    this.txtReviewStatus = txtReviewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root is not attached and gets no parent-derived layout params.
   */
  @NonNull
  public static ItemAttRecordApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttRecordApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_record_apply, parent, false);
    // parent must not be null here, because addView on a null parent would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttRecordApplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path; id is assigned
    // before each lookup, so it always names the last view tried.
    missingId: {
      id = R.id.txt_apply_type;
      TextView txtApplyType = rootView.findViewById(id);
      if (txtApplyType == null) {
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

      id = R.id.txt_review_owner;
      TextView txtReviewOwner = rootView.findViewById(id);
      if (txtReviewOwner == null) {
        break missingId;
      }

      id = R.id.txt_review_status;
      TextView txtReviewStatus = rootView.findViewById(id);
      if (txtReviewStatus == null) {
        break missingId;
      }

      return new ItemAttRecordApplyBinding((ConstraintLayout) rootView, txtApplyType, txtRecordTime,
          txtRemark, txtReviewOwner, txtReviewStatus);
    }
    // For example, if txt_remark is absent, the first two lookups succeed and the message ends
    // with the full name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
