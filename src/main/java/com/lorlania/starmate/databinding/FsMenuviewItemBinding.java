/*
 * Gives typed access to one menu item's layout: a ConstraintLayout root holding an icon, a
 * new-message image, a name text view and a red-point text view. The inflate overloads inflate the
 * item layout and pass it to bind. bind finds the four views by id in field order and builds the
 * binding only when all are present. Otherwise it throws, naming the first missing id, so every
 * field of a returned binding is non-null.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class FsMenuviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMsgNew;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtRedPoint;

  private FsMenuviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMsgNew, @NonNull TextView tvName, @NonNull TextView txtRedPoint) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMsgNew = ivMsgNew;
    this.tvName = tvName;
    this.txtRedPoint = txtRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FsMenuviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FsMenuviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it supplies the item root's layout
    // parameters without attaching it. A null parent is acceptable only when attachToParent is
    // false, because addView below dereferences it.
    View root = inflater.inflate(R.layout.fs_menuview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FsMenuviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null with id left at that view's id. For example, a layout lacking
    // iv_msg_new exits at the second check and never looks for tv_name or txt_red_point.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_msg_new;
      ImageView ivMsgNew = rootView.findViewById(id);
      if (ivMsgNew == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txt_red_point;
      TextView txtRedPoint = rootView.findViewById(id);
      if (txtRedPoint == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FsMenuviewItemBinding((ConstraintLayout) rootView, ivIcon, ivMsgNew, tvName,
          txtRedPoint);
    }
    // Maps the failing id back to its resource name so the exception states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
