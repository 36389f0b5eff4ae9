/*
 * Gives typed access to the receipt list item's views: a generate button and eight text fields.
 * Both inflate overloads inflate item_receipt and pass its root to bind. bind finds each child by
 * ID and either builds the binding or throws, naming the first missing view. The fields are final,
 * so an instance stays tied to one view tree.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final TextView txtEmp;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtPayerInfo;

  @NonNull
  public final TextView txtReceiptAbstract;

  @NonNull
  public final TextView txtReceiptNo;

  @NonNull
  public final TextView txtReceiveTime;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtSupervisor;

  private ItemReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGenerate,
      @NonNull TextView txtEmp, @NonNull TextView txtMoney, @NonNull TextView txtPayerInfo,
      @NonNull TextView txtReceiptAbstract, @NonNull TextView txtReceiptNo,
      @NonNull TextView txtReceiveTime, @NonNull TextView txtRemark,
      @NonNull TextView txtSupervisor) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.txtEmp = txtEmp;
    this.txtMoney = txtMoney;
    this.txtPayerInfo = txtPayerInfo;
    this.txtReceiptAbstract = txtReceiptAbstract;
    this.txtReceiptNo = txtReceiptNo;
    this.txtReceiveTime = txtReceiveTime;
    this.txtRemark = txtRemark;
    this.txtSupervisor = txtSupervisor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand below, while parent still supplies
    // LayoutParams; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed; checks run in
    // field order and only the first missing view is reported.
    missingId: {
      id = R.id.btn_generate;
      Button btnGenerate = rootView.findViewById(id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.txt_emp;
      TextView txtEmp = rootView.findViewById(id);
      if (txtEmp == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = rootView.findViewById(id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_payer_info;
      TextView txtPayerInfo = rootView.findViewById(id);
      if (txtPayerInfo == null) {
        break missingId;
      }

      id = R.id.txt_receipt_abstract;
      TextView txtReceiptAbstract = rootView.findViewById(id);
      if (txtReceiptAbstract == null) {
        break missingId;
      }

      id = R.id.txt_receipt_no;
      TextView txtReceiptNo = rootView.findViewById(id);
      if (txtReceiptNo == null) {
        break missingId;
      }

      id = R.id.txt_receive_time;
      TextView txtReceiveTime = rootView.findViewById(id);
      if (txtReceiveTime == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txt_supervisor;
      TextView txtSupervisor = rootView.findViewById(id);
      if (txtSupervisor == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemReceiptBinding((ConstraintLayout) rootView, btnGenerate, txtEmp, txtMoney,
          txtPayerInfo, txtReceiptAbstract, txtReceiptNo, txtReceiveTime, txtRemark, txtSupervisor);
    }
    // Example: with txt_money absent, the button and txt_emp checks pass, id holds R.id.txt_money
    // at the break, and the message ends with a name like com.lorlania.starmate:id/txt_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
