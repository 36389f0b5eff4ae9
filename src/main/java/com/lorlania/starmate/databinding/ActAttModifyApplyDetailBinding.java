/*
 * Gives typed access to every view of the act_att_modify_apply_detail layout: label and value
 * texts for applicant, department, reason and time, pass and disallow buttons, a review step view,
 * a swipe-refresh container and an included title bar. inflate builds the tree and passes its root
 * to bind, which looks each view up by id in a fixed order. bind then either builds the binding
 * from all of them or throws on the first one missing. All fields are final, so a binding always
 * reflects the single view tree it was bound to.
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
import com.lorlania.starmate.attendance.modify.detail.AttModifyReviewStepView;

public final class ActAttModifyApplyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDisallow;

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

  @NonNull
  public final AttModifyReviewStepView stepView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView titleApplyOwner;

  @NonNull
  public final TextView titleApplyOwnerDept;

  @NonNull
  public final TextView titleApplyReason;

  @NonNull
  public final TextView titleApplyTime;

  /**
   * Holds the binding of the included title bar rather than its view, so the bar's own children
   * are reached through this object.
   */
  @NonNull
  public final TopTitleBarBinding titleBar;

  @NonNull
  public final TextView txtApplyOwner;

  @NonNull
  public final TextView txtApplyOwnerDept;

  @NonNull
  public final TextView txtApplyReason;

  @NonNull
  public final TextView txtApplyTime;

  /**
   * Private, so instances come only from bind, which passes the constructor only views it has
   * already found non-null.
   */
  private ActAttModifyApplyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDisallow, @NonNull TextView btnPass, @NonNull Guideline guidelineTitle,
      @NonNull CardView layoutApplyContent, @NonNull LinearLayout layoutOpt, @NonNull View line,
      @NonNull AttModifyReviewStepView stepView, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView titleApplyOwner, @NonNull TextView titleApplyOwnerDept,
      @NonNull TextView titleApplyReason, @NonNull TextView titleApplyTime,
      @NonNull TopTitleBarBinding titleBar, @NonNull TextView txtApplyOwner,
      @NonNull TextView txtApplyOwnerDept, @NonNull TextView txtApplyReason,
      @NonNull TextView txtApplyTime) {
    this.rootView = rootView;
    this.btnDisallow = btnDisallow;
    this.btnPass = btnPass;
    this.guidelineTitle = guidelineTitle;
    this.layoutApplyContent = layoutApplyContent;
    this.layoutOpt = layoutOpt;
    this.line = line;
    this.stepView = stepView;
    this.swipeLayout = swipeLayout;
    this.titleApplyOwner = titleApplyOwner;
    this.titleApplyOwnerDept = titleApplyOwnerDept;
    this.titleApplyReason = titleApplyReason;
    this.titleApplyTime = titleApplyTime;
    this.titleBar = titleBar;
    this.txtApplyOwner = txtApplyOwner;
    this.txtApplyOwnerDept = txtApplyOwnerDept;
    this.txtApplyReason = txtApplyReason;
    this.txtApplyTime = txtApplyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and is not attached; the caller
   * attaches it, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActAttModifyApplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAttModifyApplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root instead of the parent, while a
    // non-null parent still supplies layout params. When attachToParent is true the root is added
    // separately, so parent must then be non-null.
    View root = inflater.inflate(R.layout.act_att_modify_apply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view whose id is present but whose class differs from the field type fails with
   * ClassCastException at the assignment, not with the missing-view exception below. The root must
   * itself be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActAttModifyApplyDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so with both buttons absent only
      // btn_disallow is reported.
      id = R.id.btn_disallow;
      TextView btnDisallow = rootView.findViewById(id);
      if (btnDisallow == null) {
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
      AttModifyReviewStepView stepView = rootView.findViewById(id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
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

      id = R.id.title_bar;
      // The included title bar is found as a plain View and handed to TopTitleBarBinding.bind;
      // that result, not the view, goes into the binding.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_titleBar = TopTitleBarBinding.bind(titleBar);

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

      return new ActAttModifyApplyDetailBinding((LinearLayout) rootView, btnDisallow, btnPass,
          guidelineTitle, layoutApplyContent, layoutOpt, line, stepView, swipeLayout,
          titleApplyOwner, titleApplyOwnerDept, titleApplyReason, titleApplyTime, binding_titleBar,
          txtApplyOwner, txtApplyOwnerDept, txtApplyReason, txtApplyTime);
    }
    // Reached only by a break, with id set to the lookup that failed. getResourceName gives a
    // package:type/entry name, so a missing btn_pass yields a message ending in id/btn_pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
