/*
 * Binds a broker customer-list row: a FrameLayout root holding a LinearLayout found by menu_root
 * and two text views found by menu and menu_call_helper. inflate creates the layout unattached,
 * optionally adds it to a parent, and calls bind. bind resolves the three views in order and
 * throws on the first one that is missing, so each field of a returned instance is set.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemCustomerListForBrokerV136Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView menu;

  @NonNull
  public final TextView menuCallHelper;

  @NonNull
  public final LinearLayout menuRoot;

  /**
   * Called only from bind, once all three lookups have succeeded.
   */
  private ItemCustomerListForBrokerV136Binding(@NonNull FrameLayout rootView,
      @NonNull TextView menu, @NonNull TextView menuCallHelper, @NonNull LinearLayout menuRoot) {
    this.rootView = rootView;
    this.menu = menu;
    this.menuCallHelper = menuCallHelper;
    this.menuRoot = menuRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerListForBrokerV136Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListForBrokerV136Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row itself. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_customer_list_for_broker_v136, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListForBrokerV136Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order menu, menu_call_helper, menu_root. For example, if both text views
    // are missing, only the menu id is reported.
    missingId: {
      id = R.id.menu;
      TextView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu_call_helper;
      TextView menuCallHelper = rootView.findViewById(id);
      if (menuCallHelper == null) {
        break missingId;
      }

      id = R.id.menu_root;
      LinearLayout menuRoot = rootView.findViewById(id);
      if (menuRoot == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException.
      return new ItemCustomerListForBrokerV136Binding((FrameLayout) rootView, menu, menuCallHelper,
          menuRoot);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
