/*
 * Binds the activity_publish_history layout, which has a LinearLayout root and six required
 * children, including an XListView from the app's own view package. The two inflate methods create
 * the tree and pass it to bind. bind resolves each id in a fixed order, builds the object only
 * when all are present, and otherwise throws a NullPointerException that names the first missing
 * id.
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
import com.lorlania.starmate.view.XListView;

/**
 * 发布记录
 */
public final class ActivityPublishHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivErrorImg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNoNetErrorPage;

  @NonNull
  public final LinearLayout llServerErrorPage;

  /**
   * Must be the app's XListView or a subclass; a plain ListView at lv_list would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final XListView lvList;

  @NonNull
  public final TextView tvErrorTitle;

  private ActivityPublishHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivErrorImg, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llNoNetErrorPage, @NonNull LinearLayout llServerErrorPage,
      @NonNull XListView lvList, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.ivErrorImg = ivErrorImg;
    this.llEmpty = llEmpty;
    this.llNoNetErrorPage = llNoNetErrorPage;
    this.llServerErrorPage = llServerErrorPage;
    this.lvList = lvList;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached; layout parameters for the root are left for
   * whoever adds it.
   */
  @NonNull
  public static ActivityPublishHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false, because attaching calls addView
   * on parent directly.
   */
  @NonNull
  public static ActivityPublishHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the inflater returns the layout root itself, which is the view bind
    // has to receive.
    View root = inflater.inflate(R.layout.activity_publish_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block before the return, leaving id set to the
    // view that was absent.
    missingId: {
      id = R.id.iv_error_img;
      ImageView ivErrorImg = rootView.findViewById(id);
      if (ivErrorImg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_no_net_error_page;
      LinearLayout llNoNetErrorPage = rootView.findViewById(id);
      if (llNoNetErrorPage == null) {
        break missingId;
      }

      id = R.id.ll_server_error_page;
      LinearLayout llServerErrorPage = rootView.findViewById(id);
      if (llServerErrorPage == null) {
        break missingId;
      }

      id = R.id.lv_list;
      XListView lvList = rootView.findViewById(id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type throws
      // ClassCastException here.
      return new ActivityPublishHistoryBinding((LinearLayout) rootView, ivErrorImg, llEmpty,
          llNoNetErrorPage, llServerErrorPage, lvList, tvErrorTitle);
    }
    // The message carries the full resource name of the missing id rather than its number, which
    // makes it readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
