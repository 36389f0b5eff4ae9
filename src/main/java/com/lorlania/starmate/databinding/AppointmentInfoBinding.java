/*
 * Wraps a layout whose root is a LinearLayout with four TextViews, for a name, a time, a broker
 * name and a remark, and exposes them as final fields. The inflate overloads build the tree and
 * delegate to bind, which resolves the four ids in a fixed order. bind either returns a fully
 * populated binding or throws, naming the first id it could not find.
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

import com.lorlania.starmate.R;

public final class AppointmentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAppointmentRemark;

  @NonNull
  public final TextView tvBrokerName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private AppointmentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAppointmentRemark, @NonNull TextView tvBrokerName,
      @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAppointmentRemark = tvAppointmentRemark;
    this.tvBrokerName = tvBrokerName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater cannot build layout params from one, so the root's own
    // layout_ attributes have no parent to apply to until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root returned is the inflated view itself and not
    // the parent; this is why bind can treat it as the layout root.
    View root = inflater.inflate(R.layout.appointment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order remark, broker name, name, time, and the first null one decides
    // which id the error message reports.
    missingId: {
      id = R.id.tv_appointment_remark;
      TextView tvAppointmentRemark = rootView.findViewById(id);
      if (tvAppointmentRemark == null) {
        break missingId;
      }

      id = R.id.tv_broker_name;
      TextView tvBrokerName = rootView.findViewById(id);
      if (tvBrokerName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root element must be a LinearLayout; any
      // other type throws ClassCastException here.
      return new AppointmentInfoBinding((LinearLayout) rootView, tvAppointmentRemark, tvBrokerName,
          tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
