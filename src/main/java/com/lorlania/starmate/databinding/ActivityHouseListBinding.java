/*
 * Holds the views of the activity_house_list layout. Its DrawerLayout root contains a search bar,
 * a right-side menu frame, a search option tag frame, an XListView of results, an empty-state
 * area, and count and reset controls. The inflate overloads create this tree and forward it to
 * bind. bind reads the root itself as dlHouseList and finds the other thirteen children by id in a
 * fixed order. The resulting holder exposes each view as a non-null final field, and getRoot
 * returns the DrawerLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivityHouseListBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView. It is taken from the root rather than looked up, so it cannot trigger
   * the missing-view error.
   */
  @NonNull
  public final DrawerLayout dlHouseList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flHouseListRightMenu;

  @NonNull
  public final FrameLayout flHouseListSeachOptionTag;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivTopCancle;

  /**
   * Declared as the app's XListView, so the list_view element must be that class for the lookup to
   * assign without a ClassCastException.
   */
  @NonNull
  public final XListView listView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopTitleBarLeft;

  @NonNull
  public final RelativeLayout rlCountReset;

  @NonNull
  public final TextView tvHouseCount;

  @NonNull
  public final TextView tvMyhouseReason;

  private ActivityHouseListBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout dlHouseList, @NonNull EditText etSearch,
      @NonNull FrameLayout flHouseListRightMenu, @NonNull FrameLayout flHouseListSeachOptionTag,
      @NonNull ImageView ivClear, @NonNull ImageView ivReset, @NonNull ImageView ivTopCancle,
      @NonNull XListView listView, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llTopTitleBarLeft, @NonNull RelativeLayout rlCountReset,
      @NonNull TextView tvHouseCount, @NonNull TextView tvMyhouseReason) {
    this.rootView = rootView;
    this.dlHouseList = dlHouseList;
    this.etSearch = etSearch;
    this.flHouseListRightMenu = flHouseListRightMenu;
    this.flHouseListSeachOptionTag = flHouseListSeachOptionTag;
    this.ivClear = ivClear;
    this.ivReset = ivReset;
    this.ivTopCancle = ivTopCancle;
    this.listView = listView;
    this.llEmpty = llEmpty;
    this.llSearch = llSearch;
    this.llTopTitleBarLeft = llTopTitleBarLeft;
    this.rlCountReset = rlCountReset;
    this.tvHouseCount = tvHouseCount;
    this.tvMyhouseReason = tvMyhouseReason;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root's layout attributes are not resolved against any parent, and
    // the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always passing false lets the inflater build layout params from the
    // parent without attaching. The addView call does the attaching, so the same view can then be
    // handed to bind.
    View root = inflater.inflate(R.layout.activity_house_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a DrawerLayout throws ClassCastException here,
      // and no child id is checked in that case.
      DrawerLayout dlHouseList = (DrawerLayout) rootView;

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_house_list_right_menu;
      FrameLayout flHouseListRightMenu = rootView.findViewById(id);
      if (flHouseListRightMenu == null) {
        break missingId;
      }

      id = R.id.fl_house_list_seach_option_tag;
      FrameLayout flHouseListSeachOptionTag = rootView.findViewById(id);
      if (flHouseListSeachOptionTag == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      // By this point the search field, both frames and the three icons have been found. If
      // list_view is absent, id holds R.id.list_view, and later views such as ll_empty are not
      // searched.
      id = R.id.list_view;
      XListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar_left;
      LinearLayout llTopTitleBarLeft = rootView.findViewById(id);
      if (llTopTitleBarLeft == null) {
        break missingId;
      }

      id = R.id.rl_count_reset;
      RelativeLayout rlCountReset = rootView.findViewById(id);
      if (rlCountReset == null) {
        break missingId;
      }

      id = R.id.tv_house_count;
      TextView tvHouseCount = rootView.findViewById(id);
      if (tvHouseCount == null) {
        break missingId;
      }

      id = R.id.tv_myhouse_reason;
      TextView tvMyhouseReason = rootView.findViewById(id);
      if (tvMyhouseReason == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. This cannot fail, because the
      // same cast already succeeded for dlHouseList.
      return new ActivityHouseListBinding((DrawerLayout) rootView, dlHouseList, etSearch,
          flHouseListRightMenu, flHouseListSeachOptionTag, ivClear, ivReset, ivTopCancle, listView,
          llEmpty, llSearch, llTopTitleBarLeft, rlCountReset, tvHouseCount, tvMyhouseReason);
    }
    // Reached only through a break, so id always holds the id of the first missing child among the
    // thirteen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
