/*
 * Binds the top_title_bar_rightico layout, a LinearLayout root holding two ImageViews and a title
 * TextView. inflate builds the tree, may add it to a parent, and calls bind. bind looks up the
 * three children in a fixed order and fails on the first one that is absent.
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

public final class TopTitleBarRighticoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final TextView tvTopTitle;

  private TopTitleBarRighticoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopCancle, @NonNull ImageView ivTopRight,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivTopCancle = ivTopCancle;
    this.ivTopRight = ivTopRight;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTitleBarRighticoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitleBarRighticoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Adding to it happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.top_title_bar_rightico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitleBarRighticoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if two ids are missing the error names only the first; with
    // both images absent it names iv_top_cancle.
    missingId: {
      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type shows up as a
      // ClassCastException only when every child was found.
      return new TopTitleBarRighticoBinding((LinearLayout) rootView, ivTopCancle, ivTopRight,
          tvTopTitle);
    }
    // id holds whichever of the three ids broke out of the block, and it is resolved against the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
