/*
 * Binds the resistance group layout: a LinearLayout root holding a title TextView and a
 * LineBreakLayout stored as lb. The inflate overloads inflate item_resistance_group and delegate
 * to bind, which looks both views up by ID and throws with the first missing one's resource name.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.LineBreakLayout;
import com.lorlania.starmate.R;

public final class ItemResistanceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineBreakLayout lb;

  @NonNull
  public final TextView tvTitle;

  private ItemResistanceGroupBinding(@NonNull LinearLayout rootView, @NonNull LineBreakLayout lb,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lb = lb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResistanceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResistanceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_resistance_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResistanceGroupBinding bind(@NonNull View rootView) {
    int id;
    // lb is checked before tv_title, so if both are absent the exception names lb.
    missingId: {
      id = R.id.lb;
      // The assignment casts the found view, so a view with this ID of another type throws
      // ClassCastException instead of breaking.
      LineBreakLayout lb = rootView.findViewById(id);
      if (lb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new ItemResistanceGroupBinding((LinearLayout) rootView, lb, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
