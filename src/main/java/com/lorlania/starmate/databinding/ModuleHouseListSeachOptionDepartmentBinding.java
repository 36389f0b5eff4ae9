/*
 * Binds a layout with a LinearLayout root and ten required children, among them an EditText, a
 * ScrollView, two list views and another LinearLayout found by v_root, kept as public final
 * fields. inflate builds the tree, attaches it to a parent only on request and passes the root to
 * bind. bind looks up the ten IDs in one fixed order, builds the object through the private
 * constructor when every lookup succeeds, and otherwise throws a NullPointerException naming the
 * first ID that returned null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSListViewForScrollView;

/**
 * Objects come only from bind, so every field is non-null for any instance a caller holds.
 */
public final class ModuleHouseListSeachOptionDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDepartmentSearch;

  @NonNull
  public final ImageView ivTopCancleDepartment;

  /**
   * Held as a ScrollView; the view with this ID must be a ScrollView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScrollView llDepartmentSearchHistory;

  @NonNull
  public final LinearLayout llDepartmentSearchNohistory;

  @NonNull
  public final LinearLayout llMyhouseresourceDepartmentSearchHistoryClean;

  @NonNull
  public final LinearLayout llMyhouseresourceDepartmentSearchNoresult;

  @NonNull
  public final ListView lvMyhouseresourceDepartmentSearch;

  /**
   * Typed as the app's FSListViewForScrollView, so the view with this ID must be that class or a
   * subclass of it.
   */
  @NonNull
  public final FSListViewForScrollView lvMyhouseresourceDepartmentSearchHistory;

  @NonNull
  public final TextView tvMyhouseresourceDepartmentSearchNoresult;

  /**
   * Found through R.id.v_root apart from rootView; findViewById also checks the view it is called
   * on, so this is the same object as rootView when the root carries that ID.
   */
  @NonNull
  public final LinearLayout vRoot;

  /**
   * Private, taking the root first and then the ten children in the order bind finds them.
   */
  private ModuleHouseListSeachOptionDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDepartmentSearch, @NonNull ImageView ivTopCancleDepartment,
      @NonNull ScrollView llDepartmentSearchHistory,
      @NonNull LinearLayout llDepartmentSearchNohistory,
      @NonNull LinearLayout llMyhouseresourceDepartmentSearchHistoryClean,
      @NonNull LinearLayout llMyhouseresourceDepartmentSearchNoresult,
      @NonNull ListView lvMyhouseresourceDepartmentSearch,
      @NonNull FSListViewForScrollView lvMyhouseresourceDepartmentSearchHistory,
      @NonNull TextView tvMyhouseresourceDepartmentSearchNoresult, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.etDepartmentSearch = etDepartmentSearch;
    this.ivTopCancleDepartment = ivTopCancleDepartment;
    this.llDepartmentSearchHistory = llDepartmentSearchHistory;
    this.llDepartmentSearchNohistory = llDepartmentSearchNohistory;
    this.llMyhouseresourceDepartmentSearchHistoryClean = llMyhouseresourceDepartmentSearchHistoryClean;
    this.llMyhouseresourceDepartmentSearchNoresult = llMyhouseresourceDepartmentSearchNoresult;
    this.lvMyhouseresourceDepartmentSearch = lvMyhouseresourceDepartmentSearch;
    this.lvMyhouseresourceDepartmentSearchHistory = lvMyhouseresourceDepartmentSearchHistory;
    this.tvMyhouseresourceDepartmentSearchNoresult = tvMyhouseresourceDepartmentSearchNoresult;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHouseListSeachOptionDepartmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is not given layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHouseListSeachOptionDepartmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the result is this layout's root; with true, inflate would return the parent
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.module_house_list_seach_option_department, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here, as addView is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHouseListSeachOptionDepartmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // A null result breaks out of this labeled block, skipping the constructor call, and id still
    // holds the ID that failed.
    missingId: {
      id = R.id.et_department_search;
      EditText etDepartmentSearch = rootView.findViewById(id);
      if (etDepartmentSearch == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle_department;
      ImageView ivTopCancleDepartment = rootView.findViewById(id);
      if (ivTopCancleDepartment == null) {
        break missingId;
      }

      id = R.id.ll_department_search_history;
      ScrollView llDepartmentSearchHistory = rootView.findViewById(id);
      if (llDepartmentSearchHistory == null) {
        break missingId;
      }

      id = R.id.ll_department_search_nohistory;
      LinearLayout llDepartmentSearchNohistory = rootView.findViewById(id);
      if (llDepartmentSearchNohistory == null) {
        break missingId;
      }

      id = R.id.ll_myhouseresource_department_search_history_clean;
      LinearLayout llMyhouseresourceDepartmentSearchHistoryClean = rootView.findViewById(id);
      if (llMyhouseresourceDepartmentSearchHistoryClean == null) {
        break missingId;
      }

      id = R.id.ll_myhouseresource_department_search_noresult;
      LinearLayout llMyhouseresourceDepartmentSearchNoresult = rootView.findViewById(id);
      if (llMyhouseresourceDepartmentSearchNoresult == null) {
        break missingId;
      }

      id = R.id.lv_myhouseresource_department_search;
      ListView lvMyhouseresourceDepartmentSearch = rootView.findViewById(id);
      if (lvMyhouseresourceDepartmentSearch == null) {
        break missingId;
      }

      id = R.id.lv_myhouseresource_department_search_history;
      // The cast to FSListViewForScrollView happens at this assignment, so a view of another class
      // with this ID throws ClassCastException, not the missing-view message.
      FSListViewForScrollView lvMyhouseresourceDepartmentSearchHistory = rootView.findViewById(id);
      if (lvMyhouseresourceDepartmentSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_myhouseresource_department_search_noresult;
      TextView tvMyhouseresourceDepartmentSearchNoresult = rootView.findViewById(id);
      if (tvMyhouseresourceDepartmentSearchNoresult == null) {
        break missingId;
      }

      id = R.id.v_root;
      // If the root itself has the ID v_root, findViewById returns the root and this lookup
      // succeeds.
      LinearLayout vRoot = rootView.findViewById(id);
      if (vRoot == null) {
        break missingId;
      }

      // Reached only when all ten lookups were non-null; the root must still be a LinearLayout for
      // the cast to pass.
      return new ModuleHouseListSeachOptionDepartmentBinding((LinearLayout) rootView,
          etDepartmentSearch, ivTopCancleDepartment, llDepartmentSearchHistory,
          llDepartmentSearchNohistory, llMyhouseresourceDepartmentSearchHistoryClean,
          llMyhouseresourceDepartmentSearchNoresult, lvMyhouseresourceDepartmentSearch,
          lvMyhouseresourceDepartmentSearchHistory, tvMyhouseresourceDepartmentSearchNoresult,
          vRoot);
    }
    // With both iv_top_cancle_department and v_root absent, only iv_top_cancle_department is
    // reported, because it is checked earlier; the name is in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
