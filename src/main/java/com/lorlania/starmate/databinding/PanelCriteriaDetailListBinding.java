/*
 * Binds the criteria detail list layout: a LinearLayout root with a loading frame, a loading image
 * and a content list. inflate builds the tree and gives it to bind, which resolves the three
 * children by id and takes the range container from the root itself. bind builds the binding only
 * when all lookups succeed, and otherwise throws naming the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class PanelCriteriaDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Refers to the root view, so llRange and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llRange;

  @NonNull
  public final ListView lvContent;

  private PanelCriteriaDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivLoading,
      @NonNull LinearLayout llRange, @NonNull ListView lvContent) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.ivLoading = ivLoading;
    this.llRange = llRange;
    this.lvContent = lvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelCriteriaDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelCriteriaDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the flag below adds the root when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.panel_criteria_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelCriteriaDetailListBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      // Sits between lookups but leaves id untouched, since nothing is searched; id still holds
      // R.id.iv_loading until lv_content is assigned next.
      LinearLayout llRange = (LinearLayout) rootView;

      id = R.id.lv_content;
      ListView lvContent = rootView.findViewById(id);
      if (lvContent == null) {
        break missingId;
      }

      return new PanelCriteriaDetailListBinding((LinearLayout) rootView, flLoading, ivLoading,
          llRange, lvContent);
    }
    // Reached only by a break; for example, a tree with both loading views but no lv_content
    // reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
