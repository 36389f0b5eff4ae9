/*
 * Holds typed references to the views of the house_list_item layout: a LinearLayout root with two
 * ImageViews, a plain View and seven TextViews. Both inflate overloads end in bind, which looks
 * each child up by ID once so callers use the public final fields instead of repeated findViewById
 * calls. bind either returns a fully populated instance or throws, so no field is null after
 * construction.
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

public final class HouseListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLable;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View redView;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvItemCountAreaFloor;

  @NonNull
  public final TextView tvItemSecondhandRentPrice;

  @NonNull
  public final TextView tvItemSecondhandSellPrice;

  @NonNull
  public final TextView tvLookStatus;

  @NonNull
  public final TextView tvUse;

  /**
   * Private so every instance comes from bind, which has already null-checked each argument.
   */
  private HouseListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLable,
      @NonNull ImageView ivPic, @NonNull View redView, @NonNull TextView tvDistrict,
      @NonNull TextView tvHouseName, @NonNull TextView tvItemCountAreaFloor,
      @NonNull TextView tvItemSecondhandRentPrice, @NonNull TextView tvItemSecondhandSellPrice,
      @NonNull TextView tvLookStatus, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivLable = ivLable;
    this.ivPic = ivPic;
    this.redView = redView;
    this.tvDistrict = tvDistrict;
    this.tvHouseName = tvHouseName;
    this.tvItemCountAreaFloor = tvItemCountAreaFloor;
    this.tvItemSecondhandRentPrice = tvItemSecondhandRentPrice;
    this.tvItemSecondhandSellPrice = tvItemSecondhandSellPrice;
    this.tvLookStatus = tvLookStatus;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HouseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HouseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent's type while leaving attachment to the addView below, so root is always the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.house_list_item, parent, false);
    if (attachToParent) {
      // addView appends the inflated root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HouseListItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // The labeled block is one shared failure exit: id is assigned before each search, so a break
    // leaves it naming the view that was not found. Example: if tv_district is absent, the
    // searches for iv_lable, iv_pic and red_view succeed, the fourth fails, and id still equals
    // R.id.tv_district.
    missingId: {
      id = R.id.iv_lable;
      ImageView ivLable = rootView.findViewById(id);
      if (ivLable == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.red_view;
      View redView = rootView.findViewById(id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.tv_district;
      TextView tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_item_count_area_floor;
      TextView tvItemCountAreaFloor = rootView.findViewById(id);
      if (tvItemCountAreaFloor == null) {
        break missingId;
      }

      id = R.id.tv_item_secondhand_rent_price;
      TextView tvItemSecondhandRentPrice = rootView.findViewById(id);
      if (tvItemSecondhandRentPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_secondhand_sell_price;
      TextView tvItemSecondhandSellPrice = rootView.findViewById(id);
      if (tvItemSecondhandSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_look_status;
      TextView tvLookStatus = rootView.findViewById(id);
      if (tvLookStatus == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the bound view itself to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new HouseListItemBinding((LinearLayout) rootView, ivLable, ivPic, redView,
          tvDistrict, tvHouseName, tvItemCountAreaFloor, tvItemSecondhandRentPrice,
          tvItemSecondhandSellPrice, tvLookStatus, tvUse);
    }
    // getResourceName turns the integer ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
