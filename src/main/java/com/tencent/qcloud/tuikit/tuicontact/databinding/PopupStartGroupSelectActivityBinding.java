/*
 * Holds typed references to the views of the popup_start_group_select_activity layout: a
 * LinearLayout root with a confirm TextView, a ContactListView, a TitleBarLayout, a limit-tips
 * TextView and a RecyclerView. inflate builds the tree and passes it to bind, or callers bind a
 * tree they already have. bind resolves the five children by ID in order and constructs the object
 * only when all are present, so each public field is non-null on any instance.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactListView;

public final class PopupStartGroupSelectActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the given root to LinearLayout, so a root of any other
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ContactListView groupCreateMemberList;

  @NonNull
  public final TitleBarLayout groupCreateTitleBar;

  @NonNull
  public final TextView limitTips;

  @NonNull
  public final RecyclerView selectedList;

  private PopupStartGroupSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull ContactListView groupCreateMemberList,
      @NonNull TitleBarLayout groupCreateTitleBar, @NonNull TextView limitTips,
      @NonNull RecyclerView selectedList) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.limitTips = limitTips;
    this.selectedList = selectedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root then carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs; the
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.popup_start_group_select_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order; the first one that returns null breaks out with id still set
    // to that view, so later missing views go unreported. A view of the wrong class under a
    // matching ID throws ClassCastException instead.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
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

      id = R.id.limit_tips;
      TextView limitTips = rootView.findViewById(id);
      if (limitTips == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = rootView.findViewById(id);
      if (selectedList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded.
      return new PopupStartGroupSelectActivityBinding((LinearLayout) rootView, confirmButton,
          groupCreateMemberList, groupCreateTitleBar, limitTips, selectedList);
    }
    // Converts the numeric ID to its package:id/entry name so the exception message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
