/*
 * Binds the activity_call_record layout, whose root is a ConstraintLayout rather than the
 * LinearLayout used by the other bindings here. It holds the FrameLayout content_view, a divider
 * View, ivTopCancle, the app's MagicIndicator, a nested ConstraintLayout title_parent and
 * txtVersion. bind resolves these six ids in order and throws an exception naming the first absent
 * one, and getRoot returns the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.indicator.MagicIndicator;
import com.lorlania.starmate.R;

public final class ActivityCallRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the FrameLayout type is enforced; bind does not inspect its children.
   */
  @NonNull
  public final FrameLayout contentView;

  /**
   * This is a plain View, so divider may be any element type in this layout, unlike the
   * TextView-typed divider in the webview bindings.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Found by id, so it is whichever view carries title_parent; findViewById also checks rootView
   * itself, so it would be the root only if the root has that id.
   */
  @NonNull
  public final ConstraintLayout titleParent;

  @NonNull
  public final TextView txtVersion;

  private ActivityCallRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentView, @NonNull View divider, @NonNull ImageView ivTopCancle,
      @NonNull MagicIndicator magicIndicator, @NonNull ConstraintLayout titleParent,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.divider = divider;
    this.ivTopCancle = ivTopCancle;
    this.magicIndicator = magicIndicator;
    this.titleParent = titleParent;
    this.txtVersion = txtVersion;
  }

  /**
   * The ConstraintLayout return type lets callers use the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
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

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.title_parent;
      ConstraintLayout titleParent = rootView.findViewById(id);
      if (titleParent == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type passes all six
      // lookups and then fails with ClassCastException.
      return new ActivityCallRecordBinding((ConstraintLayout) rootView, contentView, divider,
          ivTopCancle, magicIndicator, titleParent, txtVersion);
    }
    // This is reached only by a break, with id naming the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
