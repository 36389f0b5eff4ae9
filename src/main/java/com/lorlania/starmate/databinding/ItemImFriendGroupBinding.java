/*
 * Holds direct references to the three children of the item_im_friend_group layout: a state image
 * and two text views. Both inflate overloads funnel into bind, the single place where views are
 * looked up, so an instance only exists once all three ids were found under a LinearLayout root.
 * The one-argument inflate produces a detached view with no parent-derived layout params.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemImFriendGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final TextView txtGroup;

  @NonNull
  public final TextView txtUserCount;

  private ItemImFriendGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgState,
      @NonNull TextView txtGroup, @NonNull TextView txtUserCount) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.txtGroup = txtGroup;
    this.txtUserCount = txtUserCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImFriendGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImFriendGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_im_friend_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImFriendGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order img_state, txt_group, txt_user_count. If, say, the first two
    // are present and txt_user_count is absent, id still holds R.id.txt_user_count when the block
    // is left, and that is the name put into the exception.
    missingId: {
      id = R.id.img_state;
      ImageView imgState = rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.txt_group;
      TextView txtGroup = rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.txt_user_count;
      TextView txtUserCount = rootView.findViewById(id);
      if (txtUserCount == null) {
        break missingId;
      }

      return new ItemImFriendGroupBinding((LinearLayout) rootView, imgState, txtGroup,
          txtUserCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
