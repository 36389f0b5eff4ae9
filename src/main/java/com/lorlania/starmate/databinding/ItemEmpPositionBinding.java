/*
 * Binds the item_emp_position layout, a LinearLayout root holding an ImageView, btnCheckbox, and a
 * TextView, ctxtPos, both required. inflate builds the tree and bind finds the two children by id
 * in that order, returning the binding or throwing with the first missing id's resource name.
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

public final class ItemEmpPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCheckbox;

  @NonNull
  public final TextView ctxtPos;

  private ItemEmpPositionBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCheckbox,
      @NonNull TextView ctxtPos) {
    this.rootView = rootView;
    this.btnCheckbox = btnCheckbox;
    this.ctxtPos = ctxtPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmpPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmpPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives the root the parent's layout params without adding it; the
    // addView below does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_emp_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmpPositionBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Declared as ImageView, so a view with id btn_checkbox that is not an ImageView throws
      // ClassCastException instead of a missing-view error.
      ImageView btnCheckbox = rootView.findViewById(R.id.btn_checkbox);
      if (btnCheckbox == null) {
        id = R.id.btn_checkbox;
        break missingId;
      }
      TextView ctxtPos = rootView.findViewById(R.id.ctxt_pos);
      if (ctxtPos == null) {
        id = R.id.ctxt_pos;
        break missingId;
      }
      return new ItemEmpPositionBinding((LinearLayout) rootView, btnCheckbox, ctxtPos);
    }
    // Example: with ctxt_pos absent but btn_checkbox present, id is R.id.ctxt_pos and the thrown
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
