/*
 * Gives typed access to five TextViews in the item_att_dept_report_broker_day layout and to its
 * LinearLayout root. inflate creates the views from that resource and hands the root to bind,
 * while bind alone can wrap a root inflated elsewhere. bind confirms every id before the object is
 * built. The five ids and field names are the same as in ItemAttDeptReportBrokerDayHeadBinding;
 * only the layout resource differs.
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
 * 部门人员考情报表-单日
 */
public final class ItemAttDeptReportBrokerDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAmCheckCount;

  @NonNull
  public final TextView txtAskForLeave;

  @NonNull
  public final TextView txtBrokerName;

  @NonNull
  public final TextView txtPmCheckCount;

  @NonNull
  public final TextView txtRest;

  private ItemAttDeptReportBrokerDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAmCheckCount, @NonNull TextView txtAskForLeave,
      @NonNull TextView txtBrokerName, @NonNull TextView txtPmCheckCount,
      @NonNull TextView txtRest) {
    this.rootView = rootView;
    this.txtAmCheckCount = txtAmCheckCount;
    this.txtAskForLeave = txtAskForLeave;
    this.txtBrokerName = txtBrokerName;
    this.txtPmCheckCount = txtPmCheckCount;
    this.txtRest = txtRest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttDeptReportBrokerDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind receives the layout's own root; parent only supplies layout
   * params, and must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemAttDeptReportBrokerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_dept_report_broker_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If txt_am_check_count is found but txt_ask_for_leave is not, id still holds
   * R.id.txt_ask_for_leave when the block is left, and the message ends in id/txt_ask_for_leave;
   * the remaining three ids are not checked.
   */
  @NonNull
  public static ItemAttDeptReportBrokerDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_am_check_count;
      TextView txtAmCheckCount = rootView.findViewById(id);
      if (txtAmCheckCount == null) {
        break missingId;
      }

      id = R.id.txt_ask_for_leave;
      TextView txtAskForLeave = rootView.findViewById(id);
      if (txtAskForLeave == null) {
        break missingId;
      }

      id = R.id.txt_broker_name;
      TextView txtBrokerName = rootView.findViewById(id);
      if (txtBrokerName == null) {
        break missingId;
      }

      id = R.id.txt_pm_check_count;
      TextView txtPmCheckCount = rootView.findViewById(id);
      if (txtPmCheckCount == null) {
        break missingId;
      }

      id = R.id.txt_rest;
      TextView txtRest = rootView.findViewById(id);
      if (txtRest == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemAttDeptReportBrokerDayBinding((LinearLayout) rootView, txtAmCheckCount,
          txtAskForLeave, txtBrokerName, txtPmCheckCount, txtRest);
    }
    // getResourceName gives the package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
