/*
 * Binds activity_appointment_statistics, whose LinearLayout root contains a single imported
 * X5BridgeWebView at ID wv. inflate creates the tree, and bind checks for that one view before
 * building the holder, so wv is non-null in any constructed instance.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;

public final class ActivityAppointmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final X5BridgeWebView wv;

  private ActivityAppointmentStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull X5BridgeWebView wv) {
    this.rootView = rootView;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_appointment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentStatisticsBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its ID.
    int id;
    missingId: {
      id = R.id.wv;
      // The implicit cast means the view at wv must be an X5BridgeWebView or subclass, or
      // ClassCastException is thrown.
      X5BridgeWebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      return new ActivityAppointmentStatisticsBinding((LinearLayout) rootView, wv);
    }
    // If wv is absent, id is still R.id.wv and the message ends in ":id/wv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
