/*
 * Binds the activity_broker_housewebview layout, a LinearLayout root holding a title bar with left
 * and right LinearLayouts, the tvClose and tvTopTitle TextViews, a divider, a vwShare view and a
 * WebView from com.tencent.smtt.sdk. Both inflate methods end in bind, which checks nine ids in
 * order and throws an exception naming the first absent one. The root is exposed twice, through
 * getRoot and through the tab1 field, and both refer to the same object.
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

public final class ActivityBrokerHousewebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element with id divider must be a TextView here, whereas ActivityCallRecordBinding types
   * the same id only as View.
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
   * tab1 is not found by id; bind assigns the root itself to it, so tab1 and getRoot() return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * vwShare is kept as a plain View, so an element of any type with id vw_share passes bind.
   */
  @NonNull
  public final View vwShare;

  /**
   * This is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, and the element with id
   * wv_housewenview must be that class or a subclass.
   */
  @NonNull
  public final WebView wvHousewenview;

  private ActivityBrokerHousewebviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView divider, @NonNull ImageView ivTopCancle,
      @NonNull LinearLayout llTopTitleBar, @NonNull LinearLayout llTopTitleBarLeft,
      @NonNull LinearLayout llTopTitleBarRight, @NonNull LinearLayout tab1,
      @NonNull TextView tvClose, @NonNull TextView tvTopTitle, @NonNull View vwShare,
      @NonNull WebView wvHousewenview) {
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
  public static ActivityBrokerHousewebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrokerHousewebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_broker_housewebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrokerHousewebviewBinding bind(@NonNull View rootView) {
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

      // There is no lookup and no null check: the root is reused as tab1. This cast throws
      // ClassCastException at once if the root is not a LinearLayout, before the remaining ids are
      // checked.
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

      id = R.id.wv_housewenview;
      WebView wvHousewenview = rootView.findViewById(id);
      if (wvHousewenview == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed, and the same root object goes in both
      // as rootView and as tab1.
      return new ActivityBrokerHousewebviewBinding((LinearLayout) rootView, divider, ivTopCancle,
          llTopTitleBar, llTopTitleBarLeft, llTopTitleBarRight, tab1, tvClose, tvTopTitle, vwShare,
          wvHousewenview);
    }
    // id still holds the failed lookup, so a layout lacking vw_share is reported by a name ending
    // in id/vw_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
