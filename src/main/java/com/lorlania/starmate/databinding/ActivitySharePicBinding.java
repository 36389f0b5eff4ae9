/*
 * Wraps the activity_share_pic layout in typed fields: a GridView, two LinearLayouts, an ImageView
 * and three TextViews. inflate loads the layout and passes its root to bind, which resolves all
 * seven children by id in field order and only then calls the private constructor. The first
 * absent id makes bind throw a NullPointerException naming it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivitySharePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvGridview;

  @NonNull
  public final ImageView ivErrorImg;

  /**
   * bind requires both llContent and llEmpty, so the layout must contain both ids.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvErrorSubTitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvSychint;

  /**
   * Private; bind calls it only after all seven lookups succeed.
   */
  private ActivitySharePicBinding(@NonNull LinearLayout rootView, @NonNull GridView gvGridview,
      @NonNull ImageView ivErrorImg, @NonNull LinearLayout llContent, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvErrorSubTitle, @NonNull TextView tvErrorTitle,
      @NonNull TextView tvSychint) {
    this.rootView = rootView;
    this.gvGridview = gvGridview;
    this.ivErrorImg = ivErrorImg;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.tvErrorSubTitle = tvErrorSubTitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvSychint = tvSychint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharePicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root with no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs. A non-null
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_share_pic, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: if gv_gridview and iv_error_img are found but ll_content is absent, the block exits
    // with id equal to R.id.ll_content.
    missingId: {
      id = R.id.gv_gridview;
      GridView gvGridview = (GridView) rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.iv_error_img;
      ImageView ivErrorImg = (ImageView) rootView.findViewById(id);
      if (ivErrorImg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_error_sub_title;
      TextView tvErrorSubTitle = (TextView) rootView.findViewById(id);
      if (tvErrorSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = (TextView) rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_sychint;
      TextView tvSychint = (TextView) rootView.findViewById(id);
      if (tvSychint == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivitySharePicBinding((LinearLayout) rootView, gvGridview, ivErrorImg,
          llContent, llEmpty, tvErrorSubTitle, tvErrorTitle, tvSychint);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
