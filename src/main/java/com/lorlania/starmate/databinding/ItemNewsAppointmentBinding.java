/*
 * Binds the item_news_appointment layout, a FrameLayout root holding a CheckBox, a LinearLayout
 * and five TextViews, to typed final fields. Both inflate overloads funnel into bind. bind looks
 * up the seven children in a fixed order and throws on the first one it cannot find, so a returned
 * binding never holds a null field. The root itself is only cast, not looked up.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ItemNewsAppointmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final TextView tvTime;

  private ItemNewsAppointmentBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout llContent, @NonNull TextView tvCustomer, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvNotify, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cb = cb;
    this.llContent = llContent;
    this.tvCustomer = tvCustomer;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvNotify = tvNotify;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached and no parent
    // LayoutParams are built for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater generate LayoutParams of the parent's type, while false
    // keeps it from attaching. The explicit addView below does the attaching and throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_news_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsAppointmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.cb;
      // Lookups run in this order. If both cb and tv_time were absent, the exception would name
      // cb, because the first failed lookup leaves the block.
      CheckBox cb = (CheckBox) rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = (TextView) rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notify;
      TextView tvNotify = (TextView) rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ItemNewsAppointmentBinding((FrameLayout) rootView, cb, llContent, tvCustomer,
          tvMessage, tvName, tvNotify, tvTime);
    }
    // Here id still holds the value of whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
