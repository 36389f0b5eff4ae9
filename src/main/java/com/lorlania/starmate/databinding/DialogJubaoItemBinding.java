/*
 * Wraps dialog_jubao_item, a LinearLayout holding one image view and one text view. inflate turns
 * the layout into views and passes the root to bind. bind finds iv_ischeck and then tv_text, and
 * either returns a holder with both or throws naming the first one missing. The holder hands back
 * the root through getRoot.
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

public final class DialogJubaoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIscheck;

  @NonNull
  public final TextView tvText;

  private DialogJubaoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIscheck,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIscheck = ivIscheck;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJubaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJubaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false; the optional addView below does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_jubao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJubaoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_ischeck;
      ImageView ivIscheck = (ImageView) rootView.findViewById(id);
      if (ivIscheck == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a LinearLayout.
      return new DialogJubaoItemBinding((LinearLayout) rootView, ivIscheck, tvText);
    }
    // Example: a root that has iv_ischeck but no tv_text leaves id set to R.id.tv_text, so that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
