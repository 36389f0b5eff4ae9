/*
 * Holds typed references to the views of the item_customer_list_section layout, a LinearLayout
 * root holding one required TextView. The inflate overloads build the view tree and hand it to
 * bind, which finds the child by id and either returns a binding or throws an exception naming the
 * missing id.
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

public final class ItemCustomerListSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvG;

  private ItemCustomerListSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvG) {
    this.rootView = rootView;
    this.tvG = tvG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent
    // without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_customer_list_section, parent, false);
    // With attachToParent true, parent must be non-null or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListSectionBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      TextView tvG = rootView.findViewById(R.id.tv_g);
      if (tvG == null) {
        id = R.id.tv_g;
        break missingId;
      }
      return new ItemCustomerListSectionBinding((LinearLayout) rootView, tvG);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
