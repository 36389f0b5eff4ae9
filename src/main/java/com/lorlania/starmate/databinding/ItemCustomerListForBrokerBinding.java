/*
 * Binds a broker customer-list row: a FrameLayout root with one text view found by the id menu.
 * inflate creates the layout, optionally attaches it, and passes it to bind. bind resolves the
 * single child and throws if it is missing.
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

public final class ItemCustomerListForBrokerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menu;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private ItemCustomerListForBrokerBinding(@NonNull FrameLayout rootView, @NonNull TextView menu) {
    this.rootView = rootView;
    this.menu = menu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerListForBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListForBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached, so the returned view is the row itself. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_customer_list_for_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListForBrokerBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can read which lookup failed.
    int id;
    missingId: {
      id = R.id.menu;
      TextView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemCustomerListForBrokerBinding((FrameLayout) rootView, menu);
    }
    // The only failure path here: menu is missing, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
