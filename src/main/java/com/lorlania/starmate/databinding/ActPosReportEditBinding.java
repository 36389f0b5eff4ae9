/*
 * Binds the report-editing layout to twenty-one typed fields: a save button, a remark box, eight
 * row containers, eight text views named like them, an extra prefix text view, and a nested
 * title-bar binding. Both inflate overloads end in bind. bind requires every one of these IDs to
 * resolve before it calls the private constructor. When an ID is missing, bind stops and throws a
 * NullPointerException that names the first missing ID, so an instance with only some of its views
 * is never produced.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * Every field is public and final, so callers read the views directly but cannot replace them
 * after construction.
 */
public final class ActPosReportEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edRemark;

  @NonNull
  public final LinearLayout layoutBroker;

  @NonNull
  public final LinearLayout layoutHouse;

  @NonNull
  public final LinearLayout layoutMoney;

  @NonNull
  public final LinearLayout layoutPayerMobile;

  @NonNull
  public final LinearLayout layoutPayerName;

  @NonNull
  public final LinearLayout layoutReceiptNo;

  @NonNull
  public final LinearLayout layoutReferNo;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtBroker;

  @NonNull
  public final TextView txtHouse;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtPayerMobile;

  @NonNull
  public final TextView txtPayerName;

  /**
   * This is the only text view with no same-named LinearLayout field. Like all the others, it is
   * still required by bind.
   */
  @NonNull
  public final TextView txtPrefix;

  @NonNull
  public final TextView txtReceiptNo;

  @NonNull
  public final TextView txtReferNo;

  @NonNull
  public final TextView txtReport;

  /**
   * The twenty parameters after rootView follow the field declaration order exactly. Many share
   * the type TextView or LinearLayout, so a reordered argument compiles but binds a field to the
   * wrong view.
   */
  private ActPosReportEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText edRemark, @NonNull LinearLayout layoutBroker,
      @NonNull LinearLayout layoutHouse, @NonNull LinearLayout layoutMoney,
      @NonNull LinearLayout layoutPayerMobile, @NonNull LinearLayout layoutPayerName,
      @NonNull LinearLayout layoutReceiptNo, @NonNull LinearLayout layoutReferNo,
      @NonNull LinearLayout layoutReport, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtBroker, @NonNull TextView txtHouse, @NonNull TextView txtMoney,
      @NonNull TextView txtPayerMobile, @NonNull TextView txtPayerName, @NonNull TextView txtPrefix,
      @NonNull TextView txtReceiptNo, @NonNull TextView txtReferNo, @NonNull TextView txtReport) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edRemark = edRemark;
    this.layoutBroker = layoutBroker;
    this.layoutHouse = layoutHouse;
    this.layoutMoney = layoutMoney;
    this.layoutPayerMobile = layoutPayerMobile;
    this.layoutPayerName = layoutPayerName;
    this.layoutReceiptNo = layoutReceiptNo;
    this.layoutReferNo = layoutReferNo;
    this.layoutReport = layoutReport;
    this.titleBar = titleBar;
    this.txtBroker = txtBroker;
    this.txtHouse = txtHouse;
    this.txtMoney = txtMoney;
    this.txtPayerMobile = txtPayerMobile;
    this.txtPayerName = txtPayerName;
    this.txtPrefix = txtPrefix;
    this.txtReceiptNo = txtReceiptNo;
    this.txtReferNo = txtReferNo;
    this.txtReport = txtReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPosReportEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, because it is used directly for
   * addView.
   */
  @NonNull
  public static ActPosReportEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own LinearLayout, since an
    // attached inflate returns the parent. The separate addView then applies the caller's choice.
    View root = inflater.inflate(R.layout.act_pos_report_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPosReportEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups follow alphabetical order of field name, from btn_save to txt_report. For example,
    // if layout_money and txt_money are both absent, layout_money is reached first, so it alone is
    // reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ed_remark;
      EditText edRemark = rootView.findViewById(id);
      if (edRemark == null) {
        break missingId;
      }

      id = R.id.layout_broker;
      LinearLayout layoutBroker = rootView.findViewById(id);
      if (layoutBroker == null) {
        break missingId;
      }

      id = R.id.layout_house;
      LinearLayout layoutHouse = rootView.findViewById(id);
      if (layoutHouse == null) {
        break missingId;
      }

      id = R.id.layout_money;
      LinearLayout layoutMoney = rootView.findViewById(id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = R.id.layout_payer_mobile;
      LinearLayout layoutPayerMobile = rootView.findViewById(id);
      if (layoutPayerMobile == null) {
        break missingId;
      }

      id = R.id.layout_payer_name;
      LinearLayout layoutPayerName = rootView.findViewById(id);
      if (layoutPayerName == null) {
        break missingId;
      }

      id = R.id.layout_receipt_no;
      LinearLayout layoutReceiptNo = rootView.findViewById(id);
      if (layoutReceiptNo == null) {
        break missingId;
      }

      id = R.id.layout_refer_no;
      LinearLayout layoutReferNo = rootView.findViewById(id);
      if (layoutReferNo == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = rootView.findViewById(id);
      if (layoutReport == null) {
        break missingId;
      }

      // The title bar sits between layout_report and txt_broker in the order. A missing title bar
      // therefore stops binding before any of the nine text views are checked.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The field keeps the nested TopTitleBarBinding made from the found view, not the raw view.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_broker;
      TextView txtBroker = rootView.findViewById(id);
      if (txtBroker == null) {
        break missingId;
      }

      id = R.id.txt_house;
      TextView txtHouse = rootView.findViewById(id);
      if (txtHouse == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = rootView.findViewById(id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_payer_mobile;
      TextView txtPayerMobile = rootView.findViewById(id);
      if (txtPayerMobile == null) {
        break missingId;
      }

      id = R.id.txt_payer_name;
      TextView txtPayerName = rootView.findViewById(id);
      if (txtPayerName == null) {
        break missingId;
      }

      id = R.id.txt_prefix;
      TextView txtPrefix = rootView.findViewById(id);
      if (txtPrefix == null) {
        break missingId;
      }

      id = R.id.txt_receipt_no;
      TextView txtReceiptNo = rootView.findViewById(id);
      if (txtReceiptNo == null) {
        break missingId;
      }

      id = R.id.txt_refer_no;
      TextView txtReferNo = rootView.findViewById(id);
      if (txtReferNo == null) {
        break missingId;
      }

      id = R.id.txt_report;
      TextView txtReport = rootView.findViewById(id);
      if (txtReport == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActPosReportEditBinding((LinearLayout) rootView, btnSave, edRemark, layoutBroker,
          layoutHouse, layoutMoney, layoutPayerMobile, layoutPayerName, layoutReceiptNo,
          layoutReferNo, layoutReport, binding_titleBar, txtBroker, txtHouse, txtMoney,
          txtPayerMobile, txtPayerName, txtPrefix, txtReceiptNo, txtReferNo, txtReport);
    }
    // Only the ID that caused the break is named. Views after it in the order are never looked up,
    // so other missing views show up only on later runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
