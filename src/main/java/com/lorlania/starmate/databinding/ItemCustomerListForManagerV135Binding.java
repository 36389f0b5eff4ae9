/*
 * Binds a manager customer-list row: a FrameLayout root with one text view found by the id menu.
 * inflate inflates the layout, attaches it only when asked, and passes it to bind. bind throws if
 * menu is missing, so a returned binding always has it set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemCustomerListForManagerV135Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menu;

  /**
   * Private, so instances come only from bind, with menu already found.
   */
  private ItemCustomerListForManagerV135Binding(@NonNull FrameLayout rootView,
      @NonNull TextView menu) {
    this.rootView = rootView;
    this.menu = menu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerListForManagerV135Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListForManagerV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row, not the parent, reaches bind. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_customer_list_for_manager_v135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListForManagerV135Binding bind(@NonNull View rootView) {
    // Declared outside the block so that the throw can still see which id was being looked up.
    int id;
    missingId: {
      id = R.id.menu;
      TextView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemCustomerListForManagerV135Binding((FrameLayout) rootView, menu);
    }
    // Only a missing menu view leads here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
