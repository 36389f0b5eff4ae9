/*
 * Binds the group_info_fragment layout, a LinearLayout root holding one GroupInfoLayout child.
 * Both inflate methods inflate the layout and pass its root to bind, which finds the child by id
 * and fails with a NullPointerException naming the id when it is absent.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.ui.view.GroupInfoLayout;

public final class GroupInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupInfoLayout groupInfoLayout;

  private GroupInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GroupInfoLayout groupInfoLayout) {
    this.rootView = rootView;
    this.groupInfoLayout = groupInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor; id already holds
    // group_info_layout when the break runs, so the message below names it.
    missingId: {
      id = R.id.group_info_layout;
      GroupInfoLayout groupInfoLayout = (GroupInfoLayout) rootView.findViewById(id);
      if (groupInfoLayout == null) {
        break missingId;
      }

      return new GroupInfoFragmentBinding((LinearLayout) rootView, groupInfoLayout);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message reads like
    // Missing required view with ID: package:id/group_info_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
