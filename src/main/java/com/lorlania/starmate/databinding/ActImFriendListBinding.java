/*
 * Holds typed references to the list and the pull-to-refresh container of the act_im_friend_list
 * layout. Inflation goes through bind, which checks friend_list and then swipeLayout in that
 * order. It throws naming the first absent one, and otherwise builds the binding around the
 * LinearLayout root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActImFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView friendList;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private ActImFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView friendList, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.friendList = friendList;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, while inflating with true
    // would return the parent. Adding the root with addView afterwards keeps the parent-derived
    // layout params and still lets bind run on the right view.
    View root = inflater.inflate(R.layout.act_im_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImFriendListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.friend_list;
      RecyclerView friendList = rootView.findViewById(id);
      if (friendList == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // findViewById searches descendants at any depth, so friend_list may sit inside swipeLayout;
      // only the root itself is cast.
      return new ActImFriendListBinding((LinearLayout) rootView, friendList, swipeLayout);
    }
    // With only two lookups, id here is either friend_list or swipeLayout, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
