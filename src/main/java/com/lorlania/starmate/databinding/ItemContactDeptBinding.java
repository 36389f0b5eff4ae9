/*
 * Binds the item_contact_dept layout, whose root is a ConstraintLayout holding an ImageView and a
 * TextView. The inflate overloads and direct calls to bind all finish in bind's two lookups. The
 * holder is returned only when both lookups succeed; otherwise a NullPointerException names the
 * missing id.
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

public final class ItemContactDeptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDept;

  @NonNull
  public final TextView txtName;

  private ItemContactDeptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDept,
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
  public static ItemContactDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here, so a non-null parent only provides layout params;
    // the addView below attaches when requested.
    View root = inflater.inflate(R.layout.item_contact_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactDeptBinding bind(@NonNull View rootView) {
    int id;
    // img_dept is searched before txt_name, so if both are missing only img_dept is reported.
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

      // The root cast differs from the sibling row bindings: this layout's root must be a
      // ConstraintLayout or ClassCastException is thrown.
      return new ItemContactDeptBinding((ConstraintLayout) rootView, imgDept, txtName);
    }
    // id still holds the lookup that broke out, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
