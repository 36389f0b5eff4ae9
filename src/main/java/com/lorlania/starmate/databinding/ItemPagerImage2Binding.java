/*
 * Binds the item_pager_image2 layout, a FrameLayout root holding a PhotoView from the PhotoView
 * library and a LinearLayout, to typed fields. Both inflate overloads end in bind. bind looks up
 * image and then ll_dialog_detail_wait, and builds the binding only if both exist.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemPagerImage2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as PhotoView, so the cast in bind throws ClassCastException if the view carrying the
   * image id is of another type.
   */
  @NonNull
  public final PhotoView image;

  @NonNull
  public final LinearLayout llDialogDetailWait;

  private ItemPagerImage2Binding(@NonNull FrameLayout rootView, @NonNull PhotoView image,
      @NonNull LinearLayout llDialogDetailWait) {
    this.rootView = rootView;
    this.image = image;
    this.llDialogDetailWait = llDialogDetailWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment is handled by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pager_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerImage2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.image;
      // ItemPagerImageBinding resolves the same R.id.image as a plain ImageView. Ids are shared
      // across layouts, but each binding searches only the tree passed to its own bind.
      PhotoView image = (PhotoView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_dialog_detail_wait;
      LinearLayout llDialogDetailWait = (LinearLayout) rootView.findViewById(id);
      if (llDialogDetailWait == null) {
        break missingId;
      }

      return new ItemPagerImage2Binding((FrameLayout) rootView, image, llDialogDetailWait);
    }
    // Reached only on a failed lookup, with id set to either image or ll_dialog_detail_wait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
