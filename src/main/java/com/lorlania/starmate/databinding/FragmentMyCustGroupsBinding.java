/*
 * Binds fragment_my_cust_groups, a LinearLayout root holding a ListView and a title bar view. bind
 * looks both up by id, passes the title bar view to TopTitleBarBinding.bind for a nested binding,
 * and throws with the resource name of the first missing id. Both inflate overloads lead to bind.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class FragmentMyCustGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvGroups;

  /**
   * Holds the result of TopTitleBarBinding.bind on the view with id top_title_bar, so callers use
   * that binding rather than a raw View.
   */
  @NonNull
  public final TopTitleBarBinding topTitleBar;

  private FragmentMyCustGroupsBinding(@NonNull LinearLayout rootView, @NonNull ListView lvGroups,
      @NonNull TopTitleBarBinding topTitleBar) {
    this.rootView = rootView;
    this.lvGroups = lvGroups;
    this.topTitleBar = topTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCustGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCustGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_cust_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCustGroupsBinding bind(@NonNull View rootView) {
    // CHECKSTYLE:OFF
    // Leaving the block early keeps id set to the first view that was not found.
    int id;
    // For example, if lv_groups is absent, the break leaves id as R.id.lv_groups, top_title_bar is
    // never looked up, and the message names lv_groups.
    missingId: {
      id = R.id.lv_groups;
      ListView lvGroups = rootView.findViewById(id);
      if (lvGroups == null) {
        break missingId;
      }

      id = R.id.top_title_bar;
      View topTitleBar = rootView.findViewById(id);
      if (topTitleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_topTitleBar = TopTitleBarBinding.bind(topTitleBar);

      // The cast requires the root passed to bind to be a LinearLayout.
      return new FragmentMyCustGroupsBinding((LinearLayout) rootView, lvGroups,
          binding_topTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    // CHECKSTYLE:ON
  }
}
