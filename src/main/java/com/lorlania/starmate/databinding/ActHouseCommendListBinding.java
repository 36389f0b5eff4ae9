/*
 * Gives typed access to the act_house_commend_list layout. Its LinearLayout root holds a content
 * FrameLayout, a MagicIndicator and an included title bar bound through TopTitleBarBinding.
 * inflate builds the tree, and bind resolves the three ids in order, throwing a
 * NullPointerException that names the first missing one.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;

public final class ActHouseCommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container this class only finds; nothing here puts any child into it.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActHouseCommendListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull MagicIndicator magicIndicator,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHouseCommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHouseCommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_house_commend_list, parent, false);
    // Throws NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHouseCommendListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = (FrameLayout) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      // The cast requires magic_indicator to be declared as this MagicIndicator class. A view of
      // another class under that id throws ClassCastException rather than the missing-view error.
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Reached only when content_view, magic_indicator and title_bar all exist.
      return new ActHouseCommendListBinding((LinearLayout) rootView, contentView, magicIndicator,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
