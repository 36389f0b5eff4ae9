/*
 * Binds the item_tell_fee layout, a LinearLayout with two TextViews, to final fields. The inflate
 * overloads create the tree and pass its root to bind. bind resolves both children and returns the
 * binding, or throws naming the first one not found. Callers write the text through the fields.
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

public final class ItemTellFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvMonth;

  private ItemTellFeeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFee,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvFee = tvFee;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout parameters from parent, and attaching is left to the explicit
    // addView when it is requested.
    View root = inflater.inflate(R.layout.item_tell_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellFeeBinding bind(@NonNull View rootView) {
    int id;
    // tv_fee is checked first, so if both views are absent the exception names tv_fee.
    missingId: {
      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemTellFeeBinding((LinearLayout) rootView, tvFee, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
