/*
 * Gives typed access to a layout whose root is itself a RecyclerView, with no child lookups. Both
 * inflate methods end in bind, which rejects null and then casts the root. A layout with a
 * different root type therefore fails there with a ClassCastException.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class LayoutOrderDetailAttachBinding implements ViewBinding {
  private final RecyclerView rootView;

  private LayoutOrderDetailAttachBinding(RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static LayoutOrderDetailAttachBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOrderDetailAttachBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached, so a non-null parent only supplies layout params. Attaching
    // is left to addView, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_order_detail_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutOrderDetailAttachBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutOrderDetailAttachBinding((RecyclerView) rootView);
  }
}
