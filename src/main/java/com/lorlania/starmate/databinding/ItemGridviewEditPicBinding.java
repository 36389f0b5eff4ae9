/*
 * Binds the editable picture grid item: two ImageViews, a RelativeLayout and two TextViews under a
 * LinearLayout root. inflate builds the tree from item_gridview_edit_pic and always hands it to
 * bind. bind looks up iv_delete, iv_pic, rl_root, tv_house_type and tv_state in that order and
 * throws on the first one that is absent, so a returned binding always has all five views.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemGridviewEditPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPic;

  /**
   * rlRoot is a RelativeLayout found by id beneath the LinearLayout root, so it is a different
   * view from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvHouseType;

  @NonNull
  public final TextView tvState;

  private ItemGridviewEditPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPic, @NonNull RelativeLayout rlRoot, @NonNull TextView tvHouseType,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
    this.rlRoot = rlRoot;
    this.tvHouseType = tvHouseType;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewEditPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root has no parent layout params until
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewEditPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself; the flag only drives the addView below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_gridview_edit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewEditPicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rl_root;
      // The cast means the view at rl_root must be a RelativeLayout; any other container there
      // throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_house_type;
      TextView tvHouseType = (TextView) rootView.findViewById(id);
      if (tvHouseType == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast to LinearLayout is the last
      // check.
      return new ItemGridviewEditPicBinding((LinearLayout) rootView, ivDelete, ivPic, rlRoot,
          tvHouseType, tvState);
    }
    // For example, if only tv_house_type is missing, three lookups pass, id equals
    // R.id.tv_house_type here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
