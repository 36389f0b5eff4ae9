/*
 * Wraps the activity_share_by_bridge_webview layout in typed fields: image, text and
 * RelativeLayout views, a ProgressBar and an X5BridgeWebView. inflate loads the layout and passes
 * its root to bind, which looks up all eleven children by id, in field order, before calling the
 * private constructor. An absent child makes bind throw a NullPointerException naming its id. A
 * view of another class makes its cast throw ClassCastException. Callers therefore get either
 * every field filled or no binding.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;

public final class ActivityShareByBridgeWebviewBinding implements ViewBinding {
  /**
   * The layout's root after bind casts it to LinearLayout; getRoot returns this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleLeftImg;

  @NonNull
  public final ImageView ivTitleRightImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRightText;

  /**
   * bind casts the view under R.id.wv_webview to X5BridgeWebView, so the layout must use that
   * class for the id.
   */
  @NonNull
  public final X5BridgeWebView wvWebview;

  /**
   * Private; bind is the only caller, once all eleven lookups have succeeded.
   */
  private ActivityShareByBridgeWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTitleLeftImg, @NonNull ImageView ivTitleRightImg,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlRight,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvClose, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleRightText, @NonNull X5BridgeWebView wvWebview) {
    this.rootView = rootView;
    this.ivTitleLeftImg = ivTitleLeftImg;
    this.ivTitleRightImg = ivTitleRightImg;
    this.progressBar = progressBar;
    this.rlBack = rlBack;
    this.rlClose = rlClose;
    this.rlRight = rlRight;
    this.rlTitle = rlTitle;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.tvTitleRightText = tvTitleRightText;
    this.wvWebview = wvWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareByBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root with no parent layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareByBridgeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs. A non-null
    // parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_share_by_bridge_webview, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareByBridgeWebviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: if both title images and progressBar are found but rl_back is absent, id holds
    // R.id.rl_back when the block exits and the remaining lookups are skipped.
    missingId: {
      id = R.id.iv_title_left_img;
      ImageView ivTitleLeftImg = (ImageView) rootView.findViewById(id);
      if (ivTitleLeftImg == null) {
        break missingId;
      }

      id = R.id.iv_title_right_img;
      ImageView ivTitleRightImg = (ImageView) rootView.findViewById(id);
      if (ivTitleRightImg == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so a view with the same id in
      // another layout cannot be picked up here.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = (RelativeLayout) rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = (RelativeLayout) rootView.findViewById(id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = (RelativeLayout) rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right_text;
      TextView tvTitleRightText = (TextView) rootView.findViewById(id);
      if (tvTitleRightText == null) {
        break missingId;
      }

      id = R.id.wv_webview;
      X5BridgeWebView wvWebview = (X5BridgeWebView) rootView.findViewById(id);
      if (wvWebview == null) {
        break missingId;
      }

      return new ActivityShareByBridgeWebviewBinding((LinearLayout) rootView, ivTitleLeftImg,
          ivTitleRightImg, progressBar, rlBack, rlClose, rlRight, rlTitle, tvClose, tvTitle,
          tvTitleRightText, wvWebview);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // id/rl_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
