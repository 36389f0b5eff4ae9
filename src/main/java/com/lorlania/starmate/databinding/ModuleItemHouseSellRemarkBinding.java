/*
 * Wraps the LinearLayout inflated from module_item_house_sell_remark. No children are exposed, so
 * getRoot is the only access to the views. Each inflate overload delegates to bind, which
 * null-checks and casts the root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ModuleItemHouseSellRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ModuleItemHouseSellRemarkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemHouseSellRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemHouseSellRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the root its layout parameters while the false flag stops the inflater from
    // attaching. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.module_item_house_sell_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemHouseSellRemarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked, so a root of another type throws ClassCastException after passing the
    // null check.
    return new ModuleItemHouseSellRemarkBinding((LinearLayout) rootView);
  }
}
