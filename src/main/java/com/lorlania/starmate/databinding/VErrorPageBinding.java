/*
 * Binds the v_error_page layout, whose root is a NestedScrollView holding an ImageView and two
 * TextViews under the ids iv_empty, tv_empty and tv_empty_sub. The fields, lookup order and
 * failure handling match the empty-view binding. inflate builds the tree and passes it to bind,
 * and the root is exposed both by getRoot and as llEmpty.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class VErrorPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Holds the root itself rather than a looked-up child.
   */
  @NonNull
  public final NestedScrollView llEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptySub;

  private VErrorPageBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivEmpty,
      @NonNull NestedScrollView llEmpty, @NonNull TextView tvEmpty,
      @NonNull TextView tvEmptySub) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
    this.tvEmptySub = tvEmptySub;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent is left to the next lines, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.v_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VErrorPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after iv_empty was
      // found but before the two text views are checked.
      NestedScrollView llEmpty = (NestedScrollView) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_sub;
      TextView tvEmptySub = rootView.findViewById(id);
      if (tvEmptySub == null) {
        break missingId;
      }

      return new VErrorPageBinding((NestedScrollView) rootView, ivEmpty, llEmpty, tvEmpty,
          tvEmptySub);
    }
    // Only reached by a break. The error names the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
