/*
 * Binds the item_select_pos_receipt_company_from_report layout. Its ConstraintLayout root holds a
 * Guideline and eight TextViews, paired by title_ and txt_ ids for report number, contract number,
 * receipt company number and receipt company name. inflate loads the layout and passes the root to
 * bind. bind resolves all nine ids in a fixed order and only then builds the immutable binding
 * whose public fields callers read.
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

public final class ItemSelectPosReceiptCompanyFromReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout lacking guideline_title fails to bind just as one lacking a TextView would, because
   * the Guideline is a required lookup too.
   */
  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final TextView titleContractNo;

  @NonNull
  public final TextView titleReceiptCompanyName;

  @NonNull
  public final TextView titleReceiptCompanyNo;

  @NonNull
  public final TextView titleReportNo;

  @NonNull
  public final TextView txtContractNo;

  @NonNull
  public final TextView txtReceiptCompanyName;

  @NonNull
  public final TextView txtReceiptCompanyNo;

  @NonNull
  public final TextView txtReportNo;

  private ItemSelectPosReceiptCompanyFromReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineTitle, @NonNull TextView titleContractNo,
      @NonNull TextView titleReceiptCompanyName, @NonNull TextView titleReceiptCompanyNo,
      @NonNull TextView titleReportNo, @NonNull TextView txtContractNo,
      @NonNull TextView txtReceiptCompanyName, @NonNull TextView txtReceiptCompanyNo,
      @NonNull TextView txtReportNo) {
    this.rootView = rootView;
    this.guidelineTitle = guidelineTitle;
    this.titleContractNo = titleContractNo;
    this.titleReceiptCompanyName = titleReceiptCompanyName;
    this.titleReceiptCompanyNo = titleReceiptCompanyNo;
    this.titleReportNo = titleReportNo;
    this.txtContractNo = txtContractNo;
    this.txtReceiptCompanyName = txtReceiptCompanyName;
    this.txtReceiptCompanyNo = txtReceiptCompanyNo;
    this.txtReportNo = txtReportNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPosReceiptCompanyFromReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPosReceiptCompanyFromReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params for the root. Attaching happens through the addView
    // below and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_pos_receipt_company_from_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPosReceiptCompanyFromReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, with the guideline first. If both title_report_no and
    // txt_report_no were absent, id would be R.id.title_report_no when the block is left, because
    // the search stops at the first miss. Only that name appears in the exception.
    missingId: {
      id = R.id.guideline_title;
      Guideline guidelineTitle = rootView.findViewById(id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.title_contract_no;
      TextView titleContractNo = rootView.findViewById(id);
      if (titleContractNo == null) {
        break missingId;
      }

      id = R.id.title_receipt_company_name;
      TextView titleReceiptCompanyName = rootView.findViewById(id);
      if (titleReceiptCompanyName == null) {
        break missingId;
      }

      id = R.id.title_receipt_company_no;
      TextView titleReceiptCompanyNo = rootView.findViewById(id);
      if (titleReceiptCompanyNo == null) {
        break missingId;
      }

      id = R.id.title_report_no;
      TextView titleReportNo = rootView.findViewById(id);
      if (titleReportNo == null) {
        break missingId;
      }

      id = R.id.txt_contract_no;
      TextView txtContractNo = rootView.findViewById(id);
      if (txtContractNo == null) {
        break missingId;
      }

      id = R.id.txt_receipt_company_name;
      TextView txtReceiptCompanyName = rootView.findViewById(id);
      if (txtReceiptCompanyName == null) {
        break missingId;
      }

      id = R.id.txt_receipt_company_no;
      TextView txtReceiptCompanyNo = rootView.findViewById(id);
      if (txtReceiptCompanyNo == null) {
        break missingId;
      }

      id = R.id.txt_report_no;
      TextView txtReportNo = rootView.findViewById(id);
      if (txtReportNo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. A root of another type
      // throws ClassCastException even after all nine children were found.
      return new ItemSelectPosReceiptCompanyFromReportBinding((ConstraintLayout) rootView,
          guidelineTitle, titleContractNo, titleReceiptCompanyName, titleReceiptCompanyNo,
          titleReportNo, txtContractNo, txtReceiptCompanyName, txtReceiptCompanyNo, txtReportNo);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
