/*
 * Binds the estate-visit row layout, whose LinearLayout root holds two child views that are each
 * wrapped in an ItemHouseVisitEstateBinding. Callers either inflate the layout through inflate,
 * which always ends in bind, or hand an existing view to bind directly. bind looks up the left
 * child, then the right, and throws an exception naming the first id it cannot find.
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

public final class ItemEstateVisitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the left child; bind creates it before the right child is even looked up.
   */
  @NonNull
  public final ItemHouseVisitEstateBinding llLeft;

  @NonNull
  public final ItemHouseVisitEstateBinding llRight;

  private ItemEstateVisitBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHouseVisitEstateBinding llLeft, @NonNull ItemHouseVisitEstateBinding llRight) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.llRight = llRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEstateVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEstateVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the inflater take layout params from it, while false keeps
    // attaching under this method's control; attachToParent true therefore needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_estate_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEstateVisitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_left;
      // Kept as a plain View with no cast, because it goes straight to the nested binding's bind.
      View llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }
      ItemHouseVisitEstateBinding binding_llLeft = ItemHouseVisitEstateBinding.bind(llLeft);
      id = R.id.ll_right;
      View llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }
      ItemHouseVisitEstateBinding binding_llRight = ItemHouseVisitEstateBinding.bind(llRight);

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ItemEstateVisitBinding((LinearLayout) rootView, binding_llLeft, binding_llRight);
    }
    // id still holds the failed lookup, so a missing ll_right gives a message ending in a resource
    // name such as com.lorlania.starmate:id/ll_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
