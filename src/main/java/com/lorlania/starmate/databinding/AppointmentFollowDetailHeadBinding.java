/*
 * Binds the head section of the appointment follow detail layout: a RoundCornerImageView, five
 * LinearLayout containers and nine text views under a LinearLayout root. inflate builds the layout
 * and hands it to bind, which looks up all fifteen children by id in field order. None of them is
 * the root itself; each is found by its own id. The first absent id stops the lookups and is
 * reported in a NullPointerException, so every field of a returned binding is non-null.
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

public final class AppointmentFollowDetailHeadBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike some other bindings, no public field here refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final LinearLayout llBasicInfo;

  @NonNull
  public final LinearLayout llFollowTitle;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llNoVisit;

  @NonNull
  public final LinearLayout llPrivilegeHadoop;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIntentionGrade;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvState;

  /**
   * Parameters follow field order and are passed positionally, so adding a view means changing
   * this signature and the single call in bind together.
   */
  private AppointmentFollowDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull LinearLayout llBasicInfo,
      @NonNull LinearLayout llFollowTitle, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llNoVisit, @NonNull LinearLayout llPrivilegeHadoop,
      @NonNull TextView textView4, @NonNull TextView tvDesc, @NonNull TextView tvIntentionGrade,
      @NonNull TextView tvName, @NonNull TextView tvOwner, @NonNull TextView tvPhone,
      @NonNull TextView tvPurpose, @NonNull TextView tvSource, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llBasicInfo = llBasicInfo;
    this.llFollowTitle = llFollowTitle;
    this.llGroup = llGroup;
    this.llNoVisit = llNoVisit;
    this.llPrivilegeHadoop = llPrivilegeHadoop;
    this.textView4 = textView4;
    this.tvDesc = tvDesc;
    this.tvIntentionGrade = tvIntentionGrade;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
    this.tvPhone = tvPhone;
    this.tvPurpose = tvPurpose;
    this.tvSource = tvSource;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentFollowDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentFollowDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the method returns the layout root; a non-null parent still
    // lends its layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.appointment_follow_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentFollowDetailHeadBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findViewById infers its type from this variable, so a view with this id that is not a
      // RoundCornerImageView throws ClassCastException here rather than being reported as missing.
      RoundCornerImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_basic_info;
      LinearLayout llBasicInfo = rootView.findViewById(id);
      if (llBasicInfo == null) {
        break missingId;
      }

      id = R.id.ll_follow_title;
      LinearLayout llFollowTitle = rootView.findViewById(id);
      if (llFollowTitle == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_no_visit;
      LinearLayout llNoVisit = rootView.findViewById(id);
      if (llNoVisit == null) {
        break missingId;
      }

      id = R.id.ll_privilege_hadoop;
      LinearLayout llPrivilegeHadoop = rootView.findViewById(id);
      if (llPrivilegeHadoop == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_intention_grade;
      TextView tvIntentionGrade = rootView.findViewById(id);
      if (tvIntentionGrade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = rootView.findViewById(id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      TextView tvPurpose = rootView.findViewById(id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The root cast happens only here, after all fifteen lookups, so a root that is not a
      // LinearLayout fails with ClassCastException only when every child was found.
      return new AppointmentFollowDetailHeadBinding((LinearLayout) rootView, ivAvatar, llBasicInfo,
          llFollowTitle, llGroup, llNoVisit, llPrivilegeHadoop, textView4, tvDesc,
          tvIntentionGrade, tvName, tvOwner, tvPhone, tvPurpose, tvSource, tvState);
    }
    // id still holds the id that was not found; for example, if tv_phone is absent, tv_purpose
    // through tv_state are never looked up and the message names tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
