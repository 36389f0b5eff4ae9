/*
 * Wraps the LinearLayout inflated from module_item_house_rent_remark. No child views are exposed,
 * so the binding holds only its root. Both inflate overloads funnel into bind, which checks and
 * casts the view.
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

public final class ModuleItemHouseRentRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ModuleItemHouseRentRemarkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleItemHouseRentRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemHouseRentRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.module_item_house_rent_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemHouseRentRemarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException at this cast.
    return new ModuleItemHouseRentRemarkBinding((LinearLayout) rootView);
  }
}
