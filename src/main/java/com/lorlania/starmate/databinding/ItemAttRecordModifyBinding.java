/*
 * Binds five text views under a ConstraintLayout root so callers can set their text directly. The
 * inflate overloads build the layout and delegate to bind. bind finds each view by id, memo first
 * and remark last, and either returns a binding holding them in final fields or throws a
 * NullPointerException that names the first id it could not resolve.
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

public final class ItemAttRecordModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtMemo;

  @NonNull
  public final TextView txtModifyOwner;

  @NonNull
  public final TextView txtModifyTime;

  @NonNull
  public final TextView txtRecordTime;

  @NonNull
  public final TextView txtRemark;

  /**
   * Kept private: instances exist only after bind has resolved every view.
   */
  private ItemAttRecordModifyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtMemo,
      @NonNull TextView txtModifyOwner, @NonNull TextView txtModifyTime,
      @NonNull TextView txtRecordTime, @NonNull TextView txtRemark) {
    this.rootView = rootView;
    this.txtMemo = txtMemo;
    this.txtModifyOwner = txtModifyOwner;
    this.txtModifyTime = txtModifyTime;
    this.txtRecordTime = txtRecordTime;
    this.txtRemark = txtRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is neither attached nor given
   * parent layout params.
   */
  @NonNull
  public static ItemAttRecordModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttRecordModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_record_modify, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttRecordModifyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup; on a break it holds the id that returned null, which
    // the code after the block needs.
    missingId: {
      id = R.id.txt_memo;
      TextView txtMemo = rootView.findViewById(id);
      if (txtMemo == null) {
        break missingId;
      }

      id = R.id.txt_modify_owner;
      TextView txtModifyOwner = rootView.findViewById(id);
      if (txtModifyOwner == null) {
        break missingId;
      }

      id = R.id.txt_modify_time;
      TextView txtModifyTime = rootView.findViewById(id);
      if (txtModifyTime == null) {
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

      // Reached only when all five views were found; the cast assumes the root element is a
      // ConstraintLayout.
      return new ItemAttRecordModifyBinding((ConstraintLayout) rootView, txtMemo, txtModifyOwner,
          txtModifyTime, txtRecordTime, txtRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
