/*
 * Wraps the module_push_detail_contact layout in a typed holder for its LinearLayout root, two
 * ImageViews and three TextViews. Inflating builds the view tree and passes it to bind. bind
 * resolves each id in turn under the root and either returns a binding with every view present or
 * throws, naming the first id it could not find. Callers that already hold an inflated view can
 * call bind directly.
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

public final class ModulePushDetailContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIsInput;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvSeach;

  private ModulePushDetailContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIsInput, @NonNull ImageView ivPhone, @NonNull TextView tvContact,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvSeach) {
    this.rootView = rootView;
    this.ivIsInput = ivIsInput;
    this.ivPhone = ivPhone;
    this.tvContact = tvContact;
    this.tvPhoneNum = tvPhoneNum;
    this.tvSeach = tvSeach;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePushDetailContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout parameters for the root, so the root's XML
    // layout_ attributes are dropped until a container assigns new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePushDetailContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_push_detail_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePushDetailContactBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_is_input;
      // The lookups run in a fixed order. If several ids are missing, only the first in this order
      // is reported, starting with iv_is_input.
      ImageView ivIsInput = rootView.findViewById(id);
      if (ivIsInput == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_seach;
      TextView tvSeach = rootView.findViewById(id);
      if (tvSeach == null) {
        break missingId;
      }

      return new ModulePushDetailContactBinding((LinearLayout) rootView, ivIsInput, ivPhone,
          tvContact, tvPhoneNum, tvSeach);
    }
    // id still holds the value from the lookup that failed, so the message names that resource.
    // For example, a missing tv_seach yields its full resource name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
