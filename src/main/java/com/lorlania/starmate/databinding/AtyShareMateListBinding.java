/*
 * Gives typed access to layout aty_share_mate_list: a TabLayout and a ViewPager under a root
 * LinearLayout. The inflate methods create the layout and pass its root to bind. bind requires
 * both IDs and throws naming the first missing one.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorlania.starmate.R;
import com.google.android.material.tabs.TabLayout;

public final class AtyShareMateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager viewpager;

  private AtyShareMateListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlTab,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tlTab = tlTab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyShareMateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyShareMateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching is done by addView, which needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.aty_share_mate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyShareMateListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl_tab;
      // The field type fixes what findViewById returns; a view with this ID that is not a
      // TabLayout throws ClassCastException.
      TabLayout tlTab = rootView.findViewById(id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so every field is non-null.
      return new AtyShareMateListBinding((LinearLayout) rootView, tlTab, viewpager);
    }
    // Reports the full resource name of whichever of the two IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
