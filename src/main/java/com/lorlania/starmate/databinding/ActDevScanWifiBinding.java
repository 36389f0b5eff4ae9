/*
 * Binds the act_dev_scan_wifi layout, a LinearLayout with one button and one result text view, to
 * two typed final fields. inflate builds the tree and delegates to bind, which checks both ids in
 * order and throws a NullPointerException naming whichever is missing first.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActDevScanWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScanWifi;

  @NonNull
  public final TextView txtScanResult;

  private ActDevScanWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btnScanWifi,
      @NonNull TextView txtScanResult) {
    this.rootView = rootView;
    this.btnScanWifi = btnScanWifi;
    this.txtScanResult = txtScanResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevScanWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDevScanWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is attached by the explicit addView below, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.act_dev_scan_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevScanWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Break-out block: a failed lookup jumps past the return straight to the exception code below.
    missingId: {
      id = R.id.btn_scan_wifi;
      Button btnScanWifi = rootView.findViewById(id);
      if (btnScanWifi == null) {
        break missingId;
      }

      id = R.id.txt_scan_result;
      TextView txtScanResult = rootView.findViewById(id);
      if (txtScanResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActDevScanWifiBinding((LinearLayout) rootView, btnScanWifi, txtScanResult);
    }
    // id holds the lookup that failed, for example btn_scan_wifi when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
