/*
 * Gives typed access to the views of the activity_camera layout: either inflate overload builds
 * the view tree and passes it to bind, which finds the single JCameraView child and wraps it with
 * the LinearLayout root in a new instance. Callers then read jcameraview and getRoot, and the
 * instance holds no other state.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.JCameraView;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JCameraView jcameraview;

  /**
   * Private, so every instance comes from bind and only after the required view has been found.
   */
  private ActivityCameraBinding(@NonNull LinearLayout rootView, @NonNull JCameraView jcameraview) {
    this.rootView = rootView;
    this.jcameraview = jcameraview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. Attaching happens next, so parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.jcameraview;
      JCameraView jcameraview = rootView.findViewById(id);
      if (jcameraview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityCameraBinding((LinearLayout) rootView, jcameraview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
