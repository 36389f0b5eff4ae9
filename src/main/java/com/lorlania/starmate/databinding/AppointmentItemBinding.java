/*
 * Wraps a list-item layout with a LinearLayout root, exposing an icon, three nested LinearLayouts
 * and six TextViews as typed fields. inflate creates the view tree and hands it to bind. bind
 * resolves ten ids one after another inside a labeled block and builds the binding only if all of
 * them are found. If one is missing it converts that id to its resource name and throws, so
 * callers never receive a half-filled binding. Instances hold references only and keep no other
 * state.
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

public final class AppointmentItemBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout, so the only access is getRoot, which returns that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llCustomerContent;

  @NonNull
  public final LinearLayout llGroupInfo;

  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvAppointmentAverage;

  @NonNull
  public final TextView tvAppointmentRentcount;

  @NonNull
  public final TextView tvAppointmentSealcount;

  @NonNull
  public final TextView tvBrokerCount;

  @NonNull
  public final TextView tvNoAppointment;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private AppointmentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleIcon,
      @NonNull LinearLayout llCustomerContent, @NonNull LinearLayout llGroupInfo,
      @NonNull LinearLayout llItemRoot, @NonNull TextView tvAppointmentAverage,
      @NonNull TextView tvAppointmentRentcount, @NonNull TextView tvAppointmentSealcount,
      @NonNull TextView tvBrokerCount, @NonNull TextView tvNoAppointment,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.ivTitleIcon = ivTitleIcon;
    this.llCustomerContent = llCustomerContent;
    this.llGroupInfo = llGroupInfo;
    this.llItemRoot = llItemRoot;
    this.tvAppointmentAverage = tvAppointmentAverage;
    this.tvAppointmentRentcount = tvAppointmentRentcount;
    this.tvAppointmentSealcount = tvAppointmentSealcount;
    this.tvBrokerCount = tvBrokerCount;
    this.tvNoAppointment = tvNoAppointment;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attachToRoot stays false, so the inflater
    // returns the item root itself; when attachToParent is true, the explicit addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.appointment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so when a null result breaks out, id holds
    // exactly the view that was missing; for example, a layout lacking ll_group_info fails with
    // that name even though iv_title_icon and ll_customer_content were found.
    missingId: {
      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.ll_customer_content;
      LinearLayout llCustomerContent = rootView.findViewById(id);
      if (llCustomerContent == null) {
        break missingId;
      }

      id = R.id.ll_group_info;
      LinearLayout llGroupInfo = rootView.findViewById(id);
      if (llGroupInfo == null) {
        break missingId;
      }

      // ll_item_root is found by id like any other child; it is stored separately from rootView,
      // which is the view bind was given.
      id = R.id.ll_item_root;
      LinearLayout llItemRoot = rootView.findViewById(id);
      if (llItemRoot == null) {
        break missingId;
      }

      id = R.id.tv_appointment_average;
      TextView tvAppointmentAverage = rootView.findViewById(id);
      if (tvAppointmentAverage == null) {
        break missingId;
      }

      id = R.id.tv_appointment_rentcount;
      TextView tvAppointmentRentcount = rootView.findViewById(id);
      if (tvAppointmentRentcount == null) {
        break missingId;
      }

      id = R.id.tv_appointment_sealcount;
      TextView tvAppointmentSealcount = rootView.findViewById(id);
      if (tvAppointmentSealcount == null) {
        break missingId;
      }

      id = R.id.tv_broker_count;
      TextView tvBrokerCount = rootView.findViewById(id);
      if (tvBrokerCount == null) {
        break missingId;
      }

      id = R.id.tv_no_appointment;
      TextView tvNoAppointment = rootView.findViewById(id);
      if (tvNoAppointment == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The unchecked cast requires the root element of appointment_item to be a LinearLayout.
      return new AppointmentItemBinding((LinearLayout) rootView, ivTitleIcon, llCustomerContent,
          llGroupInfo, llItemRoot, tvAppointmentAverage, tvAppointmentRentcount,
          tvAppointmentSealcount, tvBrokerCount, tvNoAppointment, tvTeamName);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
