/*
 * Gives typed access to the act_fxw_share_preview layout. Its ConstraintLayout root holds two
 * share entries, the share_control row, an included title bar and an X5BridgeWebView. bind looks
 * up the five children in order, stops at the first absent one and throws a NullPointerException
 * with its resource name. The title bar view is further wrapped by TopTitleBarBinding. Instances
 * come only from bind, either directly or through inflate.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;

public final class ActFxwSharePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShareQuan;

  @NonNull
  public final LinearLayout llShareWeixin;

  @NonNull
  public final LinearLayout shareControl;

  @NonNull
  public final TopTitleBarBinding titleBar;

  /**
   * The cast at lookup requires web_share to be declared as this class or a subclass of it.
   */
  @NonNull
  public final X5BridgeWebView webShare;

  private ActFxwSharePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShareQuan, @NonNull LinearLayout llShareWeixin,
      @NonNull LinearLayout shareControl, @NonNull TopTitleBarBinding titleBar,
      @NonNull X5BridgeWebView webShare) {
    this.rootView = rootView;
    this.llShareQuan = llShareQuan;
    this.llShareWeixin = llShareWeixin;
    this.shareControl = shareControl;
    this.titleBar = titleBar;
    this.webShare = webShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFxwSharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFxwSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the layout's own root, with layout
    // params suited to parent. Adding it afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.act_fxw_share_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFxwSharePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are absent the error names only the first;
    // for example, ll_share_quan is reported before web_share.
    missingId: {
      id = R.id.ll_share_quan;
      LinearLayout llShareQuan = (LinearLayout) rootView.findViewById(id);
      if (llShareQuan == null) {
        break missingId;
      }

      id = R.id.ll_share_weixin;
      LinearLayout llShareWeixin = (LinearLayout) rootView.findViewById(id);
      if (llShareWeixin == null) {
        break missingId;
      }

      id = R.id.share_control;
      LinearLayout shareControl = (LinearLayout) rootView.findViewById(id);
      if (shareControl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.web_share;
      X5BridgeWebView webShare = (X5BridgeWebView) rootView.findViewById(id);
      if (webShare == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after every lookup has passed.
      return new ActFxwSharePreviewBinding((ConstraintLayout) rootView, llShareQuan, llShareWeixin,
          shareControl, binding_titleBar, webShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
