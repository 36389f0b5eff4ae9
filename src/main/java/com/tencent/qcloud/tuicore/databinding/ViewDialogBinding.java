/*
 * Gives typed access to the view_dialog layout: a title, two buttons, a divider image and an inner
 * alert container, all under a LinearLayout root. inflate expands the layout and passes its root
 * to bind, attaching it to a parent only when asked. bind looks up five IDs in a fixed order and
 * throws a NullPointerException naming the first missing one. llBackground is not looked up; it is
 * the root itself.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.R;

public final class ViewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final ImageView imgLine;

  /**
   * Found by ID, so it is a child under the root, unlike llBackground.
   */
  @NonNull
  public final LinearLayout llAlert;

  /**
   * The same LinearLayout instance as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvTitle;

  private ViewDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull ImageView imgLine, @NonNull LinearLayout llAlert,
      @NonNull LinearLayout llBackground, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.imgLine = imgLine;
    this.llAlert = llAlert;
    this.llBackground = llBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_neg, btn_pos, img_line, ll_alert, tv_title. If img_line is
    // absent, id holds R.id.img_line at the break and the last two searches never run.
    missingId: {
      id = R.id.btn_neg;
      Button btnNeg = rootView.findViewById(id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      Button btnPos = rootView.findViewById(id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = rootView.findViewById(id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.ll_alert;
      LinearLayout llAlert = rootView.findViewById(id);
      if (llAlert == null) {
        break missingId;
      }

      // Assigned by cast from the root, so id is not changed and this step cannot trigger the
      // missing-ID error.
      LinearLayout llBackground = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups passed, so every field given to the constructor is non-null.
      return new ViewDialogBinding((LinearLayout) rootView, btnNeg, btnPos, imgLine, llAlert,
          llBackground, tvTitle);
    }
    // Runs only after a break, naming the view whose ID was stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
