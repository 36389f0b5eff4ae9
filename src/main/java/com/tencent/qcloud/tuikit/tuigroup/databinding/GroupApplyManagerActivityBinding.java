/*
 * Binds the group_apply_manager_activity layout, whose LinearLayout root contains one
 * GroupApplyManagerLayout. The inflate overloads create the tree and pass it to bind, which
 * returns a holder with that view or throws a NullPointerException naming its id. The binding
 * itself only stores the two references.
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
import com.tencent.qcloud.tuikit.tuigroup.ui.view.GroupApplyManagerLayout;

public final class GroupApplyManagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupApplyManagerLayout groupApplyManagerLayout;

  /**
   * Private; bind is the only caller, after the lookup succeeds.
   */
  private GroupApplyManagerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GroupApplyManagerLayout groupApplyManagerLayout) {
    this.rootView = rootView;
    this.groupApplyManagerLayout = groupApplyManagerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupApplyManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupApplyManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the optional addView below is the single attach point.
    View root = inflater.inflate(R.layout.group_apply_manager_activity, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupApplyManagerActivityBinding bind(@NonNull View rootView) {
    int id;
    // The one lookup either returns a binding from inside the block or breaks to the error below.
    missingId: {
      id = R.id.group_apply_manager_layout;
      GroupApplyManagerLayout groupApplyManagerLayout = rootView.findViewById(id);
      if (groupApplyManagerLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here.
      return new GroupApplyManagerActivityBinding((LinearLayout) rootView, groupApplyManagerLayout);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
