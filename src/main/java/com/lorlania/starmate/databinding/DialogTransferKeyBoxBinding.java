/*
 * Binds the dialog_transfer_key_box layout, a LinearLayout root holding an image view and a text
 * view, to two final fields. Both inflate methods inflate the layout and pass its root to bind.
 * bind checks img_qr_code and then txt_shop, and returns the binding or throws a
 * NullPointerException that names the missing id.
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

public final class DialogTransferKeyBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView txtShop;

  private DialogTransferKeyBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgQrCode, @NonNull TextView txtShop) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
    this.txtShop = txtShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferKeyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferKeyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_transfer_key_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferKeyBoxBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If img_qr_code is missing, txt_shop is never looked up and the message names img_qr_code.
      id = R.id.img_qr_code;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.txt_shop;
      TextView txtShop = rootView.findViewById(id);
      if (txtShop == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even though both children were
      // found.
      return new DialogTransferKeyBoxBinding((LinearLayout) rootView, imgQrCode, txtShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
