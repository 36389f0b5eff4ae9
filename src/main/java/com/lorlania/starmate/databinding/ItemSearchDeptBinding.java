/*
 * Binds the item_search_dept layout: an ImageView and a TextView are found by ID under a
 * ConstraintLayout root and wrapped by bind after both lookups succeed, with either inflate
 * overload inflating the layout first.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemSearchDeptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDept;

  @NonNull
  public final TextView txtName;

  /**
   * Private; only bind creates instances, after checking that both views are non-null.
   */
  private ItemSearchDeptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDept,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgDept = imgDept;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation but is not attached here, so the returned
    // root is the item layout rather than the parent.
    View root = inflater.inflate(R.layout.item_search_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDeptBinding bind(@NonNull View rootView) {
    // Each lookup records its ID; the first missing view breaks out and is reported below.
    int id;
    // img_dept is looked up before txt_name, so when both are absent only img_dept appears in the
    // exception message.
    missingId: {
      id = R.id.img_dept;
      ImageView imgDept = rootView.findViewById(id);
      if (imgDept == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemSearchDeptBinding((ConstraintLayout) rootView, imgDept, txtName);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
