/*
 * Exposes the seven required views of the activity_change_device layout as final fields of one
 * object: three EditText views, a LinearLayout and three TextViews. Callers either inflate the
 * layout, which passes the new root to bind, or call bind on a view they already hold. bind looks
 * up each id under that root in order and throws on the first one missing. Every field of a built
 * instance is therefore non-null, and getRoot returns the LinearLayout root.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityChangeDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etChangeReason;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etIdentifyingCode;

  @NonNull
  public final LinearLayout llUserloginIdentify;

  @NonNull
  public final TextView tvGetIdentifyCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSub;

  /**
   * Private, so an instance can only come from bind after all seven lookups have succeeded.
   */
  private ActivityChangeDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etChangeReason, @NonNull EditText etIdCard,
      @NonNull EditText etIdentifyingCode, @NonNull LinearLayout llUserloginIdentify,
      @NonNull TextView tvGetIdentifyCode, @NonNull TextView tvPhone, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.etChangeReason = etChangeReason;
    this.etIdCard = etIdCard;
    this.etIdentifyingCode = etIdentifyingCode;
    this.llUserloginIdentify = llUserloginIdentify;
    this.tvGetIdentifyCode = tvGetIdentifyCode;
    this.tvPhone = tvPhone;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root that bind needs.
    // If attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_change_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before searching, so after a break id still names the view that
      // failed. For example, if only tv_phone is absent, the first five lookups succeed and the
      // message names tv_phone.
      id = R.id.et_change_reason;
      EditText etChangeReason = rootView.findViewById(id);
      if (etChangeReason == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      EditText etIdCard = rootView.findViewById(id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_identifying_code;
      EditText etIdentifyingCode = rootView.findViewById(id);
      if (etIdentifyingCode == null) {
        break missingId;
      }

      id = R.id.ll_userlogin_identify;
      LinearLayout llUserloginIdentify = rootView.findViewById(id);
      if (llUserloginIdentify == null) {
        break missingId;
      }

      id = R.id.tv_get_identify_code;
      TextView tvGetIdentifyCode = rootView.findViewById(id);
      if (tvGetIdentifyCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityChangeDeviceBinding((LinearLayout) rootView, etChangeReason, etIdCard,
          etIdentifyingCode, llUserloginIdentify, tvGetIdentifyCode, tvPhone, tvSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
