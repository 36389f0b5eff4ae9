/*
 * Holds typed references to the nine views of the push-detail layout: five frame containers, plus
 * an empty-state block with an image and two text lines. inflate creates the layout and passes its
 * root to bind; bind can also be called on a root inflated elsewhere. Lookups run in field order
 * and the first absent id ends the search, so the exception names only that id even if later ones
 * are missing too. A binding that is returned therefore has every field non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * Fields are final and set once in the private constructor, so the set of views held by an
 * instance never changes after bind.
 */
public final class ActivityPushDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCallerTag;

  @NonNull
  public final FrameLayout flContactTag;

  @NonNull
  public final FrameLayout flDescTag;

  @NonNull
  public final FrameLayout flInfoTag;

  @NonNull
  public final FrameLayout flViewerTag;

  @NonNull
  public final ImageView ivErrorImg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvErrorSubTitle;

  @NonNull
  public final TextView tvErrorTitle;

  private ActivityPushDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCallerTag, @NonNull FrameLayout flContactTag,
      @NonNull FrameLayout flDescTag, @NonNull FrameLayout flInfoTag,
      @NonNull FrameLayout flViewerTag, @NonNull ImageView ivErrorImg,
      @NonNull LinearLayout llEmpty, @NonNull TextView tvErrorSubTitle,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.flCallerTag = flCallerTag;
    this.flContactTag = flContactTag;
    this.flDescTag = flDescTag;
    this.flInfoTag = flInfoTag;
    this.flViewerTag = flViewerTag;
    this.ivErrorImg = ivErrorImg;
    this.llEmpty = llEmpty;
    this.tvErrorSubTitle = tvErrorSubTitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, leaving the caller to place
    // getRoot() into the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always yields the layout's own root, which bind needs; attaching
    // through inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_push_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent has to be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error path,
    // with id still holding the value that failed.
    missingId: {
      id = R.id.fl_caller_tag;
      FrameLayout flCallerTag = rootView.findViewById(id);
      if (flCallerTag == null) {
        break missingId;
      }

      id = R.id.fl_contact_tag;
      FrameLayout flContactTag = rootView.findViewById(id);
      if (flContactTag == null) {
        break missingId;
      }

      id = R.id.fl_desc_tag;
      FrameLayout flDescTag = rootView.findViewById(id);
      if (flDescTag == null) {
        break missingId;
      }

      id = R.id.fl_info_tag;
      FrameLayout flInfoTag = rootView.findViewById(id);
      if (flInfoTag == null) {
        break missingId;
      }

      id = R.id.fl_viewer_tag;
      FrameLayout flViewerTag = rootView.findViewById(id);
      if (flViewerTag == null) {
        break missingId;
      }

      id = R.id.iv_error_img;
      ImageView ivErrorImg = rootView.findViewById(id);
      if (ivErrorImg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_error_sub_title;
      TextView tvErrorSubTitle = rootView.findViewById(id);
      if (tvErrorSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      return new ActivityPushDetailBinding((LinearLayout) rootView, flCallerTag, flContactTag,
          flDescTag, flInfoTag, flViewerTag, ivErrorImg, llEmpty, tvErrorSubTitle, tvErrorTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example one ending
    // in id/ll_empty when llEmpty was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
