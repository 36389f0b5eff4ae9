/*
 * Fills SendMsgDialog's view fields by id from a source view and wires iv_close to onClose through
 * ButterKnife's DebouncingOnClickListener, which filters rapid repeat clicks. unbind() nulls those
 * fields and removes the close listener, and a second unbind() throws IllegalStateException.
 */
package com.lorlania.broker.activities.appointment.module;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class SendMsgDialog_ViewBinding implements Unbinder {
  private SendMsgDialog target;

  private View ivCloseView;

  public SendMsgDialog_ViewBinding(SendMsgDialog target) {
    // A dialog has no root view of its own, so lookups start from its window's decor view, which
    // exists only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SendMsgDialog_ViewBinding(final SendMsgDialog target, View source) {
    this.target = target;

    View view;
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.ll_send_wechat = Utils.findRequiredViewAsType(source, R.id.ll_send_wechat, "field 'll_send_wechat'", LinearLayout.class);
    target.ll_send_sms = Utils.findRequiredViewAsType(source, R.id.ll_send_sms, "field 'll_send_sms'", LinearLayout.class);
    target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    target.et_sms_msg = Utils.findRequiredViewAsType(source, R.id.et_sms_msg, "field 'et_sms_msg'", EditText.class);
    // iv_close has no field in the dialog, so its view is kept here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    SendMsgDialog target = this.target;
    // The target is nulled first, so any later unbind call fails fast instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.ll_send_wechat = null;
    target.ll_send_sms = null;
    target.ll_cancel = null;
    target.et_sms_msg = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
