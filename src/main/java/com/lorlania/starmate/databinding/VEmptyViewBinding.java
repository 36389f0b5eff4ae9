/*
 * Binds the v_empty_view layout, a NestedScrollView root holding an image and two texts. bind
 * resolves iv_empty, tv_empty and tv_empty_sub by id and reuses the root as llEmpty. It throws a
 * NullPointerException naming the first missing id. The inflate overloads build the tree and pass
 * it to bind.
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

public final class VEmptyViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Points to the root scroll view, the same object that getRoot returns.
   */
  @NonNull
  public final NestedScrollView llEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptySub;

  private VEmptyViewBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivEmpty,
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
  public static VEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.v_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing iv_empty is reported before a wrong root type,
      // but tv_empty is only checked if the root is a NestedScrollView.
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

      return new VEmptyViewBinding((NestedScrollView) rootView, ivEmpty, llEmpty, tvEmpty,
          tvEmptySub);
    }
    // getResourceName turns the failed id, such as the one for tv_empty_sub, into its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
