/*
 * Binds the item_att_fun layout: a SquareFrameLayout root holding an ImageView and a TextView
 * found by id. inflate builds the layout from the resource and delegates to bind, which checks
 * img_fun and then txt_fun and throws on the first one absent.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.SquareFrameLayout;

/**
 * 员工考勤-功能项
 */
public final class ItemAttFunBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final ImageView imgFun;

  @NonNull
  public final TextView txtFun;

  private ItemAttFunBinding(@NonNull SquareFrameLayout rootView, @NonNull ImageView imgFun,
      @NonNull TextView txtFun) {
    this.rootView = rootView;
    this.imgFun = imgFun;
    this.txtFun = txtFun;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the SquareFrameLayout root rather
   * than parent; parent only supplies layout params. attachToParent true with a null parent fails
   * at addView with NullPointerException.
   */
  @NonNull
  public static ItemAttFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_att_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If img_fun is missing, txt_fun is never looked up and the message names img_fun only.
   */
  @NonNull
  public static ItemAttFunBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a SquareFrameLayout.
      return new ItemAttFunBinding((SquareFrameLayout) rootView, imgFun, txtFun);
    }
    // Turns the id of the first missing view into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
