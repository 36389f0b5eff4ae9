/*
 * Binds the module_publish_image layout, a LinearLayout root holding a LinearLayout llImage and a
 * TextView tvSelectCount. inflate builds the tree and passes it to bind, which looks up both
 * children by id. bind throws if either child is missing, so callers can use the fields without
 * null checks.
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

import com.lorlania.starmate.R;

public final class ModulePublishImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final TextView tvSelectCount;

  private ModulePublishImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llImage,
      @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.llImage = llImage;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePublishImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePublishImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is this layout's
    // root. Attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_publish_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePublishImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_image;
      LinearLayout llImage = rootView.findViewById(id);
      if (llImage == null) {
        break missingId;
      }

      // Reached only when ll_image was found, so a failure here reports tv_select_count.
      id = R.id.tv_select_count;
      TextView tvSelectCount = rootView.findViewById(id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException after both lookups succeed.
      return new ModulePublishImageBinding((LinearLayout) rootView, llImage, tvSelectCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
