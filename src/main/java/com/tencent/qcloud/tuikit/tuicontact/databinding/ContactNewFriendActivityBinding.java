/*
 * Binds the contact_new_friend_activity resource to its LinearLayout root, a ListView, a
 * TitleBarLayout and a TextView. bind finds the three views by id in alphabetical field order and
 * throws on the first missing one, so a returned binding never holds a null view.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactNewFriendActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView newFriendList;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  @NonNull
  public final TextView notFoundTip;

  /**
   * Only bind calls this, after confirming that all three views exist.
   */
  private ContactNewFriendActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView newFriendList, @NonNull TitleBarLayout newFriendTitlebar,
      @NonNull TextView notFoundTip) {
    this.rootView = rootView;
    this.newFriendList = newFriendList;
    this.newFriendTitlebar = newFriendTitlebar;
    this.notFoundTip = notFoundTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNewFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNewFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; the root is added to the parent
    // only afterwards, and the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_new_friend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNewFriendActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, `id` holds its id for the error message.
    int id;
    missingId: {
      // not_found_tip has the same id name as in contact_list, and one R class gives one int per
      // id name, so each binding finds its own copy only because the lookup is scoped to rootView.
      id = R.id.new_friend_list;
      ListView newFriendList = rootView.findViewById(id);
      if (newFriendList == null) {
        break missingId;
      }

      id = R.id.new_friend_titlebar;
      TitleBarLayout newFriendTitlebar = rootView.findViewById(id);
      if (newFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.not_found_tip;
      TextView notFoundTip = rootView.findViewById(id);
      if (notFoundTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ContactNewFriendActivityBinding((LinearLayout) rootView, newFriendList,
          newFriendTitlebar, notFoundTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
