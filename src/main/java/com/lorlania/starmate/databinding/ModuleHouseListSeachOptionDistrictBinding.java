/*
 * Holds typed references to a LinearLayout root and five required children: an ImageView, two
 * ListViews, a TextView and a LinearLayout found by v_root. inflate builds the tree, attaches it
 * to a parent only on request, and passes the root to bind. bind looks up the five IDs in order
 * and builds the object only when all are found, otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * Only bind calls the private constructor, so no field of a returned instance is null.
 */
public final class ModuleHouseListSeachOptionDistrictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ListView lvBlocks;

  @NonNull
  public final ListView lvDistricts;

  @NonNull
  public final TextView tvMyhouseResourceBlockSure;

  /**
   * Can be the same object as rootView, since findViewById also matches the view it is called on
   * when that view has ID v_root.
   */
  @NonNull
  public final LinearLayout vRoot;

  private ModuleHouseListSeachOptionDistrictBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ListView lvBlocks, @NonNull ListView lvDistricts,
      @NonNull TextView tvMyhouseResourceBlockSure, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.lvBlocks = lvBlocks;
    this.lvDistricts = lvDistricts;
    this.tvMyhouseResourceBlockSure = tvMyhouseResourceBlockSure;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHouseListSeachOptionDistrictBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the new root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHouseListSeachOptionDistrictBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is wanted, because true would make inflate return
    // the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.module_house_list_seach_option_district, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHouseListSeachOptionDistrictBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // Breaking out skips the return below; id then names the lookup that returned null.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.lv_blocks;
      ListView lvBlocks = rootView.findViewById(id);
      if (lvBlocks == null) {
        break missingId;
      }

      id = R.id.lv_districts;
      ListView lvDistricts = rootView.findViewById(id);
      if (lvDistricts == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_resource_block_sure;
      TextView tvMyhouseResourceBlockSure = rootView.findViewById(id);
      if (tvMyhouseResourceBlockSure == null) {
        break missingId;
      }

      id = R.id.v_root;
      LinearLayout vRoot = rootView.findViewById(id);
      if (vRoot == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ModuleHouseListSeachOptionDistrictBinding((LinearLayout) rootView, ivCancel,
          lvBlocks, lvDistricts, tvMyhouseResourceBlockSure, vRoot);
    }
    // A layout lacking lv_blocks yields a message ending in the resource name of the form
    // package:id/lv_blocks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
