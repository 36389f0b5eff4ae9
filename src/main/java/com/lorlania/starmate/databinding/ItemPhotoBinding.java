/*
 * Wraps the item_photo layout, whose root is itself an ImageView, so the binding has no child
 * fields. bind only checks for null and casts, and getRoot returns the ImageView directly.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemPhotoBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null root is caught explicitly; @NonNull is
    // not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout must be a single ImageView root; any other root type throws
    // ClassCastException.
    return new ItemPhotoBinding((ImageView) rootView);
  }
}
