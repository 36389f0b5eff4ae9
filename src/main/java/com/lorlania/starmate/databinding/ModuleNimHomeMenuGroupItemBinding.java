/*
 * Binds the module_nim_home_menu_group_item layout: a LinearLayout root with an ImageView iv1, a
 * LinearLayout ll1 and a TextView tv1. Both inflate overloads end in bind. bind finds the three
 * children in the order iv_1, ll_1, tv_1, stops at the first one missing, and reports its resource
 * name in a NullPointerException.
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

public final class ModuleNimHomeMenuGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tv1;

  private ModuleNimHomeMenuGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv1, @NonNull LinearLayout ll1, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ll1 = ll1;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNimHomeMenuGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNimHomeMenuGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout parameters only. The inflater returns the item root unattached, and
    // addView attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_nim_home_menu_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNimHomeMenuGroupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new ModuleNimHomeMenuGroupItemBinding((LinearLayout) rootView, iv1, ll1, tv1);
    }
    // With iv_1 present but ll_1 absent, id equals R.id.ll_1 at this point and the message names
    // ll_1. tv_1 is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
