/*
 * Gives typed access to the views of the act_replace_tag layout: a confirm Button, a scan-area
 * LinearLayout, the included title bar binding, an AutoMoveLastEditText for scan results and a
 * TextView for the tag ID. The inflate overloads inflate the layout and delegate to bind, which
 * can also wrap a view the caller inflated. bind resolves these views in field-name order and
 * throws NullPointerException on the first missing one. That guarantees every field is set once
 * construction succeeds.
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
import com.lorlania.starmate.view.edit.AutoMoveLastEditText;

public final class ActReplaceTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final AutoMoveLastEditText txtScanResult;

  @NonNull
  public final TextView txtTagId;

  private ActReplaceTagBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout scanLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull AutoMoveLastEditText txtScanResult, @NonNull TextView txtTagId) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.scanLayout = scanLayout;
    this.titleBar = titleBar;
    this.txtScanResult = txtScanResult;
    this.txtTagId = txtTagId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReplaceTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReplaceTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the parent supplies layout params only. A caller
    // passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.act_replace_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReplaceTagBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id and then looks the view up, so leaving the block by break carries the
    // ID of the view that was not found.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.scan_layout;
      LinearLayout scanLayout = (LinearLayout) rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is wrapped as soon as it is found, before the remaining lookups. A later
      // missing view still discards it by throwing.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_scan_result;
      // The cast needs the view under txt_scan_result to be an AutoMoveLastEditText; a plain
      // EditText there throws ClassCastException.
      AutoMoveLastEditText txtScanResult = (AutoMoveLastEditText) rootView.findViewById(id);
      if (txtScanResult == null) {
        break missingId;
      }

      id = R.id.txt_tag_id;
      TextView txtTagId = (TextView) rootView.findViewById(id);
      if (txtTagId == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one.
      return new ActReplaceTagBinding((LinearLayout) rootView, btnConfirm, scanLayout,
          binding_titleBar, txtScanResult, txtTagId);
    }
    // Only a failed lookup reaches this point. The message carries the full resource name of that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
