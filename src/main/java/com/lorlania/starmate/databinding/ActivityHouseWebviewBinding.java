/*
 * Collects the views of R.layout.activity_house_webview into typed, non-null fields around a
 * WebView from com.tencent.smtt.sdk. The inflate overloads read the layout and hand the new root
 * to bind. bind finds nine children by id in a fixed order and takes tab1 from the root itself. It
 * throws, naming the first id it cannot find.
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
import com.tencent.smtt.sdk.WebView;

public final class ActivityHouseWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView, so the view at R.id.divider must be a TextView or a subclass for bind's
   * cast to pass.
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
   * Holds the same LinearLayout that getRoot returns; bind reads no id for it.
   */
  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Declared as a plain View, so any widget type placed at vw_share binds without a cast.
   */
  @NonNull
  public final View vwShare;

  /**
   * This is com.tencent.smtt.sdk.WebView, not android.webkit.WebView; a layout using the platform
   * class at wv_housewenview makes the cast in bind fail.
   */
  @NonNull
  public final WebView wvHousewenview;

  /**
   * Private; only bind constructs instances, after confirming that every looked-up view exists.
   */
  private ActivityHouseWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView divider,
      @NonNull ImageView ivTopCancle, @NonNull LinearLayout llTopTitleBar,
      @NonNull LinearLayout llTopTitleBarLeft, @NonNull LinearLayout llTopTitleBarRight,
      @NonNull LinearLayout tab1, @NonNull TextView tvClose, @NonNull TextView tvTopTitle,
      @NonNull View vwShare, @NonNull WebView wvHousewenview) {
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

  @NonNull
  public static ActivityHouseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then calls addView itself, so bind always gets the layout root rather
   * than the parent. Passing attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityHouseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_house_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseWebviewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it identifies the view that was not found.
    int id;
    // Any break jumps past the return to the exception below; falling through to the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.divider;
      TextView divider = (TextView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = (ImageView) rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar;
      LinearLayout llTopTitleBar = (LinearLayout) rootView.findViewById(id);
      if (llTopTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar_left;
      LinearLayout llTopTitleBarLeft = (LinearLayout) rootView.findViewById(id);
      if (llTopTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar_right;
      LinearLayout llTopTitleBarRight = (LinearLayout) rootView.findViewById(id);
      if (llTopTitleBarRight == null) {
        break missingId;
      }

      // tab1 is the layout's root view itself
      LinearLayout tab1 = (LinearLayout) rootView;

      // The tab1 step just above sets no id and has no null check. If the root is not a
      // LinearLayout, its ClassCastException escapes directly and never reaches the missing-id
      // message.
      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = (TextView) rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.vw_share;
      // No cast is needed because the field type is View.
      View vwShare = rootView.findViewById(id);
      if (vwShare == null) {
        break missingId;
      }

      id = R.id.wv_housewenview;
      WebView wvHousewenview = (WebView) rootView.findViewById(id);
      if (wvHousewenview == null) {
        break missingId;
      }

      return new ActivityHouseWebviewBinding((LinearLayout) rootView, divider, ivTopCancle,
          llTopTitleBar, llTopTitleBarLeft, llTopTitleBarRight, tab1, tvClose, tvTopTitle, vwShare,
          wvHousewenview);
    }
    // Converts the failing int id to its resource name, such as a name of the form
    // package:id/tv_close when tv_close is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
