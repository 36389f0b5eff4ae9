/*
 * Binds the act_att_upload_picture layout. Its LinearLayout root holds an upload button, a
 * zoomable PhotoView for the picture, a pull-to-refresh container and an included title bar
 * wrapped in TopTitleBarBinding. Callers either inflate the layout through inflate, which then
 * delegates to bind, or call bind on an existing tree. Every view is looked up by ID, and a
 * missing one throws a NullPointerException that names it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActAttUploadPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpload;

  /**
   * Typed as PhotoView, from the chrisbanes photoview library, so the layout must declare that
   * class for img_photo, not a plain ImageView.
   */
  @NonNull
  public final PhotoView imgPhoto;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TopTitleBarBinding titleBar;

  private ActAttUploadPictureBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpload,
      @NonNull PhotoView imgPhoto, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TopTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.imgPhoto = imgPhoto;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAttUploadPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttUploadPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the attachToParent flag is handled by the addView call
    // below.
    View root = inflater.inflate(R.layout.act_att_upload_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAttUploadPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_upload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.img_photo;
      PhotoView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // Found as a plain View, because the included layout's root type is left to
      // TopTitleBarBinding.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      // Needs the layout root to be a LinearLayout; any other root type makes this cast throw.
      return new ActAttUploadPictureBinding((LinearLayout) rootView, btnUpload, imgPhoto,
          swipeLayout, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
