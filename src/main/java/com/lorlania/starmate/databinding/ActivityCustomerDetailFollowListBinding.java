/*
 * Binds the activity_customer_detail_follow_list layout. inflate builds the tree, and bind finds
 * the XListView under list_view and the TextView under tv_empty, throwing with the name of the
 * first of the two that is absent. The root must be a LinearLayout for the constructor call to
 * succeed.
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
import com.lorlania.starmate.view.XListView;

public final class ActivityCustomerDetailFollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The new-house binding binds the same list_view id as a plain ListView, but each layout defines
   * its own element, so here it must be an XListView or the implicit cast in bind throws.
   */
  @NonNull
  public final XListView listView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityCustomerDetailFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull XListView listView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.listView = listView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Works like the one-argument form but lets a caller supply a parent; with attachToParent true,
   * a null parent fails at addView.
   */
  @NonNull
  public static ActivityCustomerDetailFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_detail_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailFollowListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_view;
      XListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityCustomerDetailFollowListBinding((LinearLayout) rootView, listView,
          tvEmpty);
    }
    // Reached only after a break, with id holding whichever of list_view or tv_empty was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
