/*
 * Binds the follow-extra item, an ImageView and a TextView under a LinearLayout root, built from
 * item_follow_extra either by inflating or by binding a view that already exists. bind checks
 * iv_extra first and tv_extra second, so when both are missing the error names only iv_extra.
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

public final class ItemFollowExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final TextView tvExtra;

  private ItemFollowExtraBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExtra,
      @NonNull TextView tvExtra) {
    this.rootView = rootView;
    this.ivExtra = ivExtra;
    this.tvExtra = tvExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowExtraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_extra;
      // findViewById searches rootView and its descendants, so the image may sit at any depth
      // inside the item.
      ImageView ivExtra = (ImageView) rootView.findViewById(id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = (TextView) rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemFollowExtraBinding((LinearLayout) rootView, ivExtra, tvExtra);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the message
    // reads like com.lorlania.starmate:id/tv_extra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
