/*
 * Gives typed access to the thirteen required child views of a layout with a LinearLayout root:
 * four ImageViews, five LinearLayouts and four TextViews. The short inflate calls the long one
 * with no parent; the long one inflates, attaches on request and calls bind. bind fetches the
 * thirteen IDs in a fixed order and builds the object only when all are found, otherwise it throws
 * a NullPointerException naming the first missing ID, so one pass never reports more than one
 * absent view.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * All fields are final and filled once by the private constructor; bind is the only caller, so
 * none of them is null.
 */
public final class ModuleHouseListSeachOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowArea;

  @NonNull
  public final ImageView ivArrowHuxing;

  @NonNull
  public final ImageView ivArrowMore;

  @NonNull
  public final ImageView ivArrowPrice;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llHuxing;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llTopViewFilter;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvHuxing;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPrice;

  private ModuleHouseListSeachOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowArea, @NonNull ImageView ivArrowHuxing,
      @NonNull ImageView ivArrowMore, @NonNull ImageView ivArrowPrice,
      @NonNull LinearLayout llArea, @NonNull LinearLayout llHuxing, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llTopViewFilter, @NonNull TextView tvArea,
      @NonNull TextView tvHuxing, @NonNull TextView tvMore, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivArrowArea = ivArrowArea;
    this.ivArrowHuxing = ivArrowHuxing;
    this.ivArrowMore = ivArrowMore;
    this.ivArrowPrice = ivArrowPrice;
    this.llArea = llArea;
    this.llHuxing = llHuxing;
    this.llMore = llMore;
    this.llPrice = llPrice;
    this.llTopViewFilter = llTopViewFilter;
    this.tvArea = tvArea;
    this.tvHuxing = tvHuxing;
    this.tvMore = tvMore;
    this.tvPrice = tvPrice;
  }

  /**
   * Returns the root typed as LinearLayout, narrower than the View that the ViewBinding interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHouseListSeachOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, so the new view stays detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHouseListSeachOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because inflate with true returns the parent and the root
    // must go to bind.
    View root = inflater.inflate(R.layout.module_house_list_seach_option, parent, false);
    if (attachToParent) {
      // Calling with true and a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHouseListSeachOptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Each null lookup breaks out of this labeled block; the return is skipped and id keeps the ID
    // that failed.
    missingId: {
      id = R.id.iv_arrow_area;
      // The variable's type sets what findViewById casts to, so a non-ImageView with this ID
      // throws ClassCastException rather than the missing-view message.
      ImageView ivArrowArea = rootView.findViewById(id);
      if (ivArrowArea == null) {
        break missingId;
      }

      id = R.id.iv_arrow_huxing;
      ImageView ivArrowHuxing = rootView.findViewById(id);
      if (ivArrowHuxing == null) {
        break missingId;
      }

      id = R.id.iv_arrow_more;
      ImageView ivArrowMore = rootView.findViewById(id);
      if (ivArrowMore == null) {
        break missingId;
      }

      id = R.id.iv_arrow_price;
      ImageView ivArrowPrice = rootView.findViewById(id);
      if (ivArrowPrice == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = rootView.findViewById(id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.ll_huxing;
      LinearLayout llHuxing = rootView.findViewById(id);
      if (llHuxing == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_top_view_filter;
      // Looked up like the others; a null here stops the chain before any TextView is checked.
      LinearLayout llTopViewFilter = rootView.findViewById(id);
      if (llTopViewFilter == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_huxing;
      TextView tvHuxing = rootView.findViewById(id);
      if (tvHuxing == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the thirteen children passed on are all
      // non-null at this point.
      return new ModuleHouseListSeachOptionBinding((LinearLayout) rootView, ivArrowArea,
          ivArrowHuxing, ivArrowMore, ivArrowPrice, llArea, llHuxing, llMore, llPrice,
          llTopViewFilter, tvArea, tvHuxing, tvMore, tvPrice);
    }
    // Because lookups stop at the first null, a layout lacking both ll_more and tv_price reports
    // only ll_more, as a resource name of the form package:id/ll_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
