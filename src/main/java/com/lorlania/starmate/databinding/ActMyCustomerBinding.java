/*
 * View binding for act_my_customer. It keeps the bottom navigation bar and the ViewPager2 with the
 * root LinearLayout. The root is inflated unattached and handed to bind, which resolves both views
 * immediately, so a layout lacking either fails when the binding is created.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlania.starmate.R;
import com.yh.bottomnavigationex.BottomNavigationViewEx;

public final class ActMyCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationViewEx bottomNaviBar;

  @NonNull
  public final ViewPager2 vp;

  private ActMyCustomerBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationViewEx bottomNaviBar,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.bottomNaviBar = bottomNaviBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMyCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_my_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so the NullPointerException names the first view not
    // found; bottom_navi_bar is checked before vp.
    missingId: {
      id = R.id.bottom_navi_bar;
      BottomNavigationViewEx bottomNaviBar = rootView.findViewById(id);
      if (bottomNaviBar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActMyCustomerBinding((LinearLayout) rootView, bottomNaviBar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
