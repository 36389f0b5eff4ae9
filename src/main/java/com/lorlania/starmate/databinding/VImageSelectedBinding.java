/*
 * Binds the v_image_selected layout: a FrameLayout root, also exposed as flRoot, with two
 * ImageViews and two TextViews. bind casts the root first, then finds iv_delete, iv_photo,
 * tv_add_btn and tv_tips in that order. It leaves the labelled block at the first miss, so the
 * error message names that id. inflate builds the tree and passes it to bind.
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

public final class VImageSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than by id.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvAddBtn;

  @NonNull
  public final TextView tvTips;

  private VImageSelectedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPhoto, @NonNull TextView tvAddBtn,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.tvAddBtn = tvAddBtn;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VImageSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VImageSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used for layout params. Attaching happens only through addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.v_image_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VImageSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even if children are missing.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_add_btn;
      TextView tvAddBtn = rootView.findViewById(id);
      if (tvAddBtn == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new VImageSelectedBinding((FrameLayout) rootView, flRoot, ivDelete, ivPhoto, tvAddBtn,
          tvTips);
    }
    // For example, if only tv_tips is absent, id still holds R.id.tv_tips here, and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
