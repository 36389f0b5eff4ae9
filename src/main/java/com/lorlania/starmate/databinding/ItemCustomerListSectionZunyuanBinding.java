/*
 * Binds the item_customer_list_section_zunyuan layout, whose root is itself a TextView, so the
 * binding holds only that root and needs no child lookups. inflate builds the tree and passes it
 * to bind, which checks it for null and casts it.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemCustomerListSectionZunyuanBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCustomerListSectionZunyuanBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerListSectionZunyuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListSectionZunyuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_customer_list_section_zunyuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListSectionZunyuanBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a TextView.
    return new ItemCustomerListSectionZunyuanBinding((TextView) rootView);
  }
}
