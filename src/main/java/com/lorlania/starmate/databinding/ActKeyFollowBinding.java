/*
 * Gives typed, non-null references to the views of the act_key_follow layout: buttons, text
 * fields, a FrameLayout container, a MagicIndicator and a nested title bar binding. inflate builds
 * the tree, can add it to a parent, and then passes the root to bind. bind looks up each id in a
 * fixed order, throws on the first one missing, and otherwise calls the private constructor, so
 * every field of a returned binding is set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;

/**
 * Immutable holder for one inflated act_key_follow tree; instances come only from bind.
 */
public final class ActKeyFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A MagicIndicator from com.lorlania.broker.view.indicator. The view in the layout must be of
   * that class, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final MagicIndicator frameIndicator;

  @NonNull
  public final LinearLayout restoreControlLayout;

  @NonNull
  public final LinearLayout tagLayout;

  /**
   * A nested binding built in bind from the view with id title_bar, not a view itself.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtKeyHouseSource;

  @NonNull
  public final TextView txtRestoreTime;

  @NonNull
  public final TextView txtTagId;

  /**
   * Only bind calls this, after all lookups succeeded; keep the parameter order in step with the
   * argument list in bind, since several parameters share a type.
   */
  private ActKeyFollowBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull FrameLayout fragmentContainer,
      @NonNull MagicIndicator frameIndicator, @NonNull LinearLayout restoreControlLayout,
      @NonNull LinearLayout tagLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtKeyHouseSource, @NonNull TextView txtRestoreTime,
      @NonNull TextView txtTagId) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.fragmentContainer = fragmentContainer;
    this.frameIndicator = frameIndicator;
    this.restoreControlLayout = restoreControlLayout;
    this.tagLayout = tagLayout;
    this.titleBar = titleBar;
    this.txtKeyHouseSource = txtKeyHouseSource;
    this.txtRestoreTime = txtRestoreTime;
    this.txtTagId = txtTagId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActKeyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActKeyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build fitting layout params, while attachToRoot false keeps root as
    // the layout's own top view for bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_key_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActKeyFollowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id first, so on a break id names the view that was not found, and only the
    // first missing id in this order is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frame_indicator;
      MagicIndicator frameIndicator = rootView.findViewById(id);
      if (frameIndicator == null) {
        break missingId;
      }

      id = R.id.restore_control_layout;
      LinearLayout restoreControlLayout = rootView.findViewById(id);
      if (restoreControlLayout == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Kept as a plain View and handed to TopTitleBarBinding.bind, which resolves the title bar's
      // own children.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_key_house_source;
      TextView txtKeyHouseSource = rootView.findViewById(id);
      if (txtKeyHouseSource == null) {
        break missingId;
      }

      id = R.id.txt_restore_time;
      TextView txtRestoreTime = rootView.findViewById(id);
      if (txtRestoreTime == null) {
        break missingId;
      }

      id = R.id.txt_tag_id;
      TextView txtTagId = rootView.findViewById(id);
      if (txtTagId == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActKeyFollowBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          fragmentContainer, frameIndicator, restoreControlLayout, tagLayout, binding_titleBar,
          txtKeyHouseSource, txtRestoreTime, txtTagId);
    }
    // Converts the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
