/*
 * Wraps the item_att_shop_point layout, whose ConstraintLayout root holds three TextViews found by
 * id. Both inflate overloads lead into bind. bind resolves the three ids in order and either
 * returns a holder with all of them set or throws, naming the first id it could not find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemAttShopPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtPointShop;

  @NonNull
  public final TextView txtPosition;

  private ItemAttShopPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtAddress, @NonNull TextView txtPointShop, @NonNull TextView txtPosition) {
    this.rootView = rootView;
    this.txtAddress = txtAddress;
    this.txtPointShop = txtPointShop;
    this.txtPosition = txtPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttShopPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttShopPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself, and parent only lends
    // LayoutParams. Adding the root afterwards, when asked, requires a non-null parent.
    View root = inflater.inflate(R.layout.item_att_shop_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttShopPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_point_shop;
      TextView txtPointShop = rootView.findViewById(id);
      if (txtPointShop == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = rootView.findViewById(id);
      if (txtPosition == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the three TextViews may sit at any depth beneath it,
      // because findViewById searches the whole subtree.
      return new ItemAttShopPointBinding((ConstraintLayout) rootView, txtAddress, txtPointShop,
          txtPosition);
    }
    // Only the first missing id is reported. If txt_point_shop is absent, the break leaves id set
    // to R.id.txt_point_shop and txt_position is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
