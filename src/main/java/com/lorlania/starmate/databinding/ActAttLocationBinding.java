/*
 * Binds the act_att_location layout, whose ConstraintLayout root holds a title bar, a
 * MagicIndicator, a divider and a FrameLayout content area. inflate creates the layout and hands
 * its root to bind. bind looks up the four children in order and wraps the title bar in a
 * TopTitleBarBinding. It throws naming the first id it cannot find.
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

public final class ActAttLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This binding adds no children to the container.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final View divider;

  /**
   * Assigned straight to MagicIndicator, so a view with this id of another class throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActAttLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentView, @NonNull View divider,
      @NonNull MagicIndicator magicIndicator, @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.divider = divider;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_att_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttLocationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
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

      // Unlike the LinearLayout-rooted bindings, this one casts the root to ConstraintLayout, so
      // that is the root class the layout must have.
      return new ActAttLocationBinding((ConstraintLayout) rootView, contentView, divider,
          magicIndicator, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
