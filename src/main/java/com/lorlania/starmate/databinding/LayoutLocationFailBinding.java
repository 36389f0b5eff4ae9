/*
 * Binds the location error page. inflate loads R.layout.layout_location_fail, and bind resolves a
 * Button, an ImageView and two TextViews by id, while llErrorPage is the LinearLayout root itself
 * rather than a looked-up child. The private constructor stores these with the root, so
 * llErrorPage and getRoot return the same object.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutLocationFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnErrorButton;

  @NonNull
  public final ImageView ivErrorImg;

  /**
   * Not found by id; bind casts the root into this field.
   */
  @NonNull
  public final LinearLayout llErrorPage;

  @NonNull
  public final TextView tvErrorSubTitle;

  @NonNull
  public final TextView tvErrorTitle;

  private LayoutLocationFailBinding(@NonNull LinearLayout rootView, @NonNull Button btnErrorButton,
      @NonNull ImageView ivErrorImg, @NonNull LinearLayout llErrorPage,
      @NonNull TextView tvErrorSubTitle, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnErrorButton = btnErrorButton;
    this.ivErrorImg = ivErrorImg;
    this.llErrorPage = llErrorPage;
    this.tvErrorSubTitle = tvErrorSubTitle;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_location_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters here, because the root cast for llErrorPage sits between the lookups. If the
   * root is not a LinearLayout and tv_error_title is also missing, btn_error_button and
   * iv_error_img are found, and then the cast throws ClassCastException before the missing title
   * is ever checked.
   */
  @NonNull
  public static LayoutLocationFailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btn_error_button;
      Button btnErrorButton = rootView.findViewById(id);
      if (btnErrorButton == null) {
        break missingId;
      }

      id = R.id.iv_error_img;
      ImageView ivErrorImg = rootView.findViewById(id);
      if (ivErrorImg == null) {
        break missingId;
      }

      // This step has no break path, so a wrong root type ends bind with ClassCastException
      // instead of the missing-id error.
      LinearLayout llErrorPage = (LinearLayout) rootView;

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

      return new LayoutLocationFailBinding((LinearLayout) rootView, btnErrorButton, ivErrorImg,
          llErrorPage, tvErrorSubTitle, tvErrorTitle);
    }
    // Only ids from the four findViewById calls can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
