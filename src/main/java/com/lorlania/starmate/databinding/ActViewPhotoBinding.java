/*
 * Wraps the act_view_photo layout: inflate builds the tree, and bind finds the close image, the
 * HackyViewPager and the index text by id before the private constructor stores them with the
 * FrameLayout root. Fields are final, so each binding refers only to the tree it was built from.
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
import com.lorlania.starmate.view.HackyViewPager;

public final class ActViewPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final TextView txtIndex;

  private ActViewPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull HackyViewPager pager, @NonNull TextView txtIndex) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.pager = pager;
    this.txtIndex = txtIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent contributes only layout parameters; the attach step below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.act_view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActViewPhotoBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; id tracks the one reported if missing.
    int id;
    // Lookups run img_close, pager, txt_index; the first one missing breaks out with id still set
    // to it, so a missing pager is reported even when txt_index is also absent.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.txt_index;
      TextView txtIndex = rootView.findViewById(id);
      if (txtIndex == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, the root type this layout is bound with.
      return new ActViewPhotoBinding((FrameLayout) rootView, imgClose, pager, txtIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
