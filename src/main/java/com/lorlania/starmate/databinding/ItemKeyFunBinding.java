/*
 * Binds the item_key_fun layout, a ConstraintLayout root holding an image view and a text view.
 * The inflate overloads create the view tree and delegate to bind. bind finds img_fun and then
 * txt_fun, and either returns a binding with final fields or throws naming the first id it could
 * not find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemKeyFunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFun;

  @NonNull
  public final TextView txtFun;

  private ItemKeyFunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFun,
      @NonNull TextView txtFun) {
    this.rootView = rootView;
    this.imgFun = imgFun;
    this.txtFun = txtFun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a hard-coded false gives the root parent-derived layout params without
    // attaching it. Attachment happens in the branch below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_key_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyFunBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_fun;
      ImageView imgFun = rootView.findViewById(id);
      if (imgFun == null) {
        break missingId;
      }

      id = R.id.txt_fun;
      TextView txtFun = rootView.findViewById(id);
      if (txtFun == null) {
        break missingId;
      }

      // Because of this cast, the view given to bind must itself be a ConstraintLayout, not merely
      // contain the two ids.
      return new ItemKeyFunBinding((ConstraintLayout) rootView, imgFun, txtFun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
