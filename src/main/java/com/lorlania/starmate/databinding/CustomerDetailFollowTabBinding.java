/*
 * Binds the customer_detail_follow_tab layout, which holds two TextViews, tab1 and tab3, under a
 * LinearLayout root. It is created through the same inflate-then-bind path as the other bindings.
 * bind checks tab1 before tab3, so when both are missing the exception names tab1.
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

public final class CustomerDetailFollowTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab3;

  /**
   * No checks here, because bind passes only views it has already found to be non-null.
   */
  private CustomerDetailFollowTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tab1,
      @NonNull TextView tab3) {
    this.rootView = rootView;
    this.tab1 = tab1;
    this.tab3 = tab3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailFollowTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailFollowTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root is added to parent by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.customer_detail_follow_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailFollowTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tab1;
      TextView tab1 = rootView.findViewById(R.id.tab1);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TextView tab3 = rootView.findViewById(R.id.tab3);
      if (tab3 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a wrongly typed root fails
      // with a ClassCastException, not a missing-ID error.
      return new CustomerDetailFollowTabBinding((LinearLayout) rootView, tab1, tab3);
    }
    // The message names the first missing of the two IDs by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
