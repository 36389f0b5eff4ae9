/*
 * Wraps a title-bar layout whose LinearLayout root holds two tab groups, each with a container, a
 * label and an underline view, plus left and right title areas, two icons and a divider. inflate
 * builds the tree and hands the root to bind. bind looks up eleven child ids in order and throws
 * with the first missing id's name. llTopTitleBar is not looked up at all and is set to the root,
 * so it and getRoot refer to the same view. No other state is kept.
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

public final class AppointmentTitleTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for the divider without breaking the
   * lookup.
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
   * Set from the root rather than by id, so this field never triggers the missing-view error, and
   * changes made through it also affect what getRoot returns.
   */
  @NonNull
  public final LinearLayout llTopTitleBar;

  @NonNull
  public final TextView tvAppointment;

  @NonNull
  public final TextView tvLook;

  /**
   * Both underline fields are plain Views, so only generic View operations such as visibility or
   * background are available through them.
   */
  @NonNull
  public final View vAppointmentLine;

  @NonNull
  public final View vLookLine;

  private AppointmentTitleTabBinding(@NonNull LinearLayout rootView, @NonNull View divider,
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
  public static AppointmentTitleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the title bar root, and a true attachToParent
    // relies on the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.appointment_title_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentTitleTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; for example, if everything up to ll_title_left is present
    // but ll_title_right is missing, the message names ll_title_right.
    missingId: {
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

      // The root layout itself is the top title bar.
      LinearLayout llTopTitleBar = (LinearLayout) rootView;

      // The lookups resume after llTopTitleBar is taken from the root; because that field costs no
      // lookup, the failure path can only report one of the eleven ids found by findViewById.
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

      // rootView is passed twice in effect, once cast as the root and once as llTopTitleBar, so
      // both constructor arguments point to the same LinearLayout, and the cast fails if the
      // layout's root is of any other type.
      return new AppointmentTitleTabBinding((LinearLayout) rootView, divider, ivTitleRight,
          ivTopCancle, llAppointment, llLook, llTitleLeft, llTitleRight, llTopTitleBar,
          tvAppointment, tvLook, vAppointmentLine, vLookLine);
    }
    // getResourceName gives the id's package:type/name form, so the exception identifies the view
    // by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
