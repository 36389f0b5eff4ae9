/*
 * Wraps the resistance item layout, whose root is itself a single TextView, so the binding exposes
 * no child fields and getRoot returns that TextView.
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

public final class ItemResistanceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemResistanceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resistance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResistanceBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so this check keeps a null
    // root from producing a binding; the cast below throws ClassCastException if the root is not a
    // TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemResistanceBinding((TextView) rootView);
  }
}
