/*
 * Gives typed access to the fourteen children of the activity_customer_resistance_edit_v135
 * layout: a RoundCornerImageView, two LinearLayouts and eleven TextViews, with the LinearLayout
 * root. inflate builds the tree and passes it to bind, which resolves each child by id in a fixed
 * order and only then constructs the holder, so a returned binding has every field non-null. No
 * nested bindings are involved; every field is a direct view reference.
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

import com.lorlania.broker.view.RoundCornerImageView;
import com.lorlania.starmate.R;

public final class ActivityCustomerResistanceEditV135Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundCornerImageView; bind assigns the iv_avatar lookup to this type, so a different
   * class under that id fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvIntentionGrade;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvRequirement;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView txtCustomerId;

  /**
   * Private: instances come only from bind, which has already rejected null lookups.
   */
  private ActivityCustomerResistanceEditV135Binding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull LinearLayout llBasicInfo,
      @NonNull LinearLayout llContent, @NonNull TextView tvIntentionGrade,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPrice,
      @NonNull TextView tvPurpose, @NonNull TextView tvRequirement, @NonNull TextView tvSize,
      @NonNull TextView tvSource, @NonNull TextView tvState, @NonNull TextView tvType,
      @NonNull TextView txtCustomerId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llBasicInfo = llBasicInfo;
    this.llContent = llContent;
    this.tvIntentionGrade = tvIntentionGrade;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPrice = tvPrice;
    this.tvPurpose = tvPurpose;
    this.tvRequirement = tvRequirement;
    this.tvSize = tvSize;
    this.tvSource = tvSource;
    this.tvState = tvState;
    this.tvType = tvType;
    this.txtCustomerId = txtCustomerId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerResistanceEditV135Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerResistanceEditV135Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_customer_resistance_edit_v135, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerResistanceEditV135Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each check either continues or breaks with id set; with iv_avatar, ll_basic_info and
    // ll_content present but tv_intention_grade absent, the fourth check breaks and the ten ids
    // after it go unexamined.
    missingId: {
      RoundCornerImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }
      // findViewById searches the whole tree under rootView, so these ids are found at any depth.
      LinearLayout llBasicInfo = rootView.findViewById(R.id.ll_basic_info);
      if (llBasicInfo == null) {
        id = R.id.ll_basic_info;
        break missingId;
      }
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        id = R.id.ll_content;
        break missingId;
      }
      TextView tvIntentionGrade = rootView.findViewById(R.id.tv_intention_grade);
      if (tvIntentionGrade == null) {
        id = R.id.tv_intention_grade;
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      TextView tvPhone = rootView.findViewById(R.id.tv_phone);
      if (tvPhone == null) {
        id = R.id.tv_phone;
        break missingId;
      }
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        id = R.id.tv_price;
        break missingId;
      }
      TextView tvPurpose = rootView.findViewById(R.id.tv_purpose);
      if (tvPurpose == null) {
        id = R.id.tv_purpose;
        break missingId;
      }
      TextView tvRequirement = rootView.findViewById(R.id.tv_requirement);
      if (tvRequirement == null) {
        id = R.id.tv_requirement;
        break missingId;
      }
      TextView tvSize = rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        id = R.id.tv_size;
        break missingId;
      }
      TextView tvSource = rootView.findViewById(R.id.tv_source);
      if (tvSource == null) {
        id = R.id.tv_source;
        break missingId;
      }
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        id = R.id.tv_state;
        break missingId;
      }
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        id = R.id.tv_type;
        break missingId;
      }
      // Last lookup, so it is reported only when all thirteen earlier children were found.
      TextView txtCustomerId = rootView.findViewById(R.id.txt_customer_id);
      if (txtCustomerId == null) {
        id = R.id.txt_customer_id;
        break missingId;
      }
      // Argument order must track the constructor's; eleven TextViews share one type, so a swap
      // such as tvPrice with tvSize compiles and binds the wrong label.
      return new ActivityCustomerResistanceEditV135Binding((LinearLayout) rootView, ivAvatar,
          llBasicInfo, llContent, tvIntentionGrade, tvName, tvPhone, tvPrice, tvPurpose,
          tvRequirement, tvSize, tvSource, tvState, tvType, txtCustomerId);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
