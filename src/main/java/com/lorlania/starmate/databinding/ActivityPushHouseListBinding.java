/*
 * Gives typed access to the two views of the push house list layout, a search container and a
 * ViewPager. inflate builds the layout without attaching it through the inflater and then calls
 * bind on its root. bind looks up fl_search first, then pager, and throws naming the first id it
 * cannot find; otherwise it wraps both, with the root cast to LinearLayout.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.starmate.R;

public final class ActivityPushHouseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ViewPager pager;

  private ActivityPushHouseListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSearch, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.flSearch = flSearch;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushHouseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushHouseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_house_list, parent, false);
    if (attachToParent) {
      // The view is attached here rather than by inflate so that root stays the inflated layout
      // that is passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushHouseListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_search;
      FrameLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Both lookups succeeded; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityPushHouseListBinding((LinearLayout) rootView, flSearch, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
