/*
 * Binds the item_customer_list_v135_home layout, whose LinearLayout root is exposed both as the
 * root and as the content field. inflate builds the tree and bind wraps it without any child
 * lookups, so binding fails only on a null or non-LinearLayout root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemCustomerListV135HomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout content;

  private ItemCustomerListV135HomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerListV135HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListV135HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is left to the check below,
    // which needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.item_customer_list_v135_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListV135HomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout content = (LinearLayout) rootView;

    return new ItemCustomerListV135HomeBinding((LinearLayout) rootView, content);
  }
}
