/*
 * Binds a broker customer-list row made of a FrameLayout root and one text view found by the id
 * menu. Both inflate overloads route through bind, which can also be called on a row that was
 * inflated elsewhere. If the menu view is missing, bind throws, so a returned binding always holds
 * it.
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

public final class ItemCustomerListForBrokerV135Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menu;

  /**
   * Instances come only from bind, after the menu lookup has succeeded.
   */
  private ItemCustomerListForBrokerV135Binding(@NonNull FrameLayout rootView,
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
  public static ItemCustomerListForBrokerV135Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListForBrokerV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row itself comes back. Attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_customer_list_for_broker_v135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListForBrokerV135Binding bind(@NonNull View rootView) {
    // Set before the lookup so that the failure branch can turn it into a resource name.
    int id;
    missingId: {
      id = R.id.menu;
      TextView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemCustomerListForBrokerV135Binding((FrameLayout) rootView, menu);
    }
    // Reached only when no view with the menu id exists under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
