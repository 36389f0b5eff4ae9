/*
 * Wraps the LinearLayout root of the activity_addhouseresource layout in a typed holder that has
 * no child-view fields. Both inflate overloads end in bind, which can also be called directly on a
 * view tree inflated elsewhere.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityAddhouseresourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAddhouseresourceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddhouseresourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddhouseresourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent still supplies layout
    // params while inflate returns the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.activity_addhouseresource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddhouseresourceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new ActivityAddhouseresourceBinding((LinearLayout) rootView);
  }
}
