/*
 * Holds typed references to the views of the activity_autovisitclientdetail layout, whose root is
 * a LinearLayout. Callers can inflate the layout with either inflate method, both of which end in
 * bind, or call bind directly on an already inflated tree. bind resolves thirteen child views by
 * id in a fixed order and builds an instance only when every lookup succeeds; otherwise it throws
 * an exception naming the first id that came back null. getRoot hands back the same root object
 * that bind received.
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

import com.lorlania.broker.view.AvatarView;
import com.lorlania.starmate.R;

/**
 * Every field is final and set once by the private constructor, so the only way to get an instance
 * is through bind, which has already checked each view.
 */
public final class ActivityAutovisitclientdetailBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to LinearLayout; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's AvatarView, so the element with id iv_avatar must be that class or a
   * subclass, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivPhoenName;

  @NonNull
  public final LinearLayout llAutovisitClientDetailNameAndPhone;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final TextView tvBroker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvProbe;

  @NonNull
  public final TextView tvRemark;

  /**
   * Receives views that bind has already checked for null and stores them without further checks.
   */
  private ActivityAutovisitclientdetailBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivPhoenName,
      @NonNull LinearLayout llAutovisitClientDetailNameAndPhone, @NonNull LinearLayout llGroup,
      @NonNull TextView tvBroker, @NonNull TextView tvCancel, @NonNull TextView tvCreator,
      @NonNull TextView tvGroup, @NonNull TextView tvLook, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvProbe, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPhoenName = ivPhoenName;
    this.llAutovisitClientDetailNameAndPhone = llAutovisitClientDetailNameAndPhone;
    this.llGroup = llGroup;
    this.tvBroker = tvBroker;
    this.tvCancel = tvCancel;
    this.tvCreator = tvCreator;
    this.tvGroup = tvGroup;
    this.tvLook = tvLook;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvProbe = tvProbe;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without container layout params and left unattached; the
   * caller must add it somewhere or set it as content.
   */
  @NonNull
  public static ActivityAutovisitclientdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards, so parent
   * must be non-null whenever attachToParent is true or addView throws NullPointerException. A
   * non-null parent is still passed so the root's layout params are built for that container.
   */
  @NonNull
  public static ActivityAutovisitclientdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_autovisitclientdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same checks whether or not the view was attached.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. findViewById searches rootView and its descendants,
   * and any null result breaks out of the labelled block with id still holding that lookup's id.
   */
  @NonNull
  public static ActivityAutovisitclientdetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_phoen_name;
      ImageView ivPhoenName = rootView.findViewById(id);
      if (ivPhoenName == null) {
        break missingId;
      }

      id = R.id.ll_autovisit_client_detail_name_and_phone;
      LinearLayout llAutovisitClientDetailNameAndPhone = rootView.findViewById(id);
      if (llAutovisitClientDetailNameAndPhone == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.tv_broker;
      TextView tvBroker = rootView.findViewById(id);
      if (tvBroker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      TextView tvCreator = rootView.findViewById(id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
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

      id = R.id.tv_probe;
      TextView tvProbe = rootView.findViewById(id);
      if (tvProbe == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view error.
      return new ActivityAutovisitclientdetailBinding((LinearLayout) rootView, ivAvatar, ivPhoenName,
          llAutovisitClientDetailNameAndPhone, llGroup, tvBroker, tvCancel, tvCreator, tvGroup,
          tvLook, tvName, tvPhone, tvProbe, tvRemark);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name, so a missing tv_remark is reported by a name ending in id/tv_remark rather
    // than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
