/*
 * Binds the views declared in the activity_customer_detail_v135 layout to typed final fields, so
 * callers can reach them without their own lookups. A caller either uses an inflate overload,
 * which builds the view tree and hands its root to bind, or calls bind directly on a tree it
 * already has. bind looks up twenty-two required views by id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Only when every lookup succeeds
 * does it call the private constructor, so an instance never holds a null field.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityCustomerDetailV135Binding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it is given to LinearLayout, so the layout's top element
   * must be one.
   */
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is set once in the constructor and is non-null,
   * because bind builds no instance when a lookup comes back empty.
   */
  public final ImageView ivAvatar;

  public final ImageView ivCustomerType;

  public final ImageView ivInfo;

  public final LinearLayout llBasicInfo;

  public final LinearLayout llGroup;

  public final TextView tvAddAppointment;

  public final TextView tvAddFollow;

  public final TextView tvAddLook;

  public final TextView tvGroup;

  public final TextView tvIntentionGrade;

  public final TextView tvName;

  public final TextView tvPhone;

  public final TextView tvPrice;

  public final TextView tvPurpose;

  public final TextView tvRequirement;

  public final TextView tvSize;

  public final TextView tvSms;

  public final TextView tvSource;

  public final TextView tvState;

  public final TextView tvTel;

  public final TextView tvType;

  public final TextView txtGs;

  /**
   * Private so that bind is the only way in; it stores the references as given and performs no
   * checks of its own.
   */
  private ActivityCustomerDetailV135Binding(LinearLayout rootView,
      ImageView ivAvatar, ImageView ivCustomerType, ImageView ivInfo,
      LinearLayout llBasicInfo, LinearLayout llGroup,
      TextView tvAddAppointment, TextView tvAddFollow,
      TextView tvAddLook, TextView tvGroup, TextView tvIntentionGrade,
      TextView tvName, TextView tvPhone, TextView tvPrice,
      TextView tvPurpose, TextView tvRequirement, TextView tvSize,
      TextView tvSms, TextView tvSource, TextView tvState,
      TextView tvTel, TextView tvType, TextView txtGs) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCustomerType = ivCustomerType;
    this.ivInfo = ivInfo;
    this.llBasicInfo = llBasicInfo;
    this.llGroup = llGroup;
    this.tvAddAppointment = tvAddAppointment;
    this.tvAddFollow = tvAddFollow;
    this.tvAddLook = tvAddLook;
    this.tvGroup = tvGroup;
    this.tvIntentionGrade = tvIntentionGrade;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvPurpose = tvPurpose;
    this.tvRequirement = tvRequirement;
    this.tvSize = tvSize;
    this.tvSms = tvSms;
    this.tvSource = tvSource;
    this.tvState = tvState;
    this.tvTel = tvTel;
    this.tvType = tvType;
    this.txtGs = txtGs;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, giving a detached tree
   * that the caller must add or set as content itself.
   */
  public static ActivityCustomerDetailV135Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCustomerDetailV135Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent; a non-null parent still lets the inflater build layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_customer_detail_v135, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field-declaration order, so if several views are missing only the first one
   * reached is reported.
   */
  public static ActivityCustomerDetailV135Binding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception code
    // below; the return at its end is the only normal exit.
    missingId: {
      id = R.id.iv_avatar;
      // The cast assumes the layout declares this id on an ImageView; a view of another type would
      // throw ClassCastException instead of the named NullPointerException.
      ImageView ivAvatar = (ImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_customer_type;
      ImageView ivCustomerType = (ImageView) rootView.findViewById(id);
      if (ivCustomerType == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = (ImageView) rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_basic_info;
      LinearLayout llBasicInfo = (LinearLayout) rootView.findViewById(id);
      if (llBasicInfo == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = (LinearLayout) rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_appointment;
      TextView tvAddAppointment = (TextView) rootView.findViewById(id);
      if (tvAddAppointment == null) {
        break missingId;
      }

      id = R.id.tv_add_follow;
      TextView tvAddFollow = (TextView) rootView.findViewById(id);
      if (tvAddFollow == null) {
        break missingId;
      }

      id = R.id.tv_add_look;
      TextView tvAddLook = (TextView) rootView.findViewById(id);
      if (tvAddLook == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = (TextView) rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_intention_grade;
      TextView tvIntentionGrade = (TextView) rootView.findViewById(id);
      if (tvIntentionGrade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      TextView tvPurpose = (TextView) rootView.findViewById(id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_requirement;
      TextView tvRequirement = (TextView) rootView.findViewById(id);
      if (tvRequirement == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_sms;
      TextView tvSms = (TextView) rootView.findViewById(id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = (TextView) rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = (TextView) rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = (TextView) rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.txt_gs;
      TextView txtGs = (TextView) rootView.findViewById(id);
      if (txtGs == null) {
        break missingId;
      }

      // Casting rootView here means a root that is not a LinearLayout fails with
      // ClassCastException only after all twenty-two lookups have succeeded.
      return new ActivityCustomerDetailV135Binding((LinearLayout) rootView, ivAvatar,
          ivCustomerType, ivInfo, llBasicInfo, llGroup, tvAddAppointment, tvAddFollow, tvAddLook,
          tvGroup, tvIntentionGrade, tvName, tvPhone, tvPrice, tvPurpose, tvRequirement, tvSize,
          tvSms, tvSource, tvState, tvTel, tvType, txtGs);
    }
    // Reached only through a break. For example, if tv_name is absent but the ten views before it
    // are found, id still holds R.id.tv_name and getResourceName returns its full name in
    // package:id/tv_name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
