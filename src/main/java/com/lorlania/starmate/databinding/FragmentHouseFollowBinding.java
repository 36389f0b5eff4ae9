/*
 * Gives typed access to three views in a tree rooted at a LinearLayout: a nested LinearLayout, a
 * CheckBox and a FollowEditText. inflate builds the tree from R.layout.fragment_house_follow and
 * passes the root to bind. bind looks each view up by id and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.keybox.follow.view.FollowEditText;

public final class FragmentHouseFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout airLookLayout;

  @NonNull
  public final CheckBox ckbtnAirLook;

  @NonNull
  public final FollowEditText followLayout;

  private FragmentHouseFollowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airLookLayout, @NonNull CheckBox ckbtnAirLook,
      @NonNull FollowEditText followLayout) {
    this.rootView = rootView;
    this.airLookLayout = airLookLayout;
    this.ckbtnAirLook = ckbtnAirLook;
    this.followLayout = followLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHouseFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHouseFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_house_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHouseFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run in the order air_look_layout, ckbtn_air_look, follow_layout. A break leaves
    // id on the first one missing, and later ones are not searched for.
    missingId: {
      id = R.id.air_look_layout;
      LinearLayout airLookLayout = rootView.findViewById(id);
      if (airLookLayout == null) {
        break missingId;
      }

      id = R.id.ckbtn_air_look;
      CheckBox ckbtnAirLook = rootView.findViewById(id);
      if (ckbtnAirLook == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      FollowEditText followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a root that is not a LinearLayout
      // fails with ClassCastException rather than a missing-view error.
      return new FragmentHouseFollowBinding((LinearLayout) rootView, airLookLayout, ckbtnAirLook,
          followLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
