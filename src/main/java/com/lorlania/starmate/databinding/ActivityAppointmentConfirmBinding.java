/*
 * Gives typed access to the sixteen child views of activity_appointment_confirm under its
 * LinearLayout root. Besides TextViews, ImageViews, LinearLayouts and one EditText, these include
 * the app's own FSRippleLayout and FSSiriView. Inflation runs from inflate into bind, which
 * resolves every ID before constructing the holder. Callers therefore get either all sixteen
 * references or a NullPointerException naming the first absent ID. The private constructor only
 * stores the references it is given and does no lookups of its own.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;

public final class ActivityAppointmentConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cbNo;

  @NonNull
  public final TextView cbYes;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivHouseAdd;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final LinearLayout llHouseContainer;

  @NonNull
  public final LinearLayout llTime;

  /**
   * Typed as the app's own FSRippleLayout, so the view at ripple_layout must be that class or a
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final FSRippleLayout rippleLayout;

  @NonNull
  public final FSSiriView siriView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPencil;

  @NonNull
  public final TextView tvRecordHint;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvSmsMsg;

  @NonNull
  public final TextView tvTimeRight;

  private ActivityAppointmentConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView cbNo,
      @NonNull TextView cbYes, @NonNull ImageView centerImage, @NonNull EditText etContent,
      @NonNull ImageView ivHouseAdd, @NonNull LinearLayout llExtra,
      @NonNull LinearLayout llHouseContainer, @NonNull LinearLayout llTime,
      @NonNull FSRippleLayout rippleLayout, @NonNull FSSiriView siriView, @NonNull TextView tvCount,
      @NonNull TextView tvPencil, @NonNull TextView tvRecordHint, @NonNull TextView tvRemarkLabel,
      @NonNull TextView tvSmsMsg, @NonNull TextView tvTimeRight) {
    this.rootView = rootView;
    this.cbNo = cbNo;
    this.cbYes = cbYes;
    this.centerImage = centerImage;
    this.etContent = etContent;
    this.ivHouseAdd = ivHouseAdd;
    this.llExtra = llExtra;
    this.llHouseContainer = llHouseContainer;
    this.llTime = llTime;
    this.rippleLayout = rippleLayout;
    this.siriView = siriView;
    this.tvCount = tvCount;
    this.tvPencil = tvPencil;
    this.tvRecordHint = tvRecordHint;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvSmsMsg = tvSmsMsg;
    this.tvTimeRight = tvTimeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are ignored and nothing is attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root. Keeping attachToRoot false makes
    // inflate return the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_appointment_confirm, parent, false);
    // A true attachToParent with a null parent fails here, so callers wanting attachment must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentConfirmBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break out of this block jumps past the constructor call. id then holds the ID whose lookup
    // just returned null, and that ID feeds the error message.
    missingId: {
      id = R.id.cb_no;
      // findViewById is generic, so each assignment also casts. A view of the wrong class at a
      // checked ID throws ClassCastException here rather than the NullPointerException below.
      TextView cbNo = rootView.findViewById(id);
      if (cbNo == null) {
        break missingId;
      }

      id = R.id.cb_yes;
      TextView cbYes = rootView.findViewById(id);
      if (cbYes == null) {
        break missingId;
      }

      // centerImage and siriView are camelCase resource names, unlike the underscore names around
      // them. The layout must declare them with exactly this spelling, or the lookup returns null.
      id = R.id.centerImage;
      ImageView centerImage = rootView.findViewById(id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_house_add;
      ImageView ivHouseAdd = rootView.findViewById(id);
      if (ivHouseAdd == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      LinearLayout llExtra = rootView.findViewById(id);
      if (llExtra == null) {
        break missingId;
      }

      id = R.id.ll_house_container;
      LinearLayout llHouseContainer = rootView.findViewById(id);
      if (llHouseContainer == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ripple_layout;
      FSRippleLayout rippleLayout = rootView.findViewById(id);
      if (rippleLayout == null) {
        break missingId;
      }

      id = R.id.siriView;
      FSSiriView siriView = rootView.findViewById(id);
      if (siriView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_pencil;
      TextView tvPencil = rootView.findViewById(id);
      if (tvPencil == null) {
        break missingId;
      }

      id = R.id.tv_record_hint;
      TextView tvRecordHint = rootView.findViewById(id);
      if (tvRecordHint == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = rootView.findViewById(id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_sms_msg;
      TextView tvSmsMsg = rootView.findViewById(id);
      if (tvSmsMsg == null) {
        break missingId;
      }

      id = R.id.tv_time_right;
      TextView tvTimeRight = rootView.findViewById(id);
      if (tvTimeRight == null) {
        break missingId;
      }

      // The constructor arguments follow the field order; swapping two same-typed arguments, such
      // as two TextViews, would still compile but bind the wrong views. The cast requires a
      // LinearLayout root.
      return new ActivityAppointmentConfirmBinding((LinearLayout) rootView, cbNo, cbYes,
          centerImage, etContent, ivHouseAdd, llExtra, llHouseContainer, llTime, rippleLayout,
          siriView, tvCount, tvPencil, tvRecordHint, tvRemarkLabel, tvSmsMsg, tvTimeRight);
    }
    // For example, if cb_no, cb_yes and centerImage are present but et_content is not, the fourth
    // check breaks and the message ends in ":id/et_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
