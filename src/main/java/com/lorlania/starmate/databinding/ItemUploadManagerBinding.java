/*
 * Holds typed references to the item_upload_manager layout: a LinearLayout root with an ImageView,
 * a ProgressBar and three TextViews. Inflating through either overload or calling bind on an
 * existing root both finish in bind. bind resolves the five children by id in a fixed order and
 * throws on the first that is absent, so every public field of a returned instance is non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemUploadManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar pbProcess;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUpCtrl;

  private ItemUploadManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ProgressBar pbProcess, @NonNull TextView tvHouseName, @NonNull TextView tvSize,
      @NonNull TextView tvUpCtrl) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.pbProcess = pbProcess;
    this.tvHouseName = tvHouseName;
    this.tvSize = tvSize;
    this.tvUpCtrl = tvUpCtrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root stays detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate and done by addView, because inflating with attach true
    // would return the parent rather than the layout's root that bind needs. With attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_upload_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_process;
      ProgressBar pbProcess = rootView.findViewById(id);
      if (pbProcess == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = rootView.findViewById(id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_up_ctrl;
      TextView tvUpCtrl = rootView.findViewById(id);
      if (tvUpCtrl == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new ItemUploadManagerBinding((LinearLayout) rootView, ivLogo, pbProcess, tvHouseName,
          tvSize, tvUpCtrl);
    }
    // getResourceName gives the package:type/entry name of the id left by the break, e.g. the
    // entry pb_process when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
