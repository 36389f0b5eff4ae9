/*
 * Gives typed access to the five TextViews of the item_att_dept_report_broker_day_head layout and
 * to its LinearLayout root. inflate builds the views from that resource and passes the root to
 * bind, or bind wraps a root inflated elsewhere. bind requires every id before it builds the
 * object. Its ids and fields match ItemAttDeptReportBrokerDayBinding, so the two rows line up
 * column for column.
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
 * 部门人员考情报表-单日表头
 */
public final class ItemAttDeptReportBrokerDayHeadBinding implements ViewBinding {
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

  private ItemAttDeptReportBrokerDayHeadBinding(@NonNull LinearLayout rootView,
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
  public static ItemAttDeptReportBrokerDayHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root rather than parent;
   * the parent only shapes the layout params. Passing true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static ItemAttDeptReportBrokerDayHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_dept_report_broker_day_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in alphabetical order of id; with txt_broker_name and txt_rest both absent,
   * the search stops at txt_broker_name and only that name appears in the exception.
   */
  @NonNull
  public static ItemAttDeptReportBrokerDayHeadBinding bind(@NonNull View rootView) {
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

      // Arguments of the same TextView type must keep the constructor's order; the cast throws
      // ClassCastException for a non-LinearLayout root.
      return new ItemAttDeptReportBrokerDayHeadBinding((LinearLayout) rootView, txtAmCheckCount,
          txtAskForLeave, txtBrokerName, txtPmCheckCount, txtRest);
    }
    // Maps the saved int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
