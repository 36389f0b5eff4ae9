/*
 * Binds a customer-list row whose root LinearLayout doubles as its content field. It exposes an
 * AvatarView found by the id iv_avatar and five text views. Both inflate overloads end in bind,
 * which can also wrap an existing view. bind looks up six children in a fixed order and throws on
 * the first one that is missing.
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

import com.lorlania.broker.view.AvatarView;
import com.lorlania.starmate.R;

public final class ItemCustomerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, not a separate child; bind assigns the same cast view to both fields.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * The view with id iv_avatar must be an AvatarView. If it is some other view type, the
   * assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private ItemCustomerListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull AvatarView ivAvatar, @NonNull TextView tvBrokerName, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.tvBrokerName = tvBrokerName;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row, not the parent, is what bind receives. A true attachToParent
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException here, before any lookup, if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_broker_name;
      TextView tvBrokerName = rootView.findViewById(id);
      if (tvBrokerName == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemCustomerListBinding((LinearLayout) rootView, content, ivAvatar, tvBrokerName,
          tvInfo1, tvInfo2, tvName, tvPhone);
    }
    // For example, if tv_phone alone is missing, the five earlier lookups pass and the message
    // ends with the tv_phone resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
