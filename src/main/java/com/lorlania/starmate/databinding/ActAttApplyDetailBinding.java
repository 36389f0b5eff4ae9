/*
 * Holds typed references to the views of the act_att_apply_detail layout, so callers reach them as
 * fields instead of looking each one up by id. Every instance comes from bind. Both inflate
 * methods inflate the layout and pass its root to bind, and a caller that already holds the
 * inflated view can call bind directly. bind looks up the 22 required children in a fixed order
 * and stops at the first one it cannot find, throwing with that view's resource name. It calls the
 * private constructor only when all of them are present. The title bar is stored as its own
 * TopTitleBarBinding rather than as a plain View.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.attendance.apply.detail.AttReviewStepView;

/**
 * Every field is final and set once by the private constructor. The binding therefore keeps the
 * views found at bind time, and swapping a view in the hierarchy later does not update it.
 */
public final class ActAttApplyDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete LinearLayout type rather
   * than a bare View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDisallow;

  @NonNull
  public final TextView btnHistoryApply;

  @NonNull
  public final TextView btnPass;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final CardView layoutApplyContent;

  @NonNull
  public final LinearLayout layoutOpt;

  @NonNull
  public final View line;

  /**
   * The lookup assigns straight to this custom type. A view with the step_view id but of another
   * class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AttReviewStepView stepView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView titleApplyDay;

  @NonNull
  public final TextView titleApplyOwner;

  @NonNull
  public final TextView titleApplyOwnerDept;

  @NonNull
  public final TextView titleApplyReason;

  @NonNull
  public final TextView titleApplyTime;

  @NonNull
  public final TextView titleApplyType;

  /**
   * This is not a View but the binding of the title bar, built in bind from the view with id
   * title_bar. Its inner views are reached through this object.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtApplyDay;

  @NonNull
  public final TextView txtApplyOwner;

  @NonNull
  public final TextView txtApplyOwnerDept;

  @NonNull
  public final TextView txtApplyReason;

  @NonNull
  public final TextView txtApplyTime;

  @NonNull
  public final TextView txtApplyType;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument.
   * Arguments follow the field order.
   */
  private ActAttApplyDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDisallow,
      @NonNull TextView btnHistoryApply, @NonNull TextView btnPass,
      @NonNull Guideline guidelineTitle, @NonNull CardView layoutApplyContent,
      @NonNull LinearLayout layoutOpt, @NonNull View line, @NonNull AttReviewStepView stepView,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView titleApplyDay,
      @NonNull TextView titleApplyOwner, @NonNull TextView titleApplyOwnerDept,
      @NonNull TextView titleApplyReason, @NonNull TextView titleApplyTime,
      @NonNull TextView titleApplyType, @NonNull TopTitleBarBinding titleBar,
      @NonNull TextView txtApplyDay, @NonNull TextView txtApplyOwner,
      @NonNull TextView txtApplyOwnerDept, @NonNull TextView txtApplyReason,
      @NonNull TextView txtApplyTime, @NonNull TextView txtApplyType) {
    this.rootView = rootView;
    this.btnDisallow = btnDisallow;
    this.btnHistoryApply = btnHistoryApply;
    this.btnPass = btnPass;
    this.guidelineTitle = guidelineTitle;
    this.layoutApplyContent = layoutApplyContent;
    this.layoutOpt = layoutOpt;
    this.line = line;
    this.stepView = stepView;
    this.swipeLayout = swipeLayout;
    this.titleApplyDay = titleApplyDay;
    this.titleApplyOwner = titleApplyOwner;
    this.titleApplyOwnerDept = titleApplyOwnerDept;
    this.titleApplyReason = titleApplyReason;
    this.titleApplyTime = titleApplyTime;
    this.titleApplyType = titleApplyType;
    this.titleBar = titleBar;
    this.txtApplyDay = txtApplyDay;
    this.txtApplyOwner = txtApplyOwner;
    this.txtApplyOwnerDept = txtApplyOwnerDept;
    this.txtApplyReason = txtApplyReason;
    this.txtApplyTime = txtApplyTime;
    this.txtApplyType = txtApplyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the root's own
   * layout_ attributes are dropped. Use the three-argument form when the root's container is
   * known.
   */
  @NonNull
  public static ActAttApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving attachment to the next step. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_att_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a LinearLayout, because bind casts it to one when building the binding.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids. findViewById searches the root and all its
   * descendants and returns the first match it meets, so a duplicated id binds whichever view
   * comes first.
   */
  @NonNull
  public static ActAttApplyDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Lookups run in a fixed order, so only the first missing view is reported. For example, if
    // both guideline_title and txt_apply_type are absent, the error names guideline_title and
    // txt_apply_type is never searched.
    missingId: {
      id = R.id.btn_disallow;
      TextView btnDisallow = rootView.findViewById(id);
      if (btnDisallow == null) {
        break missingId;
      }

      id = R.id.btn_history_apply;
      TextView btnHistoryApply = rootView.findViewById(id);
      if (btnHistoryApply == null) {
        break missingId;
      }

      id = R.id.btn_pass;
      TextView btnPass = rootView.findViewById(id);
      if (btnPass == null) {
        break missingId;
      }

      id = R.id.guideline_title;
      Guideline guidelineTitle = rootView.findViewById(id);
      if (guidelineTitle == null) {
        break missingId;
      }

      id = R.id.layout_apply_content;
      CardView layoutApplyContent = rootView.findViewById(id);
      if (layoutApplyContent == null) {
        break missingId;
      }

      id = R.id.layout_opt;
      LinearLayout layoutOpt = rootView.findViewById(id);
      if (layoutOpt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.step_view;
      AttReviewStepView stepView = rootView.findViewById(id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title_apply_day;
      TextView titleApplyDay = rootView.findViewById(id);
      if (titleApplyDay == null) {
        break missingId;
      }

      id = R.id.title_apply_owner;
      TextView titleApplyOwner = rootView.findViewById(id);
      if (titleApplyOwner == null) {
        break missingId;
      }

      id = R.id.title_apply_owner_dept;
      TextView titleApplyOwnerDept = rootView.findViewById(id);
      if (titleApplyOwnerDept == null) {
        break missingId;
      }

      id = R.id.title_apply_reason;
      TextView titleApplyReason = rootView.findViewById(id);
      if (titleApplyReason == null) {
        break missingId;
      }

      id = R.id.title_apply_time;
      TextView titleApplyTime = rootView.findViewById(id);
      if (titleApplyTime == null) {
        break missingId;
      }

      id = R.id.title_apply_type;
      TextView titleApplyType = rootView.findViewById(id);
      if (titleApplyType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because it is handed to TopTitleBarBinding.bind, which resolves
      // the bar's own children.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

      id = R.id.txt_apply_day;
      TextView txtApplyDay = rootView.findViewById(id);
      if (txtApplyDay == null) {
        break missingId;
      }

      id = R.id.txt_apply_owner;
      TextView txtApplyOwner = rootView.findViewById(id);
      if (txtApplyOwner == null) {
        break missingId;
      }

      id = R.id.txt_apply_owner_dept;
      TextView txtApplyOwnerDept = rootView.findViewById(id);
      if (txtApplyOwnerDept == null) {
        break missingId;
      }

      id = R.id.txt_apply_reason;
      TextView txtApplyReason = rootView.findViewById(id);
      if (txtApplyReason == null) {
        break missingId;
      }

      id = R.id.txt_apply_time;
      TextView txtApplyTime = rootView.findViewById(id);
      if (txtApplyTime == null) {
        break missingId;
      }

      id = R.id.txt_apply_type;
      TextView txtApplyType = rootView.findViewById(id);
      if (txtApplyType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root class throws
      // ClassCastException here, after all children were found.
      return new ActAttApplyDetailBinding((LinearLayout) rootView, btnDisallow, btnHistoryApply,
          btnPass, guidelineTitle, layoutApplyContent, layoutOpt, line, stepView, swipeLayout,
          titleApplyDay, titleApplyOwner, titleApplyOwnerDept, titleApplyReason, titleApplyTime,
          titleApplyType, binding_titleBar, txtApplyDay, txtApplyOwner, txtApplyOwnerDept,
          txtApplyReason, txtApplyTime, txtApplyType);
    }
    // getResourceName gives the package:type/entry form, so a missing pass button reports
    // "com.lorlania.starmate:id/btn_pass".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the labelled block ends in a return. Failing here
    // surfaces a bad layout at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
