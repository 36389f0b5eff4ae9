/*
 * Binds a group-list row made of a FrameLayout root holding a CheckBox and a text view. inflate
 * creates the layout unattached, optionally adds it to a parent, and then calls bind. bind
 * resolves the two children by id and throws if either is absent, so both fields of a returned
 * binding are always set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemCustomerGroupListV135Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView menu;

  /**
   * Reached only from bind, after both children were found.
   */
  private ItemCustomerGroupListV135Binding(@NonNull FrameLayout rootView, @NonNull CheckBox cb,
      @NonNull TextView menu) {
    this.rootView = rootView;
    this.cb = cb;
    this.menu = menu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerGroupListV135Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerGroupListV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row itself. Attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_customer_group_list_v135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerGroupListV135Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The cb lookup runs first, so if both views are missing the error names the cb id.
    missingId: {
      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ItemCustomerGroupListV135Binding((FrameLayout) rootView, cb, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
