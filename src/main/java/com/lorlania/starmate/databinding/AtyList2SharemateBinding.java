/*
 * Gives typed access to layout aty_list2_sharemate: a pinned-section list inside a pull-to-refresh
 * frame, plus empty, no-network and server-error pages. The inflate methods build the layout and
 * pass its root to bind. bind requires all seven child IDs and throws on the first one missing.
 * Every field is therefore non-null once an instance exists.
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
import com.lorlania.starmate.view.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class AtyList2SharemateBinding implements ViewBinding {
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
   * findViewById infers the return type from this field, so a view with this ID of another class
   * fails with ClassCastException, not the missing-view error; ptr behaves the same way.
   */
  @NonNull
  public final PinnedSectionListView lvlist;

  @NonNull
  public final PtrClassicFrameLayout ptr;

  @NonNull
  public final TextView tvErrorTitle;

  private AtyList2SharemateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorImg,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNoNetErrorPage,
      @NonNull LinearLayout llServerErrorPage, @NonNull PinnedSectionListView lvlist,
      @NonNull PtrClassicFrameLayout ptr, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.ivErrorImg = ivErrorImg;
    this.llEmpty = llEmpty;
    this.llNoNetErrorPage = llNoNetErrorPage;
    this.llServerErrorPage = llServerErrorPage;
    this.lvlist = lvlist;
    this.ptr = ptr;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyList2SharemateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyList2SharemateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only provides layout parameters, and addView attaches when
    // asked. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.aty_list2_sharemate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyList2SharemateBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path names the ID that failed.
    int id;
    missingId: {
      // Checked in this order; with several IDs missing, only the first is reported.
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

      id = R.id.lvlist;
      PinnedSectionListView lvlist = rootView.findViewById(id);
      if (lvlist == null) {
        break missingId;
      }

      id = R.id.ptr;
      PtrClassicFrameLayout ptr = rootView.findViewById(id);
      if (ptr == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so missing IDs are reported before any
      // ClassCastException for a non-LinearLayout root.
      return new AtyList2SharemateBinding((LinearLayout) rootView, ivErrorImg, llEmpty,
          llNoNetErrorPage, llServerErrorPage, lvlist, ptr, tvErrorTitle);
    }
    // getResourceName gives the full package:type/name form, e.g. ending in id/ptr when the
    // refresh frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
