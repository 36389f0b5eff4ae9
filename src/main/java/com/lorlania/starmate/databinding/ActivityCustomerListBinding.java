/*
 * Gives typed access to the seventeen children of the activity_customer_list layout: an EditText,
 * an IndexNaviBar, a PinnedSectionListView, two ImageViews, four LinearLayouts, three criteria
 * panels and five TextViews, plus the LinearLayout root. The inflate overloads inflate the layout
 * and delegate to bind, which looks each child up by id in a fixed order and only then calls the
 * private constructor. The three panels are kept as PanelCriteriaBinding objects built from the
 * included views during bind, not as views, so callers reach panel contents through those nested
 * bindings.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.IndexNaviBar;
import com.lorlania.starmate.view.PinnedSectionListView;

public final class ActivityCustomerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchBox;

  @NonNull
  public final IndexNaviBar indexNaviBar;

  /**
   * Looked up under indexed_list_view; bind assigns the result to this type, so a view of another
   * class under that id fails with ClassCastException.
   */
  @NonNull
  public final PinnedSectionListView indexedListView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivScrollHead;

  @NonNull
  public final LinearLayout llCriteriaBar;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llRefreshPanel;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Holds the binding of the included panel_criteria_follow view, not the view itself;
   * panelCriteriaSort and panelCriteriaStatus below are built the same way from their own ids.
   */
  @NonNull
  public final PanelCriteriaBinding panelCriteriaFollow;

  @NonNull
  public final PanelCriteriaBinding panelCriteriaSort;

  @NonNull
  public final PanelCriteriaBinding panelCriteriaStatus;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvStatus;

  /**
   * Takes every child already resolved; only bind calls it, so no argument reaches here as null.
   */
  private ActivityCustomerListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchBox, @NonNull IndexNaviBar indexNaviBar,
      @NonNull PinnedSectionListView indexedListView, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivScrollHead, @NonNull LinearLayout llCriteriaBar,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llRefreshPanel,
      @NonNull LinearLayout llSearch, @NonNull PanelCriteriaBinding panelCriteriaFollow,
      @NonNull PanelCriteriaBinding panelCriteriaSort,
      @NonNull PanelCriteriaBinding panelCriteriaStatus, @NonNull TextView tvCancel,
      @NonNull TextView tvFilter, @NonNull TextView tvFollow, @NonNull TextView tvSort,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.etSearchBox = etSearchBox;
    this.indexNaviBar = indexNaviBar;
    this.indexedListView = indexedListView;
    this.ivRefresh = ivRefresh;
    this.ivScrollHead = ivScrollHead;
    this.llCriteriaBar = llCriteriaBar;
    this.llGroup = llGroup;
    this.llRefreshPanel = llRefreshPanel;
    this.llSearch = llSearch;
    this.panelCriteriaFollow = panelCriteriaFollow;
    this.panelCriteriaSort = panelCriteriaSort;
    this.panelCriteriaStatus = panelCriteriaStatus;
    this.tvCancel = tvCancel;
    this.tvFilter = tvFilter;
    this.tvFollow = tvFollow;
    this.tvSort = tvSort;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case so the root handed to bind is the layout root; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run top to bottom; with et_search_box present and index_navi_bar absent, the block
    // breaks at the second check and no later id is examined.
    missingId: {
      EditText etSearchBox = rootView.findViewById(R.id.et_search_box);
      if (etSearchBox == null) {
        id = R.id.et_search_box;
        break missingId;
      }
      IndexNaviBar indexNaviBar = rootView.findViewById(R.id.index_navi_bar);
      if (indexNaviBar == null) {
        id = R.id.index_navi_bar;
        break missingId;
      }
      PinnedSectionListView indexedListView = rootView.findViewById(R.id.indexed_list_view);
      if (indexedListView == null) {
        id = R.id.indexed_list_view;
        break missingId;
      }
      ImageView ivRefresh = rootView.findViewById(R.id.iv_refresh);
      if (ivRefresh == null) {
        id = R.id.iv_refresh;
        break missingId;
      }
      ImageView ivScrollHead = rootView.findViewById(R.id.iv_scroll_head);
      if (ivScrollHead == null) {
        id = R.id.iv_scroll_head;
        break missingId;
      }
      LinearLayout llCriteriaBar = rootView.findViewById(R.id.ll_criteria_bar);
      if (llCriteriaBar == null) {
        id = R.id.ll_criteria_bar;
        break missingId;
      }
      LinearLayout llGroup = rootView.findViewById(R.id.ll_group);
      if (llGroup == null) {
        id = R.id.ll_group;
        break missingId;
      }
      LinearLayout llRefreshPanel = rootView.findViewById(R.id.ll_refresh_panel);
      if (llRefreshPanel == null) {
        id = R.id.ll_refresh_panel;
        break missingId;
      }
      LinearLayout llSearch = rootView.findViewById(R.id.ll_search);
      if (llSearch == null) {
        id = R.id.ll_search;
        break missingId;
      }
      // Fetched as a plain View because only the include's root is needed; it is handed to
      // PanelCriteriaBinding.bind right after the null check.
      View panelCriteriaFollow = rootView.findViewById(R.id.panel_criteria_follow);
      if (panelCriteriaFollow == null) {
        id = R.id.panel_criteria_follow;
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // before panel_criteria_sort or the text views are checked.
      PanelCriteriaBinding binding_panelCriteriaFollow = PanelCriteriaBinding.bind(panelCriteriaFollow);
      View panelCriteriaSort = rootView.findViewById(R.id.panel_criteria_sort);
      if (panelCriteriaSort == null) {
        id = R.id.panel_criteria_sort;
        break missingId;
      }
      PanelCriteriaBinding binding_panelCriteriaSort = PanelCriteriaBinding.bind(panelCriteriaSort);
      View panelCriteriaStatus = rootView.findViewById(R.id.panel_criteria_status);
      if (panelCriteriaStatus == null) {
        id = R.id.panel_criteria_status;
        break missingId;
      }
      PanelCriteriaBinding binding_panelCriteriaStatus = PanelCriteriaBinding.bind(panelCriteriaStatus);
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        id = R.id.tv_cancel;
        break missingId;
      }
      TextView tvFilter = rootView.findViewById(R.id.tv_filter);
      if (tvFilter == null) {
        id = R.id.tv_filter;
        break missingId;
      }
      TextView tvFollow = rootView.findViewById(R.id.tv_follow);
      if (tvFollow == null) {
        id = R.id.tv_follow;
        break missingId;
      }
      TextView tvSort = rootView.findViewById(R.id.tv_sort);
      if (tvSort == null) {
        id = R.id.tv_sort;
        break missingId;
      }
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }
      // Arguments must follow the constructor's parameter order; the five TextViews share a type,
      // so swapping tvFollow and tvSort would compile and bind the wrong label.
      return new ActivityCustomerListBinding((LinearLayout) rootView, etSearchBox, indexNaviBar,
          indexedListView, ivRefresh, ivScrollHead, llCriteriaBar, llGroup, llRefreshPanel,
          llSearch, binding_panelCriteriaFollow, binding_panelCriteriaSort,
          binding_panelCriteriaStatus, tvCancel, tvFilter, tvFollow, tvSort, tvStatus);
    }
    // Reached only through a break, so id is always assigned; getResourceName turns it into a name
    // such as package:id/tv_status for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
