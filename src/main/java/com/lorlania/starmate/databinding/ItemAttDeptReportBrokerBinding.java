/*
 * Gives typed access to the seven TextViews of the item_att_dept_report_broker layout and to its
 * LinearLayout root. Either inflate overload builds the layout from the resource and passes its
 * root to bind, or callers call bind on a root they already have. bind checks every id before the
 * object is built, so no field is ever null. Fields and id order match
 * ItemAttDeptReportBrokerHeadBinding one for one, while the layout resource differs.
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

/**
 * 部门人员考情报表
 */
public final class ItemAttDeptReportBrokerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the bound view itself cast to LinearLayout, so a root of another
   * class makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAskForLeave;

  @NonNull
  public final TextView txtAttCheck;

  @NonNull
  public final TextView txtBeLate;

  @NonNull
  public final TextView txtBrokerName;

  @NonNull
  public final TextView txtLeaveEarly;

  @NonNull
  public final TextView txtNotPresent;

  @NonNull
  public final TextView txtRest;

  private ItemAttDeptReportBrokerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAskForLeave, @NonNull TextView txtAttCheck, @NonNull TextView txtBeLate,
      @NonNull TextView txtBrokerName, @NonNull TextView txtLeaveEarly,
      @NonNull TextView txtNotPresent, @NonNull TextView txtRest) {
    this.rootView = rootView;
    this.txtAskForLeave = txtAskForLeave;
    this.txtAttCheck = txtAttCheck;
    this.txtBeLate = txtBeLate;
    this.txtBrokerName = txtBrokerName;
    this.txtLeaveEarly = txtLeaveEarly;
    this.txtNotPresent = txtNotPresent;
    this.txtRest = txtRest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttDeptReportBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the returned view is its own root, not parent; passing
   * parent still gives the root layout params of the parent's type. attachToParent true with a
   * null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static ItemAttDeptReportBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_dept_report_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in alphabetical order, from txt_ask_for_leave to txt_rest. The first
   * absent one ends the search, so with txt_be_late and txt_rest both missing, only txt_be_late is
   * named.
   */
  @NonNull
  public static ItemAttDeptReportBrokerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_ask_for_leave;
      TextView txtAskForLeave = rootView.findViewById(id);
      if (txtAskForLeave == null) {
        break missingId;
      }

      id = R.id.txt_att_check;
      TextView txtAttCheck = rootView.findViewById(id);
      if (txtAttCheck == null) {
        break missingId;
      }

      id = R.id.txt_be_late;
      TextView txtBeLate = rootView.findViewById(id);
      if (txtBeLate == null) {
        break missingId;
      }

      id = R.id.txt_broker_name;
      TextView txtBrokerName = rootView.findViewById(id);
      if (txtBrokerName == null) {
        break missingId;
      }

      id = R.id.txt_leave_early;
      TextView txtLeaveEarly = rootView.findViewById(id);
      if (txtLeaveEarly == null) {
        break missingId;
      }

      id = R.id.txt_not_present;
      TextView txtNotPresent = rootView.findViewById(id);
      if (txtNotPresent == null) {
        break missingId;
      }

      id = R.id.txt_rest;
      TextView txtRest = rootView.findViewById(id);
      if (txtRest == null) {
        break missingId;
      }

      // All seven arguments share the TextView type, so their order must follow the constructor's
      // parameter list, or fields would point at the wrong views without a compile error.
      return new ItemAttDeptReportBrokerBinding((LinearLayout) rootView, txtAskForLeave,
          txtAttCheck, txtBeLate, txtBrokerName, txtLeaveEarly, txtNotPresent, txtRest);
    }
    // Turns the id saved when the block was left into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
