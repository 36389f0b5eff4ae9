/*
 * Binds the top_title_bar_image_button layout, whose root is an ImageView with no children, so
 * bind reduces to a null check and a cast. The inflate overloads build that view, may attach it,
 * and pass it to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class TopTitleBarImageButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private TopTitleBarImageButtonBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTitleBarImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitleBarImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does it when asked, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.top_title_bar_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitleBarImageButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not an ImageView.
    return new TopTitleBarImageButtonBinding((ImageView) rootView);
  }
}
