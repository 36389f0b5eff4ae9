/*
 * Holds typed references to the item_visit_list_bottom_menu layout: a LinearLayout root containing
 * an ImageView, three LinearLayouts and two plain Views. Either inflate overload ends in bind,
 * which looks up the six children by id in a fixed order. It throws with the resource name of the
 * first missing one, so a returned instance has every field set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemVisitListBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final LinearLayout llOrderEstate;

  @NonNull
  public final LinearLayout llOrderTime;

  @NonNull
  public final View vShadow;

  @NonNull
  public final View vShadow2;

  private ItemVisitListBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdd, @NonNull LinearLayout llBottomMenu,
      @NonNull LinearLayout llOrderEstate, @NonNull LinearLayout llOrderTime,
      @NonNull View vShadow, @NonNull View vShadow2) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.llBottomMenu = llBottomMenu;
    this.llOrderEstate = llOrderEstate;
    this.llOrderTime = llOrderTime;
    this.vShadow = vShadow;
    this.vShadow2 = vShadow2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitListBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and its container layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitListBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return this layout's root, which bind needs. addView
    // attaches it when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_visit_list_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitListBottomMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_bottom_menu;
      LinearLayout llBottomMenu = rootView.findViewById(id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_order_estate;
      LinearLayout llOrderEstate = rootView.findViewById(id);
      if (llOrderEstate == null) {
        break missingId;
      }

      id = R.id.ll_order_time;
      LinearLayout llOrderTime = rootView.findViewById(id);
      if (llOrderTime == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      // vShadow and vShadow2 are typed as View, so any view class under those ids satisfies the
      // lookup.
      View vShadow = rootView.findViewById(id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.v_shadow2;
      View vShadow2 = rootView.findViewById(id);
      if (vShadow2 == null) {
        break missingId;
      }

      // Reached only after all six lookups; a root that is not a LinearLayout makes the cast
      // throw.
      return new ItemVisitListBottomMenuBinding((LinearLayout) rootView, ivAdd, llBottomMenu,
          llOrderEstate, llOrderTime, vShadow, vShadow2);
    }
    // A layout lacking only v_shadow2 passes five checks and reports v_shadow2 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
