/*
 * Wraps the act_video_picker layout: inflate builds its view tree and passes the root to bind,
 * which finds the two required children by id and hands them, with the root, to the private
 * constructor. Every field is set once there, so a caller either inflates through this class or
 * binds a tree it already has.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActVideoPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgFxwShareBtn;

  private ActVideoPickerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView imgFxwShareBtn) {
    this.rootView = rootView;
    this.container = container;
    this.imgFxwShareBtn = imgFxwShareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never passed as the attach target here, only as the source of layout
    // parameters; attaching happens below via addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_video_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoPickerBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; id tracks the one reported if missing.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_fxw_share_btn;
      ImageView imgFxwShareBtn = rootView.findViewById(id);
      if (imgFxwShareBtn == null) {
        break missingId;
      }

      return new ActVideoPickerBinding((ConstraintLayout) rootView, container, imgFxwShareBtn);
    }
    // id holds the first lookup that failed, so if both views are absent the message names
    // container, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
