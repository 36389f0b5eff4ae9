/*
 * Wraps an inflated item_visit_pic layout and keeps typed references to its RelativeLayout root
 * and the image view inside it, so callers avoid repeated findViewById lookups. An instance comes
 * from inflate, which inflates and then hands the view to bind, or from calling bind directly on a
 * view that already exists.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemVisitPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it only calls it
   * once every required view has been found.
   */
  private ItemVisitPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVisitPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVisitPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent supplies layout params but the view is not
    // added; the explicit addView below does the attaching, and a true flag with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_visit_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVisitPicBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, the code breaks out of this labeled block with id still set to
    // that view's resource id, so the exception below names the view that was absent.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // rlRoot is the root itself cast, not a child lookup, so rlRoot and getRoot() return the
      // same object; a root of another type throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemVisitPicBinding((RelativeLayout) rootView, ivImage, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
