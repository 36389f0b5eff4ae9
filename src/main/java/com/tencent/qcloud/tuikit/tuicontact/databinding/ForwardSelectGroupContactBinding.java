/*
 * Binds the forward_select_group_contact layout to typed references. The RelativeLayout root holds
 * a TextView, a RecyclerView and a separate RelativeLayout, a ContactListView, a TitleBarLayout
 * and a LineControllerView. inflate builds the tree without attaching it, adds it to the parent
 * only on request, and passes the root to bind. bind finds six children in a fixed order and
 * constructs the binding only if all are present; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactListView;

public final class ForwardSelectGroupContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnMsgOk;

  @NonNull
  public final RecyclerView forwardContactSelectList;

  /**
   * This view is looked up by its own id, separately from forwardContactSelectList; bind does not
   * check that one contains the other.
   */
  @NonNull
  public final RelativeLayout forwardContactSelectListLayout;

  @NonNull
  public final ContactListView groupCreateMemberList;

  @NonNull
  public final TitleBarLayout groupCreateTitleBar;

  @NonNull
  public final LineControllerView groupTypeJoin;

  /**
   * Stores the references unchanged. The constructor is private and relies on bind to have
   * rejected every null before calling it.
   */
  private ForwardSelectGroupContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnMsgOk, @NonNull RecyclerView forwardContactSelectList,
      @NonNull RelativeLayout forwardContactSelectListLayout,
      @NonNull ContactListView groupCreateMemberList,
      @NonNull TitleBarLayout groupCreateTitleBar, @NonNull LineControllerView groupTypeJoin) {
    this.rootView = rootView;
    this.btnMsgOk = btnMsgOk;
    this.forwardContactSelectList = forwardContactSelectList;
    this.forwardContactSelectListLayout = forwardContactSelectListLayout;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.groupTypeJoin = groupTypeJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving placement to the caller.
   */
  @NonNull
  public static ForwardSelectGroupContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardSelectGroupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives this layout's
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.forward_select_group_contact, parent, false);
    // addView is called directly on parent, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardSelectGroupContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the exception below can name it.
    int id;
    // Each findViewById searches the full subtree of rootView, so nesting depth of these six views
    // does not matter.
    missingId: {
      id = R.id.btn_msg_ok;
      TextView btnMsgOk = rootView.findViewById(id);
      if (btnMsgOk == null) {
        break missingId;
      }

      id = R.id.forward_contact_select_list;
      RecyclerView forwardContactSelectList = rootView.findViewById(id);
      if (forwardContactSelectList == null) {
        break missingId;
      }

      id = R.id.forward_contact_select_list_layout;
      RelativeLayout forwardContactSelectListLayout = rootView.findViewById(id);
      if (forwardContactSelectListLayout == null) {
        break missingId;
      }

      id = R.id.group_create_member_list;
      ContactListView groupCreateMemberList = rootView.findViewById(id);
      if (groupCreateMemberList == null) {
        break missingId;
      }

      id = R.id.group_create_title_bar;
      TitleBarLayout groupCreateTitleBar = rootView.findViewById(id);
      if (groupCreateTitleBar == null) {
        break missingId;
      }

      id = R.id.group_type_join;
      LineControllerView groupTypeJoin = rootView.findViewById(id);
      if (groupTypeJoin == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another class fails with ClassCastException
      // rather than the missing-view exception.
      return new ForwardSelectGroupContactBinding((RelativeLayout) rootView, btnMsgOk,
          forwardContactSelectList, forwardContactSelectListLayout, groupCreateMemberList,
          groupCreateTitleBar, groupTypeJoin);
    }
    // If btn_msg_ok is present but forward_contact_select_list is not, the block exits at the
    // second check. The message then names forward_contact_select_list, even if later ids are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
