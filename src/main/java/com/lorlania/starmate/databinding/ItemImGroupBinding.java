/*
 * Gives typed access to the item_im_group layout's round image and group name text under a
 * LinearLayout root. Instances come only from bind, either called directly on an existing view or
 * reached through inflate, and their fields are final once built.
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

public final class ItemImGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView circleImg;

  @NonNull
  public final TextView txtGroupName;

  private ItemImGroupBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView circleImg,
      @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.circleImg = circleImg;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is inflated against parent to
    // get layout params and is added afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_im_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id before testing the result, so a break leaves id naming exactly the
    // view that was not found. Reaching the return means both views were present.
    missingId: {
      id = R.id.circle_img;
      CircleImageView circleImg = rootView.findViewById(id);
      if (circleImg == null) {
        break missingId;
      }

      id = R.id.txt_group_name;
      TextView txtGroupName = rootView.findViewById(id);
      if (txtGroupName == null) {
        break missingId;
      }

      return new ItemImGroupBinding((LinearLayout) rootView, circleImg, txtGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
