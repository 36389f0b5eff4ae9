/*
 * Binds a LinearLayout-rooted tree containing two CheckBoxes, a FollowEditText and two nested
 * LinearLayouts. inflate builds R.layout.fragment_key_follow and hands the root to bind. bind
 * looks the five views up by id in a fixed order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing one. The follow_layout id is
 * the same one FragmentHouseFollowBinding looks up.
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

public final class FragmentKeyFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbtnNoMapping;

  @NonNull
  public final CheckBox ckbtnNoOpen;

  @NonNull
  public final FollowEditText followLayout;

  @NonNull
  public final LinearLayout noMappingLayout;

  @NonNull
  public final LinearLayout noOpenLayout;

  /**
   * Only stores references that bind has already checked. Being private, it is reached through
   * bind alone.
   */
  private FragmentKeyFollowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckbtnNoMapping, @NonNull CheckBox ckbtnNoOpen,
      @NonNull FollowEditText followLayout, @NonNull LinearLayout noMappingLayout,
      @NonNull LinearLayout noOpenLayout) {
    this.rootView = rootView;
    this.ckbtnNoMapping = ckbtnNoMapping;
    this.ckbtnNoOpen = ckbtnNoOpen;
    this.followLayout = followLayout;
    this.noMappingLayout = noMappingLayout;
    this.noOpenLayout = noOpenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself for bind. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_key_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyFollowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If two views are missing, say no_mapping_layout and no_open_layout, only no_mapping_layout
    // is named, because the break happens at the first failure.
    missingId: {
      id = R.id.ckbtn_no_mapping;
      CheckBox ckbtnNoMapping = rootView.findViewById(id);
      if (ckbtnNoMapping == null) {
        break missingId;
      }

      id = R.id.ckbtn_no_open;
      CheckBox ckbtnNoOpen = rootView.findViewById(id);
      if (ckbtnNoOpen == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      FollowEditText followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.no_mapping_layout;
      LinearLayout noMappingLayout = rootView.findViewById(id);
      if (noMappingLayout == null) {
        break missingId;
      }

      id = R.id.no_open_layout;
      LinearLayout noOpenLayout = rootView.findViewById(id);
      if (noOpenLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with ClassCastException after
      // all five lookups succeed.
      return new FragmentKeyFollowBinding((LinearLayout) rootView, ckbtnNoMapping, ckbtnNoOpen,
          followLayout, noMappingLayout, noOpenLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
