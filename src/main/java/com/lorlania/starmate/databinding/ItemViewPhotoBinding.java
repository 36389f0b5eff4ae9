/*
 * Holds typed references to the item_view_photo layout: a FrameLayout root containing a PhotoView
 * from the PhotoView library and an androidx ContentLoadingProgressBar. Either inflate overload
 * leads into bind, which requires both children by id before the private constructor stores them.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemViewPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private ItemViewPhotoBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's container layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind always gets the inflated root. The parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_view_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a FrameLayout makes this cast throw.
      return new ItemViewPhotoBinding((FrameLayout) rootView, photoView, progress);
    }
    // With photo_view missing, the progress lookup never runs and the message names photo_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
