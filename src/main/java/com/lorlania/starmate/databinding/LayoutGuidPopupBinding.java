/*
 * Binds the guide popup layout. inflate loads R.layout.layout_guid_popup and passes its
 * FrameLayout root to bind, which resolves btnOk, layoutTip, maskView and txtTip by id before the
 * private constructor stores them.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutGuidPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final NestedScrollView layoutTip;

  /**
   * Typed as plain View, so any widget with id mask_view satisfies bind. The other three lookups
   * fail with ClassCastException if the view found has a different type.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView txtTip;

  private LayoutGuidPopupBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull NestedScrollView layoutTip, @NonNull View maskView, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutTip = layoutTip;
    this.maskView = maskView;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuidPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes attachToRoot false to the inflater and adds the root itself afterwards, so parent must
   * be non-null whenever attachToParent is true.
   */
  @NonNull
  public static LayoutGuidPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guid_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_ok, layout_tip, mask_view, txt_tip. If both layout_tip and txt_tip are
   * missing, the error names layout_tip because that check runs first. The FrameLayout cast runs
   * only after all four views are found.
   */
  @NonNull
  public static LayoutGuidPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      NestedScrollView layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      return new LayoutGuidPopupBinding((FrameLayout) rootView, btnOk, layoutTip, maskView, txtTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
