/*
 * Binds the single ListView of the activity_customer_groups layout, found under id lv_groups,
 * together with the LinearLayout root. inflate builds the tree and delegates to bind, which either
 * returns a binding with a non-null lvGroups or throws a NullPointerException naming the missing
 * id.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityCustomerGroupsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ListView lvGroups;

  private ActivityCustomerGroupsBinding(LinearLayout rootView, ListView lvGroups) {
    this.rootView = rootView;
    this.lvGroups = lvGroups;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCustomerGroupsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomerGroupsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; when asked, attaching is
    // done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCustomerGroupsBinding bind(View rootView) {
    int id;
    // With one lookup the labeled block has a single break, so falling out of it always means
    // lv_groups was not found and the message always names that id.
    missingId: {
      id = R.id.lv_groups;
      ListView lvGroups = (ListView) rootView.findViewById(id);
      if (lvGroups == null) {
        break missingId;
      }

      return new ActivityCustomerGroupsBinding((LinearLayout) rootView, lvGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
