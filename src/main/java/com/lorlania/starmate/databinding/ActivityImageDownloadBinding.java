/*
 * Gives typed, non-null access to the GridView and the content LinearLayout of
 * R.layout.activity_image_download under a LinearLayout root. inflate reads the layout and hands
 * the root to bind, which finds gv_gridview and then ll_content. bind throws, naming the first
 * that is missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityImageDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at gv_gridview must be a GridView, or the cast in bind fails.
   */
  @NonNull
  public final GridView gvGridview;

  @NonNull
  public final LinearLayout llContent;

  private ActivityImageDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvGridview, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.gvGridview = gvGridview;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then optionally adds the root to parent, so bind runs on the layout root
   * and not the container. A null parent with attach set fails in addView.
   */
  @NonNull
  public static ActivityImageDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block means a lookup returned null; id then holds that lookup's id.
    missingId: {
      id = R.id.gv_gridview;
      GridView gvGridview = (GridView) rootView.findViewById(id);
      if (gvGridview == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      return new ActivityImageDownloadBinding((LinearLayout) rootView, gvGridview, llContent);
    }
    // Names the absent view by its resource name, for example one of the form
    // package:id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
