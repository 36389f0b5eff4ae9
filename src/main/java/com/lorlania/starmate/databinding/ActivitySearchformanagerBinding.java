/*
 * Gives typed access to the thirteen views of the activity_searchformanager layout: the search
 * field with its cancel image and text, the type selector, the guide, no-result, customer and
 * department-and-broker panels, and two lists. inflate produces the root and delegates to bind.
 * bind resolves each child in a fixed order and throws NullPointerException naming the first one
 * missing. The finished object only stores references; showing or hiding panels and filling the
 * lists is left to the caller through the public fields.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public final class ActivitySearchformanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the divider element in the layout must be a TextView or a subclass, or
   * the assignment in bind fails at runtime.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final EditText etSearchformanagerSearchContent;

  @NonNull
  public final ImageView ivSearchformanagerCancle;

  @NonNull
  public final LinearLayout llSearchForManagerCustormer;

  @NonNull
  public final LinearLayout llSearchForManagerDepartmentAndBroker;

  @NonNull
  public final LinearLayout llSearchForManagerGuide;

  @NonNull
  public final LinearLayout llSearchForManagerNoresult;

  @NonNull
  public final LinearLayout llSearchForManagerType;

  /**
   * The customer results use XListView, while the department-and-broker results below use a plain
   * ListView. bind's lookups must match these types.
   */
  @NonNull
  public final XListView lvSearchForManagerCustormer;

  @NonNull
  public final ListView lvSearchForManagerDepartmentAndBroker;

  @NonNull
  public final TextView tvCount;

  /**
   * Both a cancel image and a cancel text are required, so the layout must declare both ids.
   */
  @NonNull
  public final TextView tvSearchformanagerCancle;

  @NonNull
  public final TextView tvSearchformanagerType;

  /**
   * Takes views that bind has already checked and only copies them into the final fields.
   */
  private ActivitySearchformanagerBinding(@NonNull LinearLayout rootView, @NonNull TextView divider,
      @NonNull EditText etSearchformanagerSearchContent,
      @NonNull ImageView ivSearchformanagerCancle,
      @NonNull LinearLayout llSearchForManagerCustormer,
      @NonNull LinearLayout llSearchForManagerDepartmentAndBroker,
      @NonNull LinearLayout llSearchForManagerGuide, @NonNull LinearLayout llSearchForManagerNoresult,
      @NonNull LinearLayout llSearchForManagerType,
      @NonNull XListView lvSearchForManagerCustormer,
      @NonNull ListView lvSearchForManagerDepartmentAndBroker, @NonNull TextView tvCount,
      @NonNull TextView tvSearchformanagerCancle, @NonNull TextView tvSearchformanagerType) {
    this.rootView = rootView;
    this.divider = divider;
    this.etSearchformanagerSearchContent = etSearchformanagerSearchContent;
    this.ivSearchformanagerCancle = ivSearchformanagerCancle;
    this.llSearchForManagerCustormer = llSearchForManagerCustormer;
    this.llSearchForManagerDepartmentAndBroker = llSearchForManagerDepartmentAndBroker;
    this.llSearchForManagerGuide = llSearchForManagerGuide;
    this.llSearchForManagerNoresult = llSearchForManagerNoresult;
    this.llSearchForManagerType = llSearchForManagerType;
    this.lvSearchForManagerCustormer = lvSearchForManagerCustormer;
    this.lvSearchForManagerDepartmentAndBroker = lvSearchForManagerDepartmentAndBroker;
    this.tvCount = tvCount;
    this.tvSearchformanagerCancle = tvSearchformanagerCancle;
    this.tvSearchformanagerType = tvSearchformanagerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchformanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchformanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the layout root itself. bind needs that
    // root, not the parent, to look up children and to cast.
    View root = inflater.inflate(R.layout.activity_searchformanager, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchformanagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, and a null result breaks out with that id still
    // set. Example: if divider through ll_search_for_manager_type resolve but
    // lv_search_for_manager_custormer is missing, the code below reports
    // lv_search_for_manager_custormer and no later ids are checked.
    missingId: {
      id = R.id.divider;
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_searchformanager_search_content;
      EditText etSearchformanagerSearchContent = rootView.findViewById(id);
      if (etSearchformanagerSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_searchformanager_cancle;
      ImageView ivSearchformanagerCancle = rootView.findViewById(id);
      if (ivSearchformanagerCancle == null) {
        break missingId;
      }

      id = R.id.ll_search_for_manager_custormer;
      LinearLayout llSearchForManagerCustormer = rootView.findViewById(id);
      if (llSearchForManagerCustormer == null) {
        break missingId;
      }

      id = R.id.ll_search_for_manager_department_and_broker;
      LinearLayout llSearchForManagerDepartmentAndBroker = rootView.findViewById(id);
      if (llSearchForManagerDepartmentAndBroker == null) {
        break missingId;
      }

      id = R.id.ll_search_for_manager_guide;
      LinearLayout llSearchForManagerGuide = rootView.findViewById(id);
      if (llSearchForManagerGuide == null) {
        break missingId;
      }

      id = R.id.ll_search_for_manager_noresult;
      LinearLayout llSearchForManagerNoresult = rootView.findViewById(id);
      if (llSearchForManagerNoresult == null) {
        break missingId;
      }

      id = R.id.ll_search_for_manager_type;
      LinearLayout llSearchForManagerType = rootView.findViewById(id);
      if (llSearchForManagerType == null) {
        break missingId;
      }

      id = R.id.lv_search_for_manager_custormer;
      XListView lvSearchForManagerCustormer = rootView.findViewById(id);
      if (lvSearchForManagerCustormer == null) {
        break missingId;
      }

      // A view with this id that is not a ListView raises ClassCastException here rather than the
      // missing-view error.
      id = R.id.lv_search_for_manager_department_and_broker;
      ListView lvSearchForManagerDepartmentAndBroker = rootView.findViewById(id);
      if (lvSearchForManagerDepartmentAndBroker == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_searchformanager_cancle;
      TextView tvSearchformanagerCancle = rootView.findViewById(id);
      if (tvSearchformanagerCancle == null) {
        break missingId;
      }

      id = R.id.tv_searchformanager_type;
      TextView tvSearchformanagerType = rootView.findViewById(id);
      if (tvSearchformanagerType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root cast requires a LinearLayout
      // top element.
      return new ActivitySearchformanagerBinding((LinearLayout) rootView, divider,
          etSearchformanagerSearchContent, ivSearchformanagerCancle, llSearchForManagerCustormer,
          llSearchForManagerDepartmentAndBroker, llSearchForManagerGuide, llSearchForManagerNoresult,
          llSearchForManagerType, lvSearchForManagerCustormer, lvSearchForManagerDepartmentAndBroker,
          tvCount, tvSearchformanagerCancle, tvSearchformanagerType);
    }
    // id still holds the failing lookup, which getResourceName converts into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
