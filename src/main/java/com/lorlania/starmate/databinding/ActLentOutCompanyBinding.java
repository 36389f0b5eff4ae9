/*
 * Binds the act_lent_out_company layout: a search box with its edit field, a company list, cancel
 * and confirm controls, and the title bar. inflate creates the tree and calls bind, which looks up
 * each ID in order, wraps the title bar in a nested binding and passes all views to the private
 * constructor. The first missing ID aborts bind with a NullPointerException naming it, so callers
 * never get a binding with null fields.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActLentOutCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both cancel and confirm are typed as TextView; bind casts to TextView, so any subclass
   * declared in the layout works.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView companyContent;

  @NonNull
  public final EditText etCompany;

  /**
   * Found under its own ID, independently of etCompany, so each field refers to whichever view
   * carries that ID in the layout.
   */
  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActLentOutCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull RecyclerView companyContent, @NonNull EditText etCompany,
      @NonNull LinearLayout parentSearchBox, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.companyContent = companyContent;
    this.etCompany = etCompany;
    this.parentSearchBox = parentSearchBox;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLentOutCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLentOutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; the optional attach happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_lent_out_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLentOutCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks from this labeled block with id set to the failing ID; only full
    // success reaches the constructor call.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.company_content;
      RecyclerView companyContent = (RecyclerView) rootView.findViewById(id);
      if (companyContent == null) {
        break missingId;
      }

      id = R.id.et_company;
      EditText etCompany = (EditText) rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.parent_search_box;
      LinearLayout parentSearchBox = (LinearLayout) rootView.findViewById(id);
      if (parentSearchBox == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The root is cast to LinearLayout; a root of another type throws ClassCastException rather
      // than the missing-view message.
      return new ActLentOutCompanyBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          companyContent, etCompany, parentSearchBox, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
