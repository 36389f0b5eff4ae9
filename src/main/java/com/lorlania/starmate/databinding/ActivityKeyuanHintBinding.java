/*
 * Binds R.layout.activity_keyuan_hint, a LinearLayout root with three FrameLayouts, four
 * ImageViews, two inner LinearLayouts and one TextView, to non-null typed fields. Both inflate
 * overloads read the layout and pass the root to bind. bind checks the ten ids in a fixed order
 * and builds the object only when all are present. Otherwise it throws, naming the first id that
 * is missing. Each field's type must match the class the layout declares at that id, or bind fails
 * with ClassCastException.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityKeyuanHintBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is found among this view's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final TextView tvTitle;

  private ActivityKeyuanHintBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull FrameLayout flRight, @NonNull FrameLayout flTop, @NonNull ImageView ivArrow,
      @NonNull ImageView ivHand, @NonNull ImageView ivIcon, @NonNull ImageView ivText,
      @NonNull LinearLayout llItem, @NonNull LinearLayout llItemContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.flTop = flTop;
    this.ivArrow = ivArrow;
    this.ivHand = ivHand;
    this.ivIcon = ivIcon;
    this.ivText = ivText;
    this.llItem = llItem;
    this.llItemContent = llItemContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyuanHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach off, so inflate returns the new root and bind searches it. It then
   * adds the root to parent itself when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityKeyuanHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keyuan_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyuanHintBinding bind(@NonNull View rootView) {
    // Assigned ahead of each lookup so the error path knows which of the ten ids failed.
    int id;
    // Any break here skips the return. When two views are missing, only the one looked up first,
    // in the order below, is reported.
    missingId: {
      // fl_left is checked first; if it and tv_title are both absent, the exception names fl_left.
      id = R.id.fl_left;
      FrameLayout flLeft = (FrameLayout) rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = (FrameLayout) rootView.findViewById(id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = (FrameLayout) rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = (ImageView) rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = (ImageView) rootView.findViewById(id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = (LinearLayout) rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_item_content;
      LinearLayout llItemContent = (LinearLayout) rootView.findViewById(id);
      if (llItemContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout, even when all
      // ten children exist.
      return new ActivityKeyuanHintBinding((LinearLayout) rootView, flLeft, flRight, flTop, ivArrow,
          ivHand, ivIcon, ivText, llItem, llItemContent, tvTitle);
    }
    // Turns the failing id into text, for instance a name of the form package:id/iv_hand when
    // iv_hand is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
