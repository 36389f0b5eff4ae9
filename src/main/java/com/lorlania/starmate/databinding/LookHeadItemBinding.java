/*
 * Binds a header item layout whose LinearLayout root holds two image views, a LinearLayout, a
 * RelativeLayout, eight text views and a plain View. bind resolves those thirteen child ids in a
 * fixed order. It exits at the first missing one and throws a NullPointerException with that id's
 * resource name. The llRoot field is not looked up at all: it is the root view itself, so llRoot
 * and getRoot() return the same object. Both inflate overloads inflate detached and pass the
 * result to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LookHeadItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivLefttop;

  public final ImageView ivTitleIcon;

  public final LinearLayout llLooktimes;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup, so it never
   * triggers the missing-view path.
   */
  public final LinearLayout llRoot;

  public final RelativeLayout rlRoot;

  public final TextView tvBlockName;

  public final TextView tvBrokerCount;

  public final TextView tvLook1;

  public final TextView tvLook2;

  public final TextView tvLook3;

  public final TextView tvLookAverage;

  public final TextView tvLookRentcount;

  public final TextView tvLookSealcount;

  /**
   * Declared as a plain View, so any view type under v_line is accepted without a cast failure.
   */
  public final View vLine;

  private LookHeadItemBinding(LinearLayout rootView, ImageView ivLefttop, ImageView ivTitleIcon,
      LinearLayout llLooktimes, LinearLayout llRoot, RelativeLayout rlRoot, TextView tvBlockName,
      TextView tvBrokerCount, TextView tvLook1, TextView tvLook2, TextView tvLook3,
      TextView tvLookAverage, TextView tvLookRentcount, TextView tvLookSealcount, View vLine) {
    this.rootView = rootView;
    this.ivLefttop = ivLefttop;
    this.ivTitleIcon = ivTitleIcon;
    this.llLooktimes = llLooktimes;
    this.llRoot = llRoot;
    this.rlRoot = rlRoot;
    this.tvBlockName = tvBlockName;
    this.tvBrokerCount = tvBrokerCount;
    this.tvLook1 = tvLook1;
    this.tvLook2 = tvLook2;
    this.tvLook3 = tvLook3;
    this.tvLookAverage = tvLookAverage;
    this.tvLookRentcount = tvLookRentcount;
    this.tvLookSealcount = tvLookSealcount;
    this.vLine = vLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not applied, since LayoutInflater
   * ignores them when it has no container.
   */
  public static LookHeadItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LookHeadItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when parent is given. parent then only supplies layout params,
    // and the root is attached afterwards by addView if asked.
    View root = inflater.inflate(R.layout.look_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LookHeadItemBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_lefttop;
      ImageView ivLefttop = rootView.findViewById(id);
      if (ivLefttop == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_looktimes;
      LinearLayout llLooktimes = rootView.findViewById(id);
      if (llLooktimes == null) {
        break missingId;
      }

      // No lookup happens here, so if the root is not a LinearLayout, this cast throws
      // ClassCastException before rl_root and the later ids are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_block_name;
      TextView tvBlockName = rootView.findViewById(id);
      if (tvBlockName == null) {
        break missingId;
      }

      id = R.id.tv_broker_count;
      TextView tvBrokerCount = rootView.findViewById(id);
      if (tvBrokerCount == null) {
        break missingId;
      }

      id = R.id.tv_look1;
      TextView tvLook1 = rootView.findViewById(id);
      if (tvLook1 == null) {
        break missingId;
      }

      id = R.id.tv_look2;
      TextView tvLook2 = rootView.findViewById(id);
      if (tvLook2 == null) {
        break missingId;
      }

      id = R.id.tv_look3;
      TextView tvLook3 = rootView.findViewById(id);
      if (tvLook3 == null) {
        break missingId;
      }

      id = R.id.tv_look_average;
      TextView tvLookAverage = rootView.findViewById(id);
      if (tvLookAverage == null) {
        break missingId;
      }

      id = R.id.tv_look_rentcount;
      TextView tvLookRentcount = rootView.findViewById(id);
      if (tvLookRentcount == null) {
        break missingId;
      }

      id = R.id.tv_look_sealcount;
      TextView tvLookSealcount = rootView.findViewById(id);
      if (tvLookSealcount == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new LookHeadItemBinding((LinearLayout) rootView, ivLefttop, ivTitleIcon, llLooktimes,
          llRoot, rlRoot, tvBlockName, tvBrokerCount, tvLook1, tvLook2, tvLook3, tvLookAverage,
          tvLookRentcount, tvLookSealcount, vLine);
    }
    // For example, if everything through tv_look2 is found but tv_look3 is missing, id holds
    // R.id.tv_look3 and the message names it. tv_look_average and the ids after it are not
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
