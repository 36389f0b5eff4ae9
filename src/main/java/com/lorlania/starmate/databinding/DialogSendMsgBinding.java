/*
 * Gives typed access to the dialog_send_msg layout: an edit text, a close image and four
 * LinearLayouts, one of which is the root itself. The inflate methods inflate the layout and pass
 * the root to bind. bind checks five child ids one by one and reuses the root for the sixth field,
 * then builds the immutable binding or throws a NullPointerException that names the first id not
 * found.
 */
package com.lorlania.starmate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlania.starmate.R;

public final class DialogSendMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSmsMsg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCancel;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than from a child
   * lookup, so no id is checked for it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSendSms;

  @NonNull
  public final LinearLayout llSendWechat;

  private DialogSendMsgBinding(@NonNull LinearLayout rootView, @NonNull EditText etSmsMsg,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCancel, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSendSms, @NonNull LinearLayout llSendWechat) {
    this.rootView = rootView;
    this.etSmsMsg = etSmsMsg;
    this.ivClose = ivClose;
    this.llCancel = llCancel;
    this.llRoot = llRoot;
    this.llSendSms = llSendSms;
    this.llSendWechat = llSendWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; a true attachToParent then calls addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMsgBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_sms_msg;
      EditText etSmsMsg = rootView.findViewById(id);
      if (etSmsMsg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      // No lookup happens here. If the root is not a LinearLayout, this cast throws a
      // ClassCastException before ll_send_sms or ll_send_wechat are checked, and id still holds
      // R.id.ll_cancel at that point.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_send_sms;
      LinearLayout llSendSms = rootView.findViewById(id);
      if (llSendSms == null) {
        break missingId;
      }

      id = R.id.ll_send_wechat;
      LinearLayout llSendWechat = rootView.findViewById(id);
      if (llSendWechat == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as llRoot.
      return new DialogSendMsgBinding((LinearLayout) rootView, etSmsMsg, ivClose, llCancel, llRoot,
          llSendSms, llSendWechat);
    }
    // Example: if the first three lookups succeed but ll_send_wechat is absent, the message names
    // ll_send_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
