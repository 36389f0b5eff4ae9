/*
 * Gives typed access to the thirteen views of layout appointmentlook_title_bar. The inflate
 * methods build the layout and pass its root to bind. bind resolves each child by ID in a fixed
 * order and stops at the first one it cannot find, so the object is only ever built with every
 * field non-null. The root LinearLayout is exposed twice, through getRoot and through
 * llTopTitleBar.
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

public final class AppointmentlookTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any kind of view carrying this ID satisfies the lookup; the same holds
   * for vAppointmentLine and vLookLine.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final ImageView ivTopCancle;

  @NonNull
  public final LinearLayout llAppointment;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleRight;

  /**
   * Not looked up: bind assigns the root view itself, so this and getRoot are the same object.
   */
  @NonNull
  public final LinearLayout llTopTitleBar;

  @NonNull
  public final TextView tvAppointment;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final View vAppointmentLine;

  @NonNull
  public final View vLookLine;

  private AppointmentlookTitleBarBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivTitleRight, @NonNull ImageView ivTopCancle,
      @NonNull LinearLayout llAppointment, @NonNull LinearLayout llLook,
      @NonNull LinearLayout llTitleLeft, @NonNull LinearLayout llTitleRight,
      @NonNull LinearLayout llTopTitleBar, @NonNull TextView tvAppointment,
      @NonNull TextView tvLook, @NonNull View vAppointmentLine, @NonNull View vLookLine) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivTitleRight = ivTitleRight;
    this.ivTopCancle = ivTopCancle;
    this.llAppointment = llAppointment;
    this.llLook = llLook;
    this.llTitleLeft = llTitleLeft;
    this.llTitleRight = llTitleRight;
    this.llTopTitleBar = llTopTitleBar;
    this.tvAppointment = tvAppointment;
    this.tvLook = tvLook;
    this.vAppointmentLine = vAppointmentLine;
    this.vLookLine = vLookLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentlookTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the new view gets no parent layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentlookTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes layout parameters, and
    // the view is attached by addView afterwards. A true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.appointmentlook_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentlookTitleBarBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path below can report the exact ID that failed.
    int id;
    missingId: {
      // Lookups run in this order, so if several IDs are missing only the first is reported, e.g.
      // divider before iv_title_right.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = rootView.findViewById(id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.iv_top_cancle;
      ImageView ivTopCancle = rootView.findViewById(id);
      if (ivTopCancle == null) {
        break missingId;
      }

      id = R.id.ll_appointment;
      LinearLayout llAppointment = rootView.findViewById(id);
      if (llAppointment == null) {
        break missingId;
      }

      id = R.id.ll_look;
      LinearLayout llLook = rootView.findViewById(id);
      if (llLook == null) {
        break missingId;
      }

      id = R.id.ll_title_left;
      LinearLayout llTitleLeft = rootView.findViewById(id);
      if (llTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_title_right;
      LinearLayout llTitleRight = rootView.findViewById(id);
      if (llTitleRight == null) {
        break missingId;
      }

      // The root is cast instead of searched for; a non-LinearLayout root throws
      // ClassCastException at this point, after the first seven lookups succeed.
      LinearLayout llTopTitleBar = (LinearLayout) rootView;

      id = R.id.tv_appointment;
      TextView tvAppointment = rootView.findViewById(id);
      if (tvAppointment == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.v_appointment_line;
      View vAppointmentLine = rootView.findViewById(id);
      if (vAppointmentLine == null) {
        break missingId;
      }

      id = R.id.v_look_line;
      View vLookLine = rootView.findViewById(id);
      if (vLookLine == null) {
        break missingId;
      }

      return new AppointmentlookTitleBarBinding((LinearLayout) rootView, divider, ivTitleRight,
          ivTopCancle, llAppointment, llLook, llTitleLeft, llTitleRight, llTopTitleBar,
          tvAppointment, tvLook, vAppointmentLine, vLookLine);
    }
    // Converts the failing numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
