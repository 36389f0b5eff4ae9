/*
 * Wraps the views of R.layout.activity_house_seach_pre in one object with a typed, non-null field
 * per view, so callers skip repeated findViewById lookups and casts. Both inflate overloads read
 * the layout and pass the new root to bind, and bind also works on a root inflated some other way.
 * bind looks up twelve children by id in a fixed order and builds the instance only when every one
 * is found. Otherwise it throws an exception naming the first id that is missing. The layout's
 * root must itself be a LinearLayout, because bind casts it to one.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSListViewForScrollView;
import com.lorlania.starmate.view.XListView;

public final class ActivityHouseSeachPreBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out only through getRoot; the public fields below
   * are all its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  /**
   * Typed as the app's FSListViewForScrollView, so the view at listView_history must be that class
   * or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final FSListViewForScrollView listViewHistory;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopTitleBarRight;

  /**
   * Likewise typed as XListView, so lv_pre in the layout must declare that class for the cast in
   * bind to succeed.
   */
  @NonNull
  public final XListView lvPre;

  @NonNull
  public final ScrollView svScrollview;

  @NonNull
  public final TextView tvMyhouseresourceDepartmentSearchNoresult;

  @NonNull
  public final TextView tvSearchHistory;

  private ActivityHouseSeachPreBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull FSListViewForScrollView listViewHistory,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llTopTitleBarRight,
      @NonNull XListView lvPre, @NonNull ScrollView svScrollview,
      @NonNull TextView tvMyhouseresourceDepartmentSearchNoresult,
      @NonNull TextView tvSearchHistory) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.listViewHistory = listViewHistory;
    this.llClear = llClear;
    this.llEmpty = llEmpty;
    this.llNoData = llNoData;
    this.llSearch = llSearch;
    this.llTopTitleBarRight = llTopTitleBarRight;
    this.lvPre = lvPre;
    this.svScrollview = svScrollview;
    this.tvMyhouseresourceDepartmentSearchNoresult = tvMyhouseresourceDepartmentSearchNoresult;
    this.tvSearchHistory = tvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller
   * attaches it afterwards.
   */
  @NonNull
  public static ActivityHouseSeachPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root by hand. The parent can still
   * supply layout params during inflation, while inflate returns the new root rather than the
   * parent, so bind searches the right tree. When attachToParent is true, parent must be non-null
   * or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityHouseSeachPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_house_seach_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseSeachPreBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and control leaves the block, id
    // still holds the id of the view that failed.
    int id;
    // Labeled block: each break missingId skips the return and falls through to the error path
    // below, so reaching the return means all twelve lookups succeeded.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.listView_history;
      FSListViewForScrollView listViewHistory = (FSListViewForScrollView) rootView.findViewById(id);
      if (listViewHistory == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = (LinearLayout) rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_top_title_bar_right;
      LinearLayout llTopTitleBarRight = (LinearLayout) rootView.findViewById(id);
      if (llTopTitleBarRight == null) {
        break missingId;
      }

      id = R.id.lv_pre;
      XListView lvPre = (XListView) rootView.findViewById(id);
      if (lvPre == null) {
        break missingId;
      }

      id = R.id.sv_scrollview;
      ScrollView svScrollview = (ScrollView) rootView.findViewById(id);
      if (svScrollview == null) {
        break missingId;
      }

      id = R.id.tv_myhouseresource_department_search_noresult;
      TextView tvMyhouseresourceDepartmentSearchNoresult = (TextView) rootView.findViewById(id);
      if (tvMyhouseresourceDepartmentSearchNoresult == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      TextView tvSearchHistory = (TextView) rootView.findViewById(id);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even when every
      // child was found.
      return new ActivityHouseSeachPreBinding((LinearLayout) rootView, etSearch, ivClear,
          listViewHistory, llClear, llEmpty, llNoData, llSearch, llTopTitleBarRight, lvPre,
          svScrollview, tvMyhouseresourceDepartmentSearchNoresult, tvSearchHistory);
    }
    // getResourceName turns the int id into a readable name. For example, if iv_clear is absent,
    // the message ends with a name of the form package:id/iv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
