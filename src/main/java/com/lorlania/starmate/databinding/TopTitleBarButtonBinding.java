/*
 * Binds the top_title_bar_button layout, whose root is a single TextView exposed both through
 * getRoot and as topBtn. bind checks the root for null and casts it. inflate builds the view and
 * passes it in.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class TopTitleBarButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, the root text view itself.
   */
  @NonNull
  public final TextView topBtn;

  private TopTitleBarButtonBinding(@NonNull TextView rootView, @NonNull TextView topBtn) {
    this.rootView = rootView;
    this.topBtn = topBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTitleBarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTitleBarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout params. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.top_title_bar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTitleBarButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView. The same cast is repeated for the
    // root field on the next line.
    TextView topBtn = (TextView) rootView;

    return new TopTitleBarButtonBinding((TextView) rootView, topBtn);
  }
}
