/*
 * Binds the appointment head item layout to typed fields: a LinearLayout root holding two
 * ImageViews, a RelativeLayout, five TextViews and a plain View. inflate builds the layout and
 * calls bind, which finds each child by id in a fixed order. bind fails with a
 * NullPointerException naming the first id it cannot find. llRoot is not looked up: it is the root
 * itself, so it and getRoot return the same object.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class AppointmentHeadItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLefttop;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAppointmentAverage;

  @NonNull
  public final TextView tvAppointmentRentcount;

  @NonNull
  public final TextView tvAppointmentSealcount;

  @NonNull
  public final TextView tvBlockName;

  @NonNull
  public final TextView tvBrokerCount;

  /**
   * Typed only as View, so a view of any type with the v_line id is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * llRoot.
   */
  private AppointmentHeadItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLefttop,
      @NonNull ImageView ivTitleIcon, @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvAppointmentAverage, @NonNull TextView tvAppointmentRentcount,
      @NonNull TextView tvAppointmentSealcount, @NonNull TextView tvBlockName,
      @NonNull TextView tvBrokerCount, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivLefttop = ivLefttop;
    this.ivTitleIcon = ivTitleIcon;
    this.llRoot = llRoot;
    this.rlRoot = rlRoot;
    this.tvAppointmentAverage = tvAppointmentAverage;
    this.tvAppointmentRentcount = tvAppointmentRentcount;
    this.tvAppointmentSealcount = tvAppointmentSealcount;
    this.tvBlockName = tvBlockName;
    this.tvBrokerCount = tvBrokerCount;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value; attachToParent true
    // then adds it by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.appointment_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentHeadItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_lefttop;
      ImageView ivLefttop = rootView.findViewById(id);
      if (ivLefttop == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = rootView.findViewById(id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      // The cast sits after the two image lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when iv_lefttop and iv_title_icon were both found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_root;
      // rlRoot is a separate RelativeLayout found by its own id, not the root.
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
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

      id = R.id.tv_block_name;
      TextView tvBlockName = rootView.findViewById(id);
      if (tvBlockName == null) {
        break missingId;
      }

      id = R.id.tv_broker_count;
      TextView tvBrokerCount = rootView.findViewById(id);
      if (tvBrokerCount == null) {
        break missingId;
      }

      id = R.id.v_line;
      // View is the broadest type, so only a missing id can fail here, never a type mismatch.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new AppointmentHeadItemBinding((LinearLayout) rootView, ivLefttop, ivTitleIcon,
          llRoot, rlRoot, tvAppointmentAverage, tvAppointmentRentcount, tvAppointmentSealcount,
          tvBlockName, tvBrokerCount, vLine);
    }
    // id names the first missing view; with v_line absent, for example, all other lookups have
    // passed and the message ends in id/v_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
