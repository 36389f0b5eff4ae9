/*
 * Binds the item_other_key_mgr layout, a LinearLayout root with five TextViews, to typed final
 * fields. Inflation and binding share one path: each inflate overload ends in bind. bind checks
 * the five ids in declaration order and builds the binding only when all are present. Otherwise it
 * throws with the resource name of the first id that is missing.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemOtherKeyMgrBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is also the view that bind searches, so every child field is the root
   * or one of its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDeptName;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtTagCount;

  private ItemOtherKeyMgrBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDeptName,
      @NonNull TextView txtName, @NonNull TextView txtPhone, @NonNull TextView txtPosition,
      @NonNull TextView txtTagCount) {
    this.rootView = rootView;
    this.txtDeptName = txtDeptName;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtPosition = txtPosition;
    this.txtTagCount = txtTagCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherKeyMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent, so the root stays detached and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherKeyMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_other_key_mgr, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the inflater call above never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherKeyMgrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.txt_dept_name;
      // Each findViewById searches the whole subtree under rootView, so these ids need not be
      // direct children of the root.
      TextView txtDeptName = (TextView) rootView.findViewById(id);
      if (txtDeptName == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = (TextView) rootView.findViewById(id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = (TextView) rootView.findViewById(id);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.txt_tag_count;
      TextView txtTagCount = (TextView) rootView.findViewById(id);
      if (txtTagCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemOtherKeyMgrBinding((LinearLayout) rootView, txtDeptName, txtName, txtPhone,
          txtPosition, txtTagCount);
    }
    // getResourceName resolves the int id to a package:type/entry string, for example
    // com.lorlania.starmate:id/txt_phone when the third lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
