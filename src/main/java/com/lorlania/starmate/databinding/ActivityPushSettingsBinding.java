/*
 * Exposes the push settings layout's two switches as typed fields, one for rent and one for sell
 * going by their ids. inflate creates the layout, and bind resolves sw_rent then sw_sell under the
 * given root. If either is absent the lookup stops and a NullPointerException names that id;
 * otherwise both switches are stored with the root.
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
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityPushSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are set once in the private constructor, which is reached only from bind after both
   * lookups pass.
   */
  @NonNull
  public final SwitchButton swRent;

  @NonNull
  public final SwitchButton swSell;

  private ActivityPushSettingsBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton swRent,
      @NonNull SwitchButton swSell) {
    this.rootView = rootView;
    this.swRent = swRent;
    this.swSell = swSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_settings, parent, false);
    if (attachToParent) {
      // Only valid when parent is non-null; inflate itself is called with attach false so that
      // root is the layout and not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sw_rent;
      SwitchButton swRent = rootView.findViewById(id);
      if (swRent == null) {
        break missingId;
      }

      id = R.id.sw_sell;
      SwitchButton swSell = rootView.findViewById(id);
      if (swSell == null) {
        break missingId;
      }

      return new ActivityPushSettingsBinding((LinearLayout) rootView, swRent, swSell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
