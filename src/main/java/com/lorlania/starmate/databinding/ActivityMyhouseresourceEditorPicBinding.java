/*
 * Binds the activity_myhouseresource_editor_pic layout, a LinearLayout root with a GridView and an
 * upload TextView. The inflate overloads inflate the layout and call bind, which fails with a
 * NullPointerException naming the first of the two IDs it cannot find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityMyhouseresourceEditorPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvGridview;

  @NonNull
  public final TextView tvUpload;

  private ActivityMyhouseresourceEditorPicBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvGridview, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.gvGridview = gvGridview;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyhouseresourceEditorPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyhouseresourceEditorPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout parameters but is attached to only through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_myhouseresource_editor_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyhouseresourceEditorPicBinding bind(@NonNull View rootView) {
    int id;
    // gv_gridview is checked before tv_upload, and id holds whichever was being looked up when the
    // break happens.
    missingId: {
      id = R.id.gv_gridview;
      GridView gvGridview = (GridView) rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = (TextView) rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      return new ActivityMyhouseresourceEditorPicBinding((LinearLayout) rootView, gvGridview,
          tvUpload);
    }
    // Example: a layout lacking tv_upload passes the GridView check, then breaks with id equal to
    // R.id.tv_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
