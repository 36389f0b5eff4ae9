/*
 * Holds typed references to the seven required child views of one inflated layout and to its
 * LinearLayout root. Both inflate overloads end in bind, which looks each view up by ID in a fixed
 * order and either builds the object through the private constructor or throws, naming the first
 * ID it could not find.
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

/**
 * The only route to an instance is bind, so every public field is non-null in any object callers
 * receive.
 */
public final class ModuleHouseDetailBottomContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llAddFollow;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSendToCustomer;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private ModuleHouseDetailBottomContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhone, @NonNull LinearLayout llAddFollow, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llSendToCustomer, @NonNull TextView tvPhone, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.llAddFollow = llAddFollow;
    this.llPhone = llPhone;
    this.llSendToCustomer = llSendToCustomer;
    this.tvPhone = tvPhone;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleHouseDetailBottomContactBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater neither attaches the root nor builds layout params for it
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleHouseDetailBottomContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, because inflate with true would return
    // the parent instead of this layout's root, and bind needs the root; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.module_house_detail_bottom_contact, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleHouseDetailBottomContactBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and is reported by ID.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, leaving id set to the
    // ID that failed.
    missingId: {
      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_add_follow;
      LinearLayout llAddFollow = rootView.findViewById(id);
      if (llAddFollow == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_send_to_customer;
      LinearLayout llSendToCustomer = rootView.findViewById(id);
      if (llSendToCustomer == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ModuleHouseDetailBottomContactBinding((LinearLayout) rootView, ivPhone,
          llAddFollow, llPhone, llSendToCustomer, tvPhone, vLine1, vLine2);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_phone is reported as a
    // name ending in id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
