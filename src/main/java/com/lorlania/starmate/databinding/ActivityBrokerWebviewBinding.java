/*
 * Binds the activity_broker_webview layout, which bind checks against the same nine ids as
 * activity_broker_housewebview but with wv_housewenview typed as X5BridgeWebView. Callers can
 * inflate the layout with either inflate method or pass an already inflated LinearLayout to bind.
 * bind resolves the ids in order and throws an exception naming the first absent one, and tab1 and
 * getRoot refer to the same root object.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;

public final class ActivityBrokerWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element with id divider must be a TextView for its assignment in bind to succeed.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final LinearLayout llTopTitleBar;

  @NonNull
  public final LinearLayout llTopTitleBarLeft;

  @NonNull
  public final LinearLayout llTopTitleBarRight;

  /**
   * tab1 aliases the root: bind fills it with the cast rootView instead of a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Only View is required, so any element type under vw_share is accepted.
   */
  @NonNull
  public final View vwShare;

  /**
   * The element must be an X5BridgeWebView or a subclass; a different WebView class under
   * wv_housewenview makes its assignment in bind throw ClassCastException.
   */
  @NonNull
  public final X5BridgeWebView wvHousewenview;

  private ActivityBrokerWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView divider,
      @NonNull ImageView ivTopCancle, @NonNull LinearLayout llTopTitleBar,
      @NonNull LinearLayout llTopTitleBarLeft, @NonNull LinearLayout llTopTitleBarRight,
      @NonNull LinearLayout tab1, @NonNull TextView tvClose, @NonNull TextView tvTopTitle,
      @NonNull View vwShare, @NonNull X5BridgeWebView wvHousewenview) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivTopCancle = ivTopCancle;
    this.llTopTitleBar = llTopTitleBar;
    this.llTopTitleBarLeft = llTopTitleBarLeft;
    this.llTopTitleBarRight = llTopTitleBarRight;
    this.tab1 = tab1;
    this.tvClose = tvClose;
    this.tvTopTitle = tvTopTitle;
    this.vwShare = vwShare;
    this.wvHousewenview = wvHousewenview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no container layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityBrokerWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached by addView rather than by the inflater, so attachToParent set to true
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityBrokerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_broker_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrokerWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar;
      LinearLayout llTopTitleBar = rootView.findViewById(id);
      if (llTopTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar_left;
      LinearLayout llTopTitleBarLeft = rootView.findViewById(id);
      if (llTopTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar_right;
      LinearLayout llTopTitleBarRight = rootView.findViewById(id);
      if (llTopTitleBarRight == null) {
        break missingId;
      }

      // This cast comes before the last four lookups, so a root of the wrong type fails with
      // ClassCastException even if a later id is also missing.
      LinearLayout tab1 = (LinearLayout) rootView;

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.vw_share;
      View vwShare = rootView.findViewById(id);
      if (vwShare == null) {
        break missingId;
      }

      // A layout missing only wv_housewenview passes the eight checks above and then throws an
      // exception naming wv_housewenview.
      id = R.id.wv_housewenview;
      X5BridgeWebView wvHousewenview = rootView.findViewById(id);
      if (wvHousewenview == null) {
        break missingId;
      }

      return new ActivityBrokerWebviewBinding((LinearLayout) rootView, divider, ivTopCancle,
          llTopTitleBar, llTopTitleBarLeft, llTopTitleBarRight, tab1, tvClose, tvTopTitle, vwShare,
          wvHousewenview);
    }
    // id is left at the failing lookup, and getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
