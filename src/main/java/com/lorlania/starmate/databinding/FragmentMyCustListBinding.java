/*
 * Wraps the inflated customer-list layout so callers reach its thirteen child views through typed
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds each required view by id, wraps the three criteria panels and the title
 * bar in their own binding objects, and only then calls the private constructor. Code that already
 * holds the tree can call bind directly. Because bind is the only caller of the constructor and
 * rejects any missing view, every field of a returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.lorlania.starmate.R;

public final class FragmentMyCustListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivScrollHead;

  @NonNull
  public final LinearLayout llCriteriaBar;

  @NonNull
  public final LinearLayout llRefreshPanel;

  @NonNull
  public final PageRefreshLayout page;

  /**
   * This field and the two panel fields around it hold nested bindings rather than views. Each is
   * made by PanelCriteriaBinding.bind from the included panel's root view, so the panel's own
   * children are reached through it.
   */
  @NonNull
  public final PanelCriteriaBinding panelContactCate;

  @NonNull
  public final PanelCriteriaBinding panelCriteriaFollow;

  @NonNull
  public final PanelCriteriaBinding panelCriteriaStatus;

  @NonNull
  public final RecyclerView rv;

  /**
   * Nested binding built by TopTitleBarBinding.bind from the included title bar's root view, after
   * that view is found.
   */
  @NonNull
  public final TopTitleBarBinding topTitleBar;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvStatus;

  private FragmentMyCustListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivScrollHead, @NonNull LinearLayout llCriteriaBar,
      @NonNull LinearLayout llRefreshPanel, @NonNull PageRefreshLayout page,
      @NonNull PanelCriteriaBinding panelContactCate,
      @NonNull PanelCriteriaBinding panelCriteriaFollow,
      @NonNull PanelCriteriaBinding panelCriteriaStatus, @NonNull RecyclerView rv,
      @NonNull TopTitleBarBinding topTitleBar, @NonNull TextView tvFilter,
      @NonNull TextView tvFollow, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivScrollHead = ivScrollHead;
    this.llCriteriaBar = llCriteriaBar;
    this.llRefreshPanel = llRefreshPanel;
    this.page = page;
    this.panelContactCate = panelContactCate;
    this.panelCriteriaFollow = panelCriteriaFollow;
    this.panelCriteriaStatus = panelCriteriaStatus;
    this.rv = rv;
    this.topTitleBar = topTitleBar;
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
  public static FragmentMyCustListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout parameters from a parent and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCustListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the inflater can derive the
    // root's layout parameters from it while attachment is left to the addView below. The parent
    // is dereferenced there, so it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_cust_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCustListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup returned null, which the error message reports.
    int id;
    // Lookups run in the order written and the first null leaves the block with no later lookup
    // attempted. For example, if tv_follow is absent, the block exits at that check with id equal
    // to R.id.tv_follow, even if tv_status is also missing.
    missingId: {
      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_scroll_head;
      ImageView ivScrollHead = rootView.findViewById(id);
      if (ivScrollHead == null) {
        break missingId;
      }

      id = R.id.ll_criteria_bar;
      LinearLayout llCriteriaBar = rootView.findViewById(id);
      if (llCriteriaBar == null) {
        break missingId;
      }

      id = R.id.ll_refresh_panel;
      LinearLayout llRefreshPanel = rootView.findViewById(id);
      if (llRefreshPanel == null) {
        break missingId;
      }

      id = R.id.page;
      PageRefreshLayout page = rootView.findViewById(id);
      if (page == null) {
        break missingId;
      }

      id = R.id.panel_contact_cate;
      View panelContactCate = rootView.findViewById(id);
      if (panelContactCate == null) {
        break missingId;
      }
      // The nested binding is created only after the included view has been found; the other two
      // panels and the title bar follow the same pattern.
      PanelCriteriaBinding binding_panelContactCate = PanelCriteriaBinding.bind(panelContactCate);

      id = R.id.panel_criteria_follow;
      View panelCriteriaFollow = rootView.findViewById(id);
      if (panelCriteriaFollow == null) {
        break missingId;
      }
      PanelCriteriaBinding binding_panelCriteriaFollow = PanelCriteriaBinding.bind(panelCriteriaFollow);

      id = R.id.panel_criteria_status;
      View panelCriteriaStatus = rootView.findViewById(id);
      if (panelCriteriaStatus == null) {
        break missingId;
      }
      PanelCriteriaBinding binding_panelCriteriaStatus = PanelCriteriaBinding.bind(panelCriteriaStatus);

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.top_title_bar;
      View topTitleBar = rootView.findViewById(id);
      if (topTitleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_topTitleBar = TopTitleBarBinding.bind(topTitleBar);

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed.
      return new FragmentMyCustListBinding((LinearLayout) rootView, ivRefresh, ivScrollHead,
          llCriteriaBar, llRefreshPanel, page, binding_panelContactCate, binding_panelCriteriaFollow,
          binding_panelCriteriaStatus, rv, binding_topTitleBar, tvFilter, tvFollow, tvStatus);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, so the
    // exception names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
