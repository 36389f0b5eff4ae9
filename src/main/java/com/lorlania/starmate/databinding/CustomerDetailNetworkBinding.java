/*
 * Binds the customer_detail_network layout: an ImageView and a TextView under a LinearLayout root.
 * CustomerDetailContentV135Binding builds two independent instances, from the views under
 * follow_network and new_house_network. Because bind searches from the view it is given, the same
 * inner IDs resolve to different views in each instance.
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

public final class CustomerDetailNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvNetworkPrompt;

  /**
   * Called only from bind, once both children have been found.
   */
  private CustomerDetailNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoading, @NonNull TextView tvNetworkPrompt) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvNetworkPrompt = tvNetworkPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; attaching happens below, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.customer_detail_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_loading;
      // iv_loading is checked first, so if both children are absent the error names iv_loading.
      ImageView ivLoading = rootView.findViewById(R.id.iv_loading);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_network_prompt;
      TextView tvNetworkPrompt = rootView.findViewById(R.id.tv_network_prompt);
      if (tvNetworkPrompt == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after both lookups
      // have passed.
      return new CustomerDetailNetworkBinding((LinearLayout) rootView, ivLoading, tvNetworkPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
