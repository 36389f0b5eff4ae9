/*
 * Holds typed references to the item_visit_detail_shared layout: a FrameLayout root with one
 * ImageView and eight TextViews. Each inflate overload hands the inflated root to bind, and bind
 * can also be called directly on an existing root. bind looks up the nine children in a fixed
 * order, stops at the first one that is absent and reports it by resource name, so an instance is
 * built only when the whole layout is present.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemVisitDetailSharedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvEstate;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvRentPrice;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvStructure;

  /**
   * Private; bind is the only caller, after all nine lookups returned non-null.
   */
  private ItemVisitDetailSharedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvEstate, @NonNull TextView tvFloor, @NonNull TextView tvLocation,
      @NonNull TextView tvOrientation, @NonNull TextView tvRentPrice,
      @NonNull TextView tvSellPrice, @NonNull TextView tvSize, @NonNull TextView tvStructure) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvEstate = tvEstate;
    this.tvFloor = tvFloor;
    this.tvLocation = tvLocation;
    this.tvOrientation = tvOrientation;
    this.tvRentPrice = tvRentPrice;
    this.tvSellPrice = tvSellPrice;
    this.tvSize = tvSize;
    this.tvStructure = tvStructure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitDetailSharedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null for parent, so the view is not attached and root layout attributes that need a
    // container are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitDetailSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the layout's root, not the parent. The explicit
    // addView then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_visit_detail_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitDetailSharedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_estate;
      TextView tvEstate = rootView.findViewById(id);
      if (tvEstate == null) {
        break missingId;
      }

      id = R.id.tv_floor;
      TextView tvFloor = rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_orientation;
      TextView tvOrientation = rootView.findViewById(id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tv_rent_price;
      // The two price views are looked up separately, so a layout with tv_rent_price but no
      // tv_sell_price still fails, at the tv_sell_price step.
      TextView tvRentPrice = rootView.findViewById(id);
      if (tvRentPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = rootView.findViewById(id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_structure;
      TextView tvStructure = rootView.findViewById(id);
      if (tvStructure == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type makes this cast throw ClassCastException.
      return new ItemVisitDetailSharedBinding((FrameLayout) rootView, ivBg, tvEstate, tvFloor,
          tvLocation, tvOrientation, tvRentPrice, tvSellPrice, tvSize, tvStructure);
    }
    // For example, a layout missing only tv_structure passes the first eight checks and reports
    // tv_structure here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
