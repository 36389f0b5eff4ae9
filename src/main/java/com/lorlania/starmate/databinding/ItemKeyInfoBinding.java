/*
 * Wraps one inflated item_key_info layout and holds direct references to nine of its child views,
 * so callers can fill them without repeated lookups. Callers get an instance through inflate,
 * which creates the view tree and hands it to bind, or by calling bind on a tree they already
 * inflated. The private constructor only stores what bind found. bind throws an exception naming
 * the first absent ID, so every public view field is non-null once an instance exists.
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

public final class ItemKeyInfoBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot rather than as a field. bind casts the root view
   * to LinearLayout, so a view of another type passed to bind throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCanotBorrow;

  @NonNull
  public final LinearLayout llKeyOwner;

  @NonNull
  public final LinearLayout llOwnerTel;

  @NonNull
  public final TextView tvKeyCanLentOut;

  @NonNull
  public final TextView tvKeyOwnerTel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvStatus;

  private ItemKeyInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCanotBorrow,
      @NonNull LinearLayout llKeyOwner, @NonNull LinearLayout llOwnerTel,
      @NonNull TextView tvKeyCanLentOut, @NonNull TextView tvKeyOwnerTel,
      @NonNull TextView tvLocation, @NonNull TextView tvNumber, @NonNull TextView tvOwner,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivCanotBorrow = ivCanotBorrow;
    this.llKeyOwner = llKeyOwner;
    this.llOwnerTel = llOwnerTel;
    this.tvKeyCanLentOut = tvKeyCanLentOut;
    this.tvKeyOwnerTel = tvKeyOwnerTel;
    this.tvLocation = tvLocation;
    this.tvNumber = tvNumber;
    this.tvOwner = tvOwner;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout_* attributes of the layout's top element, so
   * the item gets default layout parameters until it is added to a container.
   */
  @NonNull
  public static ItemKeyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand afterwards, so the returned view is always
    // the inflated root rather than the parent; the parent is still used to build layout
    // parameters. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_key_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID that was not
    // found. Lookups run in a fixed order, iv_canot_borrow first and tv_status last; if several
    // views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.iv_canot_borrow;
      ImageView ivCanotBorrow = rootView.findViewById(id);
      if (ivCanotBorrow == null) {
        break missingId;
      }

      id = R.id.ll_key_owner;
      LinearLayout llKeyOwner = rootView.findViewById(id);
      if (llKeyOwner == null) {
        break missingId;
      }

      id = R.id.ll_owner_tel;
      LinearLayout llOwnerTel = rootView.findViewById(id);
      if (llOwnerTel == null) {
        break missingId;
      }

      id = R.id.tv_key_can_lent_out;
      TextView tvKeyCanLentOut = rootView.findViewById(id);
      if (tvKeyCanLentOut == null) {
        break missingId;
      }

      id = R.id.tv_key_owner_tel;
      TextView tvKeyOwnerTel = rootView.findViewById(id);
      if (tvKeyOwnerTel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = rootView.findViewById(id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemKeyInfoBinding((LinearLayout) rootView, ivCanotBorrow, llKeyOwner, llOwnerTel,
          tvKeyCanLentOut, tvKeyOwnerTel, tvLocation, tvNumber, tvOwner, tvStatus);
    }
    // getResourceName turns the int ID into a "package:type/entry" string; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
