/*
 * Binds the item_im_group_member layout, exposing a circular member icon and a member name text
 * view under a LinearLayout root. Both inflate overloads inflate the layout and pass the result to
 * bind. bind resolves the two ids and either returns a fully populated binding with final fields
 * or throws naming the id that was not found.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemImGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgMemberIcon;

  @NonNull
  public final TextView txtMemberName;

  private ItemImGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgMemberIcon, @NonNull TextView txtMemberName) {
    this.rootView = rootView;
    this.imgMemberIcon = imgMemberIcon;
    this.txtMemberName = txtMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_im_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGroupMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_member_icon;
      CircleImageView imgMemberIcon = rootView.findViewById(id);
      if (imgMemberIcon == null) {
        break missingId;
      }

      id = R.id.txt_member_name;
      TextView txtMemberName = rootView.findViewById(id);
      if (txtMemberName == null) {
        break missingId;
      }

      return new ItemImGroupMemberBinding((LinearLayout) rootView, imgMemberIcon, txtMemberName);
    }
    // This point is reached only by a break out of the labeled block, so id always holds a
    // looked-up id here. The exception type is NullPointerException even though no null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
