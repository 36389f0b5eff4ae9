/*
 * Binds the item_im_quick_send layout, holding a check box image, a round image and a friend name
 * text view beneath a LinearLayout root. The inflate overloads create the view tree and delegate
 * to bind. bind checks the three ids in order and builds the binding only when all are found.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemImQuickSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so this field offers no CheckBox API even though its id is check_box.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final CircleImageView circleImg;

  @NonNull
  public final TextView txtFriendName;

  private ItemImQuickSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull CircleImageView circleImg, @NonNull TextView txtFriendName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.circleImg = circleImg;
    this.txtFriendName = txtFriendName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImQuickSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImQuickSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent only for its layout params and is not attached here. The
    // branch below adds it, and that branch requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_im_quick_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImQuickSendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // check_box is tested first, so if it and circle_img are both absent the exception names
    // check_box. Reordering these blocks changes which id gets reported.
    missingId: {
      id = R.id.check_box;
      ImageView checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.circle_img;
      CircleImageView circleImg = rootView.findViewById(id);
      if (circleImg == null) {
        break missingId;
      }

      id = R.id.txt_friend_name;
      TextView txtFriendName = rootView.findViewById(id);
      if (txtFriendName == null) {
        break missingId;
      }

      return new ItemImQuickSendBinding((LinearLayout) rootView, checkBox, circleImg, txtFriendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
