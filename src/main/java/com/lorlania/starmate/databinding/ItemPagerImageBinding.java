/*
 * Binds the item_pager_image layout, a FrameLayout root with three ImageViews and one
 * LinearLayout, to typed final fields. Inflation goes through bind. bind resolves image,
 * ll_dialog_detail_wait, ll_myhouse_detail_no_pic and play_btn in that order, and throws a
 * NullPointerException naming the first id not found. A returned binding therefore has all four
 * fields set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemPagerImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llDialogDetailWait;

  /**
   * Bound as an ImageView; bind casts the view found under ll_myhouse_detail_no_pic to that type.
   */
  @NonNull
  public final ImageView llMyhouseDetailNoPic;

  @NonNull
  public final ImageView playBtn;

  private ItemPagerImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llDialogDetailWait, @NonNull ImageView llMyhouseDetailNoPic,
      @NonNull ImageView playBtn) {
    this.rootView = rootView;
    this.image = image;
    this.llDialogDetailWait = llDialogDetailWait;
    this.llMyhouseDetailNoPic = llMyhouseDetailNoPic;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The addView below does it when requested, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.image;
      // Cast as a plain ImageView here, whereas ItemPagerImage2Binding resolves the same id as a
      // PhotoView in its own layout.
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_dialog_detail_wait;
      LinearLayout llDialogDetailWait = (LinearLayout) rootView.findViewById(id);
      if (llDialogDetailWait == null) {
        break missingId;
      }

      id = R.id.ll_myhouse_detail_no_pic;
      ImageView llMyhouseDetailNoPic = (ImageView) rootView.findViewById(id);
      if (llMyhouseDetailNoPic == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = (ImageView) rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemPagerImageBinding((FrameLayout) rootView, image, llDialogDetailWait,
          llMyhouseDetailNoPic, playBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
