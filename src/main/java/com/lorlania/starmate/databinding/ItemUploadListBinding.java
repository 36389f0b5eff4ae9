/*
 * Holds typed references to the views of the item_upload_list layout: a FrameLayout root plus a
 * LinearLayout, an ImageView and five TextViews. Callers either inflate the layout through one of
 * the inflate overloads or pass an existing root to bind. Both paths end in bind, which looks up
 * every child by id before the private constructor stores them, so a returned instance never has a
 * null field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemUploadListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final TextView menu;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvState;

  private ItemUploadListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView ivControl, @NonNull TextView menu, @NonNull TextView tvInfo,
      @NonNull TextView tvName, @NonNull TextView tvProgress, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.content = content;
    this.ivControl = ivControl;
    this.menu = menu;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the root that need a container are not applied
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build the root's layout params for that container while
    // keeping it detached. Attaching happens only through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_upload_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = rootView.findViewById(id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ItemUploadListBinding((FrameLayout) rootView, content, ivControl, menu, tvInfo,
          tvName, tvProgress, tvState);
    }
    // The fixed lookup order decides which id is reported: if both tv_info and tv_state are
    // absent, only tv_info appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
