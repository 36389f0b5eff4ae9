/*
 * Binds the item_listview_search_for_manager_broker_and_department layout, a LinearLayout root
 * with two TextViews, tv_group and tv_name. inflate creates the tree and bind fills the fields.
 * bind throws NullPointerException naming the first of the two IDs that is absent.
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

public final class ItemListviewSearchForManagerBrokerAndDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvName;

  private ItemListviewSearchForManagerBrokerAndDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGroup, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvGroup = tvGroup;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListviewSearchForManagerBrokerAndDepartmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListviewSearchForManagerBrokerAndDepartmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item root itself, and addView attaches it only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_listview_search_for_manager_broker_and_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListviewSearchForManagerBrokerAndDepartmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // tv_group is checked before tv_name, so when both are missing the error names tv_group.
    // Setting id first is what carries the failing ID out of the block.
    missingId: {
      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new ItemListviewSearchForManagerBrokerAndDepartmentBinding((LinearLayout) rootView,
          tvGroup, tvName);
    }
    // Maps the missing ID to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
