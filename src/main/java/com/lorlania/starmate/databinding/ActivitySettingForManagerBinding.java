/*
 * Wraps the activity_setting_for_manager layout in typed fields. inflate loads the layout and
 * passes its root to bind, which looks up the five CheckSwitchButton views by id and hands them
 * with the root to the private constructor. bind either returns a binding whose fields are all
 * non-null or throws.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.broker.view.CheckSwitchButton;
import com.lorlania.starmate.R;

public final class ActivitySettingForManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckSwitchButton sw1;

  @NonNull
  public final CheckSwitchButton sw2;

  @NonNull
  public final CheckSwitchButton sw3;

  @NonNull
  public final CheckSwitchButton sw5;

  @NonNull
  public final CheckSwitchButton sw6;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after its null
   * checks.
   */
  private ActivitySettingForManagerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckSwitchButton sw1, @NonNull CheckSwitchButton sw2,
      @NonNull CheckSwitchButton sw3, @NonNull CheckSwitchButton sw5,
      @NonNull CheckSwitchButton sw6) {
    this.rootView = rootView;
    this.sw1 = sw1;
    this.sw2 = sw2;
    this.sw3 = sw3;
    this.sw5 = sw5;
    this.sw6 = sw6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingForManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingForManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs. A non-null parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_setting_for_manager, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingForManagerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Example: if sw1 and sw2 are found but sw3 is not, the block exits with id still holding
    // R.id.sw3, so the message names sw3.
    missingId: {
      id = R.id.sw1;
      CheckSwitchButton sw1 = (CheckSwitchButton) rootView.findViewById(id);
      if (sw1 == null) {
        break missingId;
      }

      id = R.id.sw2;
      CheckSwitchButton sw2 = (CheckSwitchButton) rootView.findViewById(id);
      if (sw2 == null) {
        break missingId;
      }

      id = R.id.sw3;
      CheckSwitchButton sw3 = (CheckSwitchButton) rootView.findViewById(id);
      if (sw3 == null) {
        break missingId;
      }

      id = R.id.sw5;
      CheckSwitchButton sw5 = (CheckSwitchButton) rootView.findViewById(id);
      if (sw5 == null) {
        break missingId;
      }

      id = R.id.sw6;
      CheckSwitchButton sw6 = (CheckSwitchButton) rootView.findViewById(id);
      if (sw6 == null) {
        break missingId;
      }

      return new ActivitySettingForManagerBinding((LinearLayout) rootView, sw1, sw2, sw3, sw5, sw6);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // id/sw3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
