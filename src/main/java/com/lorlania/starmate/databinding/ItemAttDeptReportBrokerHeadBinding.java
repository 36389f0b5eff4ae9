/*
 * Gives typed access to the seven TextViews of the item_att_dept_report_broker_head layout and to
 * its LinearLayout root. inflate builds the layout from the resource and passes its root to bind,
 * while bind can also wrap a root inflated elsewhere. bind finds every id before building the
 * object, so no field is null. Fields, ids and their order are the same as in
 * ItemAttDeptReportBrokerBinding, so a head row and the rows below it expose the same column
 * names.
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
 * 部门人员考情报表-表头
 */
public final class ItemAttDeptReportBrokerHeadBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, which throws
   * ClassCastException for another root class.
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

  /**
   * Private, so only bind creates instances, after all seven lookups returned views.
   */
  private ItemAttDeptReportBrokerHeadBinding(@NonNull LinearLayout rootView,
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
  public static ItemAttDeptReportBrokerHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that the layout's own root, not parent, reaches bind;
   * parent still supplies layout params of its type. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemAttDeptReportBrokerHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_dept_report_broker_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked alphabetically from txt_ask_for_leave to txt_rest. If txt_att_check and
   * txt_not_present are both missing, the block is left at txt_att_check, so only that id is
   * reported and the later ones are not looked up.
   */
  @NonNull
  public static ItemAttDeptReportBrokerHeadBinding bind(@NonNull View rootView) {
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

      // All seven arguments are TextViews, so only their position tells the constructor which
      // field each fills; reordering them would still compile and swap the columns.
      return new ItemAttDeptReportBrokerHeadBinding((LinearLayout) rootView, txtAskForLeave,
          txtAttCheck, txtBeLate, txtBrokerName, txtLeaveEarly, txtNotPresent, txtRest);
    }
    // getResourceName converts the id left in id into package:type/entry form; an unknown id makes
    // it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
