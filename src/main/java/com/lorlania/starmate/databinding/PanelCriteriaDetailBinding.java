/*
 * Binds the detail criteria panel: a LinearLayout root holding a panel body, a tip text, and
 * cancel, confirm and reset controls. Inflation hands the tree to bind, which resolves five
 * children by id in a fixed order. It constructs the binding only when all of them are present,
 * and otherwise throws with the resource name of the first missing id.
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

public final class PanelCriteriaDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the ll prefix, ll_ok is typed and looked up as a TextView here, whereas
   * PanelCriteriaBinding reads the same id as a LinearLayout; each binding follows its own layout.
   */
  @NonNull
  public final TextView llOk;

  @NonNull
  public final LinearLayout llPanel;

  /**
   * Likewise a TextView, though PanelCriteriaBinding types ll_reset as a LinearLayout.
   */
  @NonNull
  public final TextView llReset;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCriteriaTip;

  private PanelCriteriaDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView llOk,
      @NonNull LinearLayout llPanel, @NonNull TextView llReset, @NonNull TextView tvCancel,
      @NonNull TextView tvCriteriaTip) {
    this.rootView = rootView;
    this.llOk = llOk;
    this.llPanel = llPanel;
    this.llReset = llReset;
    this.tvCancel = tvCancel;
    this.tvCriteriaTip = tvCriteriaTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCriteriaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is added to it is decided by the
    // flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.panel_criteria_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCriteriaDetailBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    // id is updated before every lookup, so after a break it names exactly the child that came
    // back null, for example R.id.tv_cancel if only the cancel text is absent.
    missingId: {
      id = R.id.ll_ok;
      TextView llOk = rootView.findViewById(id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      LinearLayout llPanel = rootView.findViewById(id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      TextView llReset = rootView.findViewById(id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_criteria_tip;
      TextView tvCriteriaTip = rootView.findViewById(id);
      if (tvCriteriaTip == null) {
        break missingId;
      }

      return new PanelCriteriaDetailBinding((LinearLayout) rootView, llOk, llPanel, llReset,
          tvCancel, tvCriteriaTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
