/*
 * Gives typed access to layout aty_shared_source_list: an XListView plus empty, no-network and
 * server-error pages with an error image and title. The inflate methods create the layout and pass
 * its root to bind. bind resolves the six required IDs in order and throws on the first missing
 * one. Instances therefore exist only with every field set.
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

public final class AtySharedSourceListBinding implements ViewBinding {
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
   * Must be an XListView; a plain ListView carrying this ID fails with ClassCastException instead
   * of the missing-view error.
   */
  @NonNull
  public final XListView lvLsit;

  @NonNull
  public final TextView tvErrorTitle;

  private AtySharedSourceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorImg,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNoNetErrorPage,
      @NonNull LinearLayout llServerErrorPage, @NonNull XListView lvLsit,
      @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.ivErrorImg = ivErrorImg;
    this.llEmpty = llEmpty;
    this.llNoNetErrorPage = llNoNetErrorPage;
    this.llServerErrorPage = llServerErrorPage;
    this.lvLsit = lvLsit;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtySharedSourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtySharedSourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, using parent only for layout parameters; addView attaches afterwards
    // and throws NullPointerException for a null parent with the flag true.
    View root = inflater.inflate(R.layout.aty_shared_source_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtySharedSourceListBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so the error path knows which ID failed.
    int id;
    missingId: {
      // With several IDs missing, this order decides which is reported: iv_error_img before
      // ll_empty, and so on down to tv_error_title.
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

      id = R.id.lv_lsit;
      XListView lvLsit = rootView.findViewById(id);
      if (lvLsit == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-LinearLayout root fails with
      // ClassCastException only if no ID is missing.
      return new AtySharedSourceListBinding((LinearLayout) rootView, ivErrorImg, llEmpty,
          llNoNetErrorPage, llServerErrorPage, lvLsit, tvErrorTitle);
    }
    // getResourceName expands the numeric ID, e.g. to a name ending in id/lv_lsit when the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
