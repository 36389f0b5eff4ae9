/*
 * Gives typed access to the views of the item_pos_pay_order layout so callers can set their text
 * without repeated lookups. Both inflate overloads build the view tree and optionally add it to a
 * parent. They then hand the root to bind, which resolves each required child by ID and throws a
 * NullPointerException naming the first ID it cannot find. An instance only holds these references
 * and keeps no other state.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemPosPayOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind casts the root itself into this field rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView txtBroker;

  @NonNull
  public final TextView txtBuildInfo;

  @NonNull
  public final TextView txtDealTime;

  @NonNull
  public final TextView txtOrderMoney;

  @NonNull
  public final TextView txtOrderNo;

  @NonNull
  public final TextView txtOrderState;

  @NonNull
  public final TextView txtOrderType;

  @NonNull
  public final TextView txtTitleBuildInfo;

  private ItemPosPayOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull Guideline guideline,
      @NonNull TextView txtBroker, @NonNull TextView txtBuildInfo, @NonNull TextView txtDealTime,
      @NonNull TextView txtOrderMoney, @NonNull TextView txtOrderNo,
      @NonNull TextView txtOrderState, @NonNull TextView txtOrderType,
      @NonNull TextView txtTitleBuildInfo) {
    this.rootView = rootView;
    this.content = content;
    this.guideline = guideline;
    this.txtBroker = txtBroker;
    this.txtBuildInfo = txtBuildInfo;
    this.txtDealTime = txtDealTime;
    this.txtOrderMoney = txtOrderMoney;
    this.txtOrderNo = txtOrderNo;
    this.txtOrderState = txtOrderState;
    this.txtOrderType = txtOrderType;
    this.txtTitleBuildInfo = txtTitleBuildInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when a parent is given: the parent only supplies layout
    // params, and attaching is done below so that bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_pos_pay_order, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosPayOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view; for example, if guideline is found but txt_broker is not, the
    // message names txt_broker and the later lookups never run.
    missingId: {
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.txt_broker;
      TextView txtBroker = rootView.findViewById(id);
      if (txtBroker == null) {
        break missingId;
      }

      id = R.id.txt_build_info;
      TextView txtBuildInfo = rootView.findViewById(id);
      if (txtBuildInfo == null) {
        break missingId;
      }

      id = R.id.txt_deal_time;
      TextView txtDealTime = rootView.findViewById(id);
      if (txtDealTime == null) {
        break missingId;
      }

      id = R.id.txt_order_money;
      TextView txtOrderMoney = rootView.findViewById(id);
      if (txtOrderMoney == null) {
        break missingId;
      }

      id = R.id.txt_order_no;
      TextView txtOrderNo = rootView.findViewById(id);
      if (txtOrderNo == null) {
        break missingId;
      }

      id = R.id.txt_order_state;
      TextView txtOrderState = rootView.findViewById(id);
      if (txtOrderState == null) {
        break missingId;
      }

      id = R.id.txt_order_type;
      TextView txtOrderType = rootView.findViewById(id);
      if (txtOrderType == null) {
        break missingId;
      }

      id = R.id.txt_title_build_info;
      TextView txtTitleBuildInfo = rootView.findViewById(id);
      if (txtTitleBuildInfo == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeeded.
      return new ItemPosPayOrderBinding((ConstraintLayout) rootView, content, guideline, txtBroker,
          txtBuildInfo, txtDealTime, txtOrderMoney, txtOrderNo, txtOrderState, txtOrderType,
          txtTitleBuildInfo);
    }
    // getResourceName turns the numeric ID back into its readable package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
