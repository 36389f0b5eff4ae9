/*
 * Wraps dialog_pay_receipt_qr, which holds an image view and a text view under a LinearLayout
 * root. inflate builds the view tree and passes it to bind. bind finds img_qr_code and then
 * txt_shop, and either returns a holder with both or throws naming the first missing id. The
 * fields are final, so one holder stays tied to one view tree.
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

public final class DialogPayReceiptQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final TextView txtShop;

  private DialogPayReceiptQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode,
      @NonNull TextView txtShop) {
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
  public static DialogPayReceiptQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayReceiptQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes layout parameters; the addView below attaches when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_receipt_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayReceiptQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_qr_code;
      ImageView imgQrCode = (ImageView) rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.txt_shop;
      TextView txtShop = (TextView) rootView.findViewById(id);
      if (txtShop == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast still throws if the root is not a
      // LinearLayout.
      return new DialogPayReceiptQrBinding((LinearLayout) rootView, imgQrCode, txtShop);
    }
    // Example: if img_qr_code is absent, txt_shop is never looked up, and the message names
    // img_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
