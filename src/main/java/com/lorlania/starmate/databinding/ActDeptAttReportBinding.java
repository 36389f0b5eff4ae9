/*
 * Binds the act_dept_att_report layout, a LinearLayout root with search, navigation and
 * report-list views, to typed final fields. inflate builds the tree detached, optionally adds it
 * to a parent and then calls bind, which does every lookup. bind checks twelve ids in declaration
 * order. The title_bar view is wrapped in a nested TopTitleBarBinding, so its own children are
 * reached through that object rather than through this one. Any missing id aborts binding with a
 * NullPointerException naming the first id that failed.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActDeptAttReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeptGroup;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final Button btnMonthDay;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final Button btnSearchType;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout parentSearchBox;

  @NonNull
  public final RecyclerView reportContent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Stores the nested binding built from the included title bar, not the raw title_bar view; use
   * titleBar.getRoot() for the view itself.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtCurDept;

  @NonNull
  public final TextView txtYearMonth;

  /**
   * Private; bind supplies every argument after checking it, so no field is ever null.
   */
  private ActDeptAttReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeptGroup,
      @NonNull ImageView btnLeft, @NonNull Button btnMonthDay, @NonNull ImageView btnRight,
      @NonNull Button btnSearchType, @NonNull EditText etSearch,
      @NonNull LinearLayout parentSearchBox, @NonNull RecyclerView reportContent,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtCurDept, @NonNull TextView txtYearMonth) {
    this.rootView = rootView;
    this.btnDeptGroup = btnDeptGroup;
    this.btnLeft = btnLeft;
    this.btnMonthDay = btnMonthDay;
    this.btnRight = btnRight;
    this.btnSearchType = btnSearchType;
    this.etSearch = etSearch;
    this.parentSearchBox = parentSearchBox;
    this.reportContent = reportContent;
    this.swipeLayout = swipeLayout;
    this.titleBar = titleBar;
    this.txtCurDept = txtCurDept;
    this.txtYearMonth = txtYearMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeptAttReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root: parent is null and attachToParent is false, so the addView
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeptAttReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater generate layout parameters for
    // the root from that parent without attaching it; attaching happens below only on request, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.act_dept_att_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeptAttReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Order matters for error reporting: if both et_search and report_content are absent, the
    // exception names et_search because it is looked up first and the block exits at once.
    missingId: {
      id = R.id.btn_dept_group;
      Button btnDeptGroup = rootView.findViewById(id);
      if (btnDeptGroup == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_month_day;
      Button btnMonthDay = rootView.findViewById(id);
      if (btnMonthDay == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_search_type;
      Button btnSearchType = rootView.findViewById(id);
      if (btnSearchType == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.parent_search_box;
      LinearLayout parentSearchBox = rootView.findViewById(id);
      if (parentSearchBox == null) {
        break missingId;
      }

      id = R.id.report_content;
      RecyclerView reportContent = rootView.findViewById(id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The included title bar is fetched as a plain View because only its id is known at this
      // level; its typed children are resolved by the nested bind call.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Nested binding happens before the remaining lookups, so a failure inside
      // TopTitleBarBinding.bind surfaces from that call, not through the missingId path of this
      // method.
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_cur_dept;
      TextView txtCurDept = rootView.findViewById(id);
      if (txtCurDept == null) {
        break missingId;
      }

      id = R.id.txt_year_month;
      TextView txtYearMonth = rootView.findViewById(id);
      if (txtYearMonth == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException for any other root
      // type even if all ids are present.
      return new ActDeptAttReportBinding((LinearLayout) rootView, btnDeptGroup, btnLeft,
          btnMonthDay, btnRight, btnSearchType, etSearch, parentSearchBox, reportContent,
          swipeLayout, binding_titleBar, txtCurDept, txtYearMonth);
    }
    // id names the first failed lookup here; getResourceName throws Resources.NotFoundException if
    // that id is not defined in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
