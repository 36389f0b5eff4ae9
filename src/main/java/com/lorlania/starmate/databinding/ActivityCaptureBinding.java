/*
 * Holds the seven required child views of the activity_capture layout as final fields, so callers
 * need no id lookups. They are a SurfaceView plus several RelativeLayout and ImageView views.
 * inflate creates the tree and passes its root to bind. bind searches each id in a fixed order,
 * stops at the first one not found, and otherwise builds the instance. An instance therefore
 * exists only when every field is non-null, and getRoot returns the root LinearLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout because that is the type bind looks up for this id, so ImageView
   * methods are not available on it.
   */
  @NonNull
  public final RelativeLayout ivOutsideScanBottom;

  @NonNull
  public final ImageView ivOutsideScanTop;

  @NonNull
  public final ImageView ivScanLine;

  /**
   * Holding this reference does not mean the SurfaceView's surface exists yet, since the view
   * system creates and destroys that surface on its own schedule.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final RelativeLayout rlScanArea;

  @NonNull
  public final RelativeLayout rlScanContainer;

  @NonNull
  public final TextView tvCodeDesc;

  private ActivityCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ivOutsideScanBottom, @NonNull ImageView ivOutsideScanTop,
      @NonNull ImageView ivScanLine, @NonNull SurfaceView previewView,
      @NonNull RelativeLayout rlScanArea, @NonNull RelativeLayout rlScanContainer,
      @NonNull TextView tvCodeDesc) {
    this.rootView = rootView;
    this.ivOutsideScanBottom = ivOutsideScanBottom;
    this.ivOutsideScanTop = ivOutsideScanTop;
    this.ivScanLine = ivScanLine;
    this.previewView = previewView;
    this.rlScanArea = rlScanArea;
    this.rlScanContainer = rlScanContainer;
    this.tvCodeDesc = tvCodeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the call returns the
    // layout root itself. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and each one sets id first. A layout lacking both preview_view
      // and tv_code_desc therefore reports preview_view, the earlier of the two.
      id = R.id.iv_outside_scan_bottom;
      RelativeLayout ivOutsideScanBottom = rootView.findViewById(id);
      if (ivOutsideScanBottom == null) {
        break missingId;
      }

      id = R.id.iv_outside_scan_top;
      ImageView ivOutsideScanTop = rootView.findViewById(id);
      if (ivOutsideScanTop == null) {
        break missingId;
      }

      id = R.id.iv_scan_line;
      ImageView ivScanLine = rootView.findViewById(id);
      if (ivScanLine == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_scan_area;
      RelativeLayout rlScanArea = rootView.findViewById(id);
      if (rlScanArea == null) {
        break missingId;
      }

      id = R.id.rl_scan_container;
      RelativeLayout rlScanContainer = rootView.findViewById(id);
      if (rlScanContainer == null) {
        break missingId;
      }

      id = R.id.tv_code_desc;
      TextView tvCodeDesc = rootView.findViewById(id);
      if (tvCodeDesc == null) {
        break missingId;
      }

      // All seven views were found, but the cast still throws ClassCastException if the view
      // passed to bind is not a LinearLayout.
      return new ActivityCaptureBinding((LinearLayout) rootView, ivOutsideScanBottom,
          ivOutsideScanTop, ivScanLine, previewView, rlScanArea, rlScanContainer, tvCodeDesc);
    }
    // Reached only by a break; getResourceName turns the integer id into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
