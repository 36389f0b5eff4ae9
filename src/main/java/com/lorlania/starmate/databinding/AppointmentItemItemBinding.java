/*
 * Wraps a row layout with a LinearLayout root, two ImageViews, a nested LinearLayout and four
 * TextViews for a customer name, status, phone and time. The inflate overloads build the tree and
 * delegate to bind. bind resolves the seven ids in a fixed sequence and either returns a binding
 * with all of them set or throws, naming the first id not found. After construction, the binding
 * only hands out these fixed references.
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

public final class AppointmentItemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llDetailContent;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvLookStatus;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances are created only by bind after every view has been checked for null.
   */
  private AppointmentItemItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivState, @NonNull LinearLayout llDetailContent,
      @NonNull TextView tvCustomerName, @NonNull TextView tvLookStatus, @NonNull TextView tvTel,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivState = ivState;
    this.llDetailContent = llDetailContent;
    this.tvCustomerName = tvCustomerName;
    this.tvLookStatus = tvLookStatus;
    this.tvTel = tvTel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached and without layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the row root rather than the parent, and
    // attaching, when requested, happens through the explicit addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.appointment_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentItemItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the missing view; for example, a
    // row missing tv_tel but with the first five views present reports tv_tel.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ll_detail_content;
      LinearLayout llDetailContent = rootView.findViewById(id);
      if (llDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = rootView.findViewById(id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_look_status;
      TextView tvLookStatus = rootView.findViewById(id);
      if (tvLookStatus == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      // tv_time is resolved within this row's own tree, so views with the same id in other layouts
      // do not affect it; findViewById returns the first match, so a duplicate tv_time inside this
      // layout would bind only one of them.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root element must be a LinearLayout.
      return new AppointmentItemItemBinding((LinearLayout) rootView, ivArrow, ivState,
          llDetailContent, tvCustomerName, tvLookStatus, tvTel, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
