/*
 * Binds the share-preview layout to typed fields: a zoomable image view, two option containers,
 * the container that holds them, and a nested title-bar binding. inflate creates the root and
 * passes it to bind. bind finds each ID in turn and builds the instance only when all five are
 * present. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActPreShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under img_share must be a PhotoView or a subclass, because findViewById's generic
   * result is cast on assignment. A plain ImageView there makes bind throw ClassCastException.
   */
  @NonNull
  public final PhotoView imgShare;

  @NonNull
  public final LinearLayout llShareQuan;

  @NonNull
  public final LinearLayout llShareWeixin;

  @NonNull
  public final LinearLayout shareControl;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActPreShareBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView imgShare,
      @NonNull LinearLayout llShareQuan, @NonNull LinearLayout llShareWeixin,
      @NonNull LinearLayout shareControl, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.imgShare = imgShare;
    this.llShareQuan = llShareQuan;
    this.llShareWeixin = llShareWeixin;
    this.shareControl = shareControl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActPreShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the inflated ConstraintLayout and not the
    // parent. Attaching happens afterwards.
    View root = inflater.inflate(R.layout.act_pre_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The IDs are checked in alphabetical order of field name. If both ll_share_weixin and
    // share_control are absent, the message names ll_share_weixin.
    missingId: {
      id = R.id.img_share;
      PhotoView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ll_share_quan;
      LinearLayout llShareQuan = rootView.findViewById(id);
      if (llShareQuan == null) {
        break missingId;
      }

      id = R.id.ll_share_weixin;
      LinearLayout llShareWeixin = rootView.findViewById(id);
      if (llShareWeixin == null) {
        break missingId;
      }

      id = R.id.share_control;
      LinearLayout shareControl = rootView.findViewById(id);
      if (shareControl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is kept as the nested binding returned by TopTitleBarBinding.bind rather
      // than as a View.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActPreShareBinding((ConstraintLayout) rootView, imgShare, llShareQuan, llShareWeixin,
          shareControl, binding_titleBar);
    }
    // getResourceName gives the "package:id/name" form of the ID, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
