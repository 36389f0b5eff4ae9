/*
 * Gives typed access to the act_att_my_review layout: a FrameLayout content area, an indicator and
 * an included title bar under a ConstraintLayout root. inflate builds the tree and passes its root
 * to bind, which resolves the three children by id and either returns the binding or throws naming
 * the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;

public final class ActAttMyReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActAttMyReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentView, @NonNull MagicIndicator magicIndicator,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, which bind needs. When attachToParent
    // is true the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.act_att_my_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttMyReviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups go content_view, magic_indicator, title_bar and stop at the first null; if both
    // content_view and title_bar are absent, only content_view is reported.
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Casting fails with ClassCastException if the given root is not a ConstraintLayout.
      return new ActAttMyReviewBinding((ConstraintLayout) rootView, contentView, magicIndicator,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
