/*
 * Binds the fragment_look_follow layout's root LinearLayout and three of its children, one of them
 * the app's FollowEditText, to typed fields. Either inflate overload inflates the layout and calls
 * bind. bind looks up the three views by id in a fixed order and builds the object only when all
 * are found; otherwise it throws, naming the first missing id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.keybox.follow.view.FollowEditText;

public final class FragmentLookFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout floorLayout;

  @NonNull
  public final FollowEditText followLayout;

  @NonNull
  public final TextView txtFloor;

  /**
   * Stores the arguments without checks; the non-null guarantee comes from the null checks in
   * bind.
   */
  private FragmentLookFollowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout floorLayout, @NonNull FollowEditText followLayout,
      @NonNull TextView txtFloor) {
    this.rootView = rootView;
    this.floorLayout = floorLayout;
    this.followLayout = followLayout;
    this.txtFloor = txtFloor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root, which bind needs. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_look_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookFollowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // The lookup order floor_layout, follow_layout, txt_floor decides which id is reported. For
    // example, with only follow_layout absent, the block exits with id equal to
    // R.id.follow_layout, and txt_floor is never searched.
    missingId: {
      id = R.id.floor_layout;
      LinearLayout floorLayout = (LinearLayout) rootView.findViewById(id);
      if (floorLayout == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      // Throws ClassCastException if follow_layout names a view that is not a FollowEditText.
      FollowEditText followLayout = (FollowEditText) rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.txt_floor;
      TextView txtFloor = (TextView) rootView.findViewById(id);
      if (txtFloor == null) {
        break missingId;
      }

      // Reached only when all three views are found. The layout's root must be a LinearLayout for
      // this cast to succeed.
      return new FragmentLookFollowBinding((LinearLayout) rootView, floorLayout, followLayout,
          txtFloor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
