/*
 * Binds a split-order layout rooted in a LinearLayout: two buttons, a LinearLayout under id
 * content, an FXMoneyEditText and five text views. bind looks up nine ids in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException with that id's resource
 * name. The binding is built only when all nine resolve. Callers then read the public final
 * fields, which are set once in the constructor.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.edit.FXMoneyEditText;

public final class LayoutPosSplitOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  /**
   * Typed as LinearLayout, so a view under id content of another type makes the assignment in bind
   * throw ClassCastException.
   */
  public final LinearLayout content;

  /**
   * Typed as FXMoneyEditText, so the view under money_edit must be that class or a subclass, or
   * bind throws ClassCastException on assignment.
   */
  public final FXMoneyEditText moneyEdit;

  public final TextView title;

  public final TextView txtCnMoney;

  public final TextView txtOrderMoney;

  public final TextView txtOrderNo;

  public final TextView txtSplitMoney;

  private LayoutPosSplitOrderBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
      LinearLayout content, FXMoneyEditText moneyEdit, TextView title, TextView txtCnMoney,
      TextView txtOrderMoney, TextView txtOrderNo, TextView txtSplitMoney) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.content = content;
    this.moneyEdit = moneyEdit;
    this.title = title;
    this.txtCnMoney = txtCnMoney;
    this.txtOrderMoney = txtOrderMoney;
    this.txtOrderNo = txtOrderNo;
    this.txtSplitMoney = txtSplitMoney;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPosSplitOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPosSplitOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, and the root is attached only by
    // addView when requested. parent must therefore be non-null in that case.
    View root = inflater.inflate(R.layout.layout_pos_split_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPosSplitOrderBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.money_edit;
      FXMoneyEditText moneyEdit = rootView.findViewById(id);
      if (moneyEdit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_cn_money;
      TextView txtCnMoney = rootView.findViewById(id);
      if (txtCnMoney == null) {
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

      id = R.id.txt_split_money;
      TextView txtSplitMoney = rootView.findViewById(id);
      if (txtSplitMoney == null) {
        break missingId;
      }

      return new LayoutPosSplitOrderBinding((LinearLayout) rootView, btnCancel, btnOk, content,
          moneyEdit, title, txtCnMoney, txtOrderMoney, txtOrderNo, txtSplitMoney);
    }
    // For example, if the first six lookups succeed and txt_order_money is missing, id equals
    // R.id.txt_order_money and that name is reported. txt_order_no and txt_split_money are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
