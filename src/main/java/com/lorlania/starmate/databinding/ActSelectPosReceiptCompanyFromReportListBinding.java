/*
 * Binds the act_select_pos_receipt_company_from_report_list layout, a LinearLayout holding a list
 * and the title bar, to typed fields. inflate builds the tree and passes the root to bind. bind
 * looks up the list, then wraps the included title bar in TopTitleBarBinding. If either is
 * missing, it throws naming the missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActSelectPosReceiptCompanyFromReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the camel-case id receiptCompanyContent, which the layout must declare under that
   * exact name.
   */
  @NonNull
  public final RecyclerView receiptCompanyContent;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActSelectPosReceiptCompanyFromReportListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView receiptCompanyContent, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.receiptCompanyContent = receiptCompanyContent;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectPosReceiptCompanyFromReportListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root and supply layout params through
    // that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectPosReceiptCompanyFromReportListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so only layout params come from the parent; the view is added below if
    // asked.
    View root = inflater.inflate(R.layout.act_select_pos_receipt_company_from_report_list, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectPosReceiptCompanyFromReportListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.receiptCompanyContent;
      RecyclerView receiptCompanyContent = rootView.findViewById(id);
      if (receiptCompanyContent == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActSelectPosReceiptCompanyFromReportListBinding((LinearLayout) rootView,
          receiptCompanyContent, binding_titleBar);
    }
    // Names the first missing view: receiptCompanyContent if it is absent, otherwise title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
