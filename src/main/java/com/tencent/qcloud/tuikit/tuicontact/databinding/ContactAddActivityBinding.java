/*
 * Holds typed references to the thirteen views of the contact_add_activity layout under its
 * LinearLayout root. Callers either inflate the layout through one of the inflate methods or pass
 * an already inflated view to bind. Both paths end in bind, which looks up every view by id and
 * either returns a filled binding or throws if any view is absent. The fields are public and
 * final, so once built the binding is read directly and never changes.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactAddActivityBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as the LinearLayout it was
   * cast to in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout addFriendTitlebar;

  @NonNull
  public final TextView friendAccount;

  @NonNull
  public final TextView friendAccountTag;

  @NonNull
  public final RelativeLayout friendDetailArea;

  @NonNull
  public final ShadeImageView friendIcon;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final TextView groupType;

  @NonNull
  public final TextView groupTypeTag;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final ImageView imgvDelete;

  @NonNull
  public final TextView notFoundTip;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchEdit;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private ContactAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout addFriendTitlebar, @NonNull TextView friendAccount,
      @NonNull TextView friendAccountTag, @NonNull RelativeLayout friendDetailArea,
      @NonNull ShadeImageView friendIcon, @NonNull TextView friendNickName,
      @NonNull TextView groupType, @NonNull TextView groupTypeTag, @NonNull TextView idLabel,
      @NonNull ImageView imgvDelete, @NonNull TextView notFoundTip, @NonNull TextView searchButton,
      @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.addFriendTitlebar = addFriendTitlebar;
    this.friendAccount = friendAccount;
    this.friendAccountTag = friendAccountTag;
    this.friendDetailArea = friendDetailArea;
    this.friendIcon = friendIcon;
    this.friendNickName = friendNickName;
    this.groupType = groupType;
    this.groupTypeTag = groupTypeTag;
    this.idLabel = idLabel;
    this.imgvDelete = imgvDelete;
    this.notFoundTip = notFoundTip;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is not attached and its XML layout params are not resolved against
   * any container.
   */
  @NonNull
  public static ContactAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params for the root, and
    // attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.contact_add_activity, parent, false);
    // When attachToParent is true the parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAddActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; id always
    // holds the id of the lookup that just ran, so after a break it names the view that was
    // missing.
    missingId: {
      // Views are checked in this fixed order and only the first missing one is reported; if
      // friend_icon and search_edit are both absent, the exception names friend_icon and
      // search_edit is never looked up.
      id = R.id.add_friend_titlebar;
      TitleBarLayout addFriendTitlebar = rootView.findViewById(id);
      if (addFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.friend_account;
      TextView friendAccount = rootView.findViewById(id);
      if (friendAccount == null) {
        break missingId;
      }

      id = R.id.friend_account_tag;
      TextView friendAccountTag = rootView.findViewById(id);
      if (friendAccountTag == null) {
        break missingId;
      }

      id = R.id.friend_detail_area;
      RelativeLayout friendDetailArea = rootView.findViewById(id);
      if (friendDetailArea == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ShadeImageView friendIcon = rootView.findViewById(id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = rootView.findViewById(id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.group_type;
      TextView groupType = rootView.findViewById(id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.group_type_tag;
      TextView groupTypeTag = rootView.findViewById(id);
      if (groupTypeTag == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextView idLabel = rootView.findViewById(id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView imgvDelete = rootView.findViewById(id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.not_found_tip;
      TextView notFoundTip = rootView.findViewById(id);
      if (notFoundTip == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ContactAddActivityBinding((LinearLayout) rootView, addFriendTitlebar, friendAccount,
          friendAccountTag, friendDetailArea, friendIcon, friendNickName, groupType, groupTypeTag,
          idLabel, imgvDelete, notFoundTip, searchButton, searchEdit);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/friend_icon, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
