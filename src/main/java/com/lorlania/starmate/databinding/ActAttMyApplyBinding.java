/*
 * Gives typed access to the views of the act_att_my_apply layout under a ConstraintLayout root: a
 * create-apply button, a FrameLayout content area, an options row and divider, an indicator and an
 * included title bar. Its fields, ids and lookup order match ActAttModifyBinding; only the
 * inflated layout differs. inflate builds the tree and hands the root to bind, which either
 * returns a binding with every view non-null or throws.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;

public final class ActAttMyApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCreateApply;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final LinearLayout layoutOpt;

  @NonNull
  public final View line;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TopTitleBarBinding titleBar;

  /**
   * Private; bind is the only caller and passes it views it has already checked for null.
   */
  private ActAttMyApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCreateApply, @NonNull FrameLayout contentView,
      @NonNull LinearLayout layoutOpt, @NonNull View line, @NonNull MagicIndicator magicIndicator,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnCreateApply = btnCreateApply;
    this.contentView = contentView;
    this.layoutOpt = layoutOpt;
    this.line = line;
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params by one; the caller
   * attaches getRoot() itself.
   */
  @NonNull
  public static ActAttMyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttMyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so inflate returns the layout's root instead of the
    // parent. The root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.act_att_my_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttMyApplyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.btn_create_apply;
      TextView btnCreateApply = rootView.findViewById(id);
      if (btnCreateApply == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layout_opt;
      LinearLayout layoutOpt = rootView.findViewById(id);
      if (layoutOpt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The title bar is an included layout: its view is only checked for null here and then
      // wrapped by TopTitleBarBinding.bind.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      return new ActAttMyApplyBinding((ConstraintLayout) rootView, btnCreateApply, contentView,
          layoutOpt, line, magicIndicator, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
