/*
 * Holds the views of the act_fxbd layout, a LinearLayout containing a header row and an
 * X5BridgeWebView, as typed final fields. inflate builds the tree and hands it to bind. bind
 * checks seven ids in order, and no id is looked up for tab1, which is the root itself. If any
 * lookup returns null, binding stops with a NullPointerException naming that id.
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

public final class ActFxbdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final LinearLayout llTopTitleBar;

  @NonNull
  public final LinearLayout llTopTitleBarLeft;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through tab1 affect the
   * whole layout root.
   */
  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final X5BridgeWebView x5WebView;

  /**
   * Private; bind passes the root twice, once as rootView and once as tab1.
   */
  private ActFxbdBinding(@NonNull LinearLayout rootView, @NonNull TextView divider,
      @NonNull ImageView ivTopCancle, @NonNull LinearLayout llTopTitleBar,
      @NonNull LinearLayout llTopTitleBarLeft, @NonNull LinearLayout tab1,
      @NonNull TextView tvClose, @NonNull TextView tvTopTitle,
      @NonNull X5BridgeWebView x5WebView) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivTopCancle = ivTopCancle;
    this.llTopTitleBar = llTopTitleBar;
    this.llTopTitleBarLeft = llTopTitleBarLeft;
    this.tab1 = tab1;
    this.tvClose = tvClose;
    this.tvTopTitle = tvTopTitle;
    this.x5WebView = x5WebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFxbdBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root; the addView branch is skipped because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFxbdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is the explicit step below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_fxbd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFxbdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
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

      // No lookup and no null check are done for tab1 because the root is used directly; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout tab1 = (LinearLayout) rootView;

      // id still holds ll_top_title_bar_left from the previous lookup, but it is reassigned here
      // before any further break, so error messages stay accurate.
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

      id = R.id.x5_web_view;
      // The web view must be an X5BridgeWebView or a subclass of it, or the assignment from
      // findViewById fails with ClassCastException.
      X5BridgeWebView x5WebView = rootView.findViewById(id);
      if (x5WebView == null) {
        break missingId;
      }

      // The root is passed both as rootView and as tab1, so both fields point to the same view.
      return new ActFxbdBinding((LinearLayout) rootView, divider, ivTopCancle, llTopTitleBar,
          llTopTitleBarLeft, tab1, tvClose, tvTopTitle, x5WebView);
    }
    // id identifies the first lookup that returned null; getResourceName throws
    // Resources.NotFoundException for an id that has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
