/*
 * Gives typed access to the activity_modify_deal_time layout: a ConstraintLayout root, its text,
 * edit and container views, and a nested binding for the included title bar. Both inflate
 * overloads inflate the layout and hand the root to bind. bind checks each required ID in turn and
 * builds an immutable instance only when all of them resolve.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class ActivityModifyDealTimeBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout. bind casts the root only after every child lookup
   * succeeds, so a missing child is reported before a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editCause;

  @NonNull
  public final LinearLayout parentChooseModifyTime;

  @NonNull
  public final LinearLayout parentDetail;

  /**
   * Stores the nested binding for the included title bar rather than the raw view, so the bar's
   * children are reached through this object.
   */
  @NonNull
  public final TopTitleBarBinding parentTitleBar;

  @NonNull
  public final TextView txtModifyTime;

  @NonNull
  public final TextView txtOriginDealTime;

  private ActivityModifyDealTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText editCause,
      @NonNull LinearLayout parentChooseModifyTime, @NonNull LinearLayout parentDetail,
      @NonNull TopTitleBarBinding parentTitleBar, @NonNull TextView txtModifyTime,
      @NonNull TextView txtOriginDealTime) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editCause = editCause;
    this.parentChooseModifyTime = parentChooseModifyTime;
    this.parentDetail = parentDetail;
    this.parentTitleBar = parentTitleBar;
    this.txtModifyTime = txtModifyTime;
    this.txtOriginDealTime = txtOriginDealTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyDealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyDealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the inflated root, while a non-null parent
    // still supplies layout parameters. If attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_modify_deal_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDealTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before findViewById, so breaking out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_cause;
      EditText editCause = (EditText) rootView.findViewById(id);
      if (editCause == null) {
        break missingId;
      }

      id = R.id.parent_choose_modify_time;
      LinearLayout parentChooseModifyTime = (LinearLayout) rootView.findViewById(id);
      if (parentChooseModifyTime == null) {
        break missingId;
      }

      id = R.id.parent_detail;
      LinearLayout parentDetail = (LinearLayout) rootView.findViewById(id);
      if (parentDetail == null) {
        break missingId;
      }

      id = R.id.parent_title_bar;
      // The included bar is found as a plain View, not cast, and TopTitleBarBinding.bind wraps it
      // next. That call runs before txt_modify_time and txt_origin_deal_time are checked.
      View parentTitleBar = rootView.findViewById(id);
      if (parentTitleBar == null) {
        break missingId;
      }
      TopTitleBarBinding binding_parentTitleBar = TopTitleBarBinding.bind(parentTitleBar);

      id = R.id.txt_modify_time;
      TextView txtModifyTime = (TextView) rootView.findViewById(id);
      if (txtModifyTime == null) {
        break missingId;
      }

      id = R.id.txt_origin_deal_time;
      TextView txtOriginDealTime = (TextView) rootView.findViewById(id);
      if (txtOriginDealTime == null) {
        break missingId;
      }

      return new ActivityModifyDealTimeBinding((ConstraintLayout) rootView, btnConfirm, editCause,
          parentChooseModifyTime, parentDetail, binding_parentTitleBar, txtModifyTime,
          txtOriginDealTime);
    }
    // Example: if edit_cause is missing, id still holds R.id.edit_cause, and the
    // NullPointerException message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
