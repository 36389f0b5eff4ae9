/*
 * Gives typed access to the eleven children of the activity_customer_list_v135 layout: two
 * ImageViews, an XListView, two LinearLayouts, three criteria panels and three TextViews, plus the
 * LinearLayout root. inflate creates the tree and bind resolves every child by id in declaration
 * order before constructing the holder. All three panels, panel_contact_cate included, are stored
 * as PanelCriteriaBinding objects built from the included views, so their contents are reached
 * through those nested bindings.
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

public final class ActivityCustomerListV135Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivScrollHead;

  /**
   * Typed as XListView and looked up under list_view; a view of another class under that id fails
   * with ClassCastException during bind.
   */
  @NonNull
  public final XListView listView;

  @NonNull
  public final LinearLayout llCriteriaBar;

  @NonNull
  public final LinearLayout llRefreshPanel;

  /**
   * Same binding type as the two criteria panels, built from the panel_contact_cate view.
   */
  @NonNull
  public final PanelCriteriaBinding panelContactCate;

  @NonNull
  public final PanelCriteriaBinding panelCriteriaFollow;

  @NonNull
  public final PanelCriteriaBinding panelCriteriaStatus;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvStatus;

  private ActivityCustomerListV135Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivScrollHead, @NonNull XListView listView,
      @NonNull LinearLayout llCriteriaBar, @NonNull LinearLayout llRefreshPanel,
      @NonNull PanelCriteriaBinding panelContactCate,
      @NonNull PanelCriteriaBinding panelCriteriaFollow,
      @NonNull PanelCriteriaBinding panelCriteriaStatus, @NonNull TextView tvFilter,
      @NonNull TextView tvFollow, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivScrollHead = ivScrollHead;
    this.listView = listView;
    this.llCriteriaBar = llCriteriaBar;
    this.llRefreshPanel = llRefreshPanel;
    this.panelContactCate = panelContactCate;
    this.panelCriteriaFollow = panelCriteriaFollow;
    this.panelCriteriaStatus = panelCriteriaStatus;
    this.tvFilter = tvFilter;
    this.tvFollow = tvFollow;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerListV135Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerListV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_customer_list_v135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerListV135Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With iv_refresh found and iv_scroll_head absent, the block breaks at the second check and
    // reports iv_scroll_head; later ids are not examined.
    missingId: {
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
      XListView listView = rootView.findViewById(R.id.list_view);
      if (listView == null) {
        id = R.id.list_view;
        break missingId;
      }
      LinearLayout llCriteriaBar = rootView.findViewById(R.id.ll_criteria_bar);
      if (llCriteriaBar == null) {
        id = R.id.ll_criteria_bar;
        break missingId;
      }
      LinearLayout llRefreshPanel = rootView.findViewById(R.id.ll_refresh_panel);
      if (llRefreshPanel == null) {
        id = R.id.ll_refresh_panel;
        break missingId;
      }
      // Retrieved as a plain View; it is wrapped by PanelCriteriaBinding.bind only after the null
      // check passes.
      View panelContactCate = rootView.findViewById(R.id.panel_contact_cate);
      if (panelContactCate == null) {
        id = R.id.panel_contact_cate;
        break missingId;
      }
      // Runs before the follow and status panels are looked up, so a failure inside it stops bind
      // before those checks.
      PanelCriteriaBinding binding_panelContactCate = PanelCriteriaBinding.bind(panelContactCate);
      View panelCriteriaFollow = rootView.findViewById(R.id.panel_criteria_follow);
      if (panelCriteriaFollow == null) {
        id = R.id.panel_criteria_follow;
        break missingId;
      }
      PanelCriteriaBinding binding_panelCriteriaFollow = PanelCriteriaBinding.bind(panelCriteriaFollow);
      View panelCriteriaStatus = rootView.findViewById(R.id.panel_criteria_status);
      if (panelCriteriaStatus == null) {
        id = R.id.panel_criteria_status;
        break missingId;
      }
      PanelCriteriaBinding binding_panelCriteriaStatus = PanelCriteriaBinding.bind(panelCriteriaStatus);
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
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }
      // Argument order must match the constructor; tvFilter, tvFollow and tvStatus share a type,
      // so a swap would compile and bind the wrong label.
      return new ActivityCustomerListV135Binding((LinearLayout) rootView, ivRefresh, ivScrollHead,
          listView, llCriteriaBar, llRefreshPanel, binding_panelContactCate,
          binding_panelCriteriaFollow, binding_panelCriteriaStatus, tvFilter, tvFollow, tvStatus);
    }
    // id was set by the failing check; getResourceName yields a name of the form package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
