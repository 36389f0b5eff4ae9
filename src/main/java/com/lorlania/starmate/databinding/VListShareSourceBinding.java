/*
 * Holds typed references to the views of the v_list_share_source layout: a FrameLayout root with
 * an XListView, an error image and title, and three LinearLayout panels. Both inflate overloads
 * create the view tree and pass it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * resolves six ids and constructs the object only when every one is found, so no public field of
 * an existing instance is null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class VListShareSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivErrorImg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNoNetErrorPage;

  @NonNull
  public final LinearLayout llServerErrorPage;

  @NonNull
  public final XListView lvList;

  @NonNull
  public final TextView tvErrorTitle;

  /**
   * Private, so instances come only from bind after all six lookups succeed; the fields hold
   * references to the live views in the tree.
   */
  private VListShareSourceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivErrorImg,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNoNetErrorPage,
      @NonNull LinearLayout llServerErrorPage, @NonNull XListView lvList,
      @NonNull TextView tvErrorTitle) {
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VListShareSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VListShareSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is left to the next step; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.v_list_share_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VListShareSourceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out leaves id naming the first
    // view not found; lookups run in field order, so if both ll_empty and tv_error_title are
    // absent, the error names ll_empty.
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

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException instead of the missing-id error.
      return new VListShareSourceBinding((FrameLayout) rootView, ivErrorImg, llEmpty,
          llNoNetErrorPage, llServerErrorPage, lvList, tvErrorTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the message
    // shows a readable id ending in something like id/lv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
