/*
 * Binds the act_scan_qrcode2 layout, whose ConstraintLayout root holds a ZXingScannerView, a
 * FloatingActionButton named btnFlash and the btnClose and btnXc image buttons. inflate builds the
 * layout and hands its root to bind, which looks up the four views in order, throws naming the
 * first one missing, and otherwise returns an unchanging holder of them.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ywy.zxinglib.view.ZXingScannerView;

/**
 * All fields are final and set only by the private constructor, which only bind calls after every
 * view is found.
 */
@SuppressWarnings("all")
public final class ActScanQrcode2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final FloatingActionButton btnFlash;

  @NonNull
  public final ImageButton btnXc;

  @NonNull
  public final ZXingScannerView zxingView;

  private ActScanQrcode2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull FloatingActionButton btnFlash, @NonNull ImageButton btnXc,
      @NonNull ZXingScannerView zxingView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFlash = btnFlash;
    this.btnXc = btnXc;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanQrcode2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanQrcode2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind, while parent still
    // supplies layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_scan_qrcode2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanQrcode2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out with id naming that view, so when several are missing only the
    // first in this order, starting with btn_close, is reported.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      FloatingActionButton btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_xc;
      ImageButton btnXc = rootView.findViewById(id);
      if (btnXc == null) {
        break missingId;
      }

      id = R.id.zxing_view;
      // A view with id zxing_view of another class fails with ClassCastException at this
      // assignment rather than at the null check.
      ZXingScannerView zxingView = rootView.findViewById(id);
      if (zxingView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActScanQrcode2Binding((ConstraintLayout) rootView, btnClose, btnFlash, btnXc,
          zxingView);
    }
    // getResourceName gives the package:id/name form of the missing id, appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
