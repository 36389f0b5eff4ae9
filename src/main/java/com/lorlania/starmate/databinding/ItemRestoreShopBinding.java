/*
 * Gives typed access to the restore shop list item: a LinearLayout root with an owner container
 * and text views for shop, capacity, distance, owner and remark. inflate creates item_restore_shop
 * and delegates to bind. bind resolves each view by ID in field order and either returns a binding
 * or throws, naming the first view it could not find.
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

public final class ItemRestoreShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOwner;

  @NonNull
  public final TextView txtCapacity;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtOwner;

  @NonNull
  public final TextView txtRemark;

  @NonNull
  public final TextView txtShop;

  private ItemRestoreShopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOwner, @NonNull TextView txtCapacity,
      @NonNull TextView txtDistance, @NonNull TextView txtOwner, @NonNull TextView txtRemark,
      @NonNull TextView txtShop) {
    this.rootView = rootView;
    this.layoutOwner = layoutOwner;
    this.txtCapacity = txtCapacity;
    this.txtDistance = txtDistance;
    this.txtOwner = txtOwner;
    this.txtRemark = txtRemark;
    this.txtShop = txtShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestoreShopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment mean layout_ attributes on the root have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestoreShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation is followed by an explicit addView; attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.item_restore_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestoreShopBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID of the lookup that failed, and the lines after the block turn it
    // into a resource name.
    missingId: {
      id = R.id.layout_owner;
      // layout_owner is looked up as a LinearLayout; a view of another type under that ID throws
      // ClassCastException here instead of breaking.
      LinearLayout layoutOwner = rootView.findViewById(id);
      if (layoutOwner == null) {
        break missingId;
      }

      id = R.id.txt_capacity;
      TextView txtCapacity = rootView.findViewById(id);
      if (txtCapacity == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = rootView.findViewById(id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_owner;
      TextView txtOwner = rootView.findViewById(id);
      if (txtOwner == null) {
        break missingId;
      }

      id = R.id.txt_remark;
      TextView txtRemark = rootView.findViewById(id);
      if (txtRemark == null) {
        break missingId;
      }

      id = R.id.txt_shop;
      TextView txtShop = rootView.findViewById(id);
      if (txtShop == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a LinearLayout root.
      return new ItemRestoreShopBinding((LinearLayout) rootView, layoutOwner, txtCapacity,
          txtDistance, txtOwner, txtRemark, txtShop);
    }
    // Example: with txt_distance missing, the first two checks pass and the exception names
    // com.lorlania.starmate:id/txt_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
