/*
 * Wraps a layout whose root is itself a TextView, so the binding has one public field and no child
 * lookups. bind casts the given view directly instead of searching for an id, and inflate builds
 * the layout and passes its root to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

/**
 * 部门人员考情报表
 */
public final class ItemAttDeptReportDeptBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtDeptName;

  private ItemAttDeptReportDeptBinding(@NonNull TextView rootView, @NonNull TextView txtDeptName) {
    this.rootView = rootView;
    this.txtDeptName = txtDeptName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttDeptReportDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttDeptReportDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the TextView root itself; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_att_dept_report_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView and txtDeptName end up as the same TextView object. A null rootView throws
   * NullPointerException with the message rootView, and a root that is not a TextView throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static ItemAttDeptReportDeptBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtDeptName = (TextView) rootView;

    return new ItemAttDeptReportDeptBinding((TextView) rootView, txtDeptName);
  }
}
