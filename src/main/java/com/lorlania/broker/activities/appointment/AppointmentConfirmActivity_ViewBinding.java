/*
 * Binds the two @BindView fields of AppointmentConfirmActivity by finding their ids in the given
 * view tree; the one-argument constructor searches the window's decor view. unbind clears both
 * fields and may run only once.
 */
package com.lorlania.broker.activities.appointment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class AppointmentConfirmActivity_ViewBinding implements Unbinder {
  private AppointmentConfirmActivity target;

  public AppointmentConfirmActivity_ViewBinding(AppointmentConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentConfirmActivity_ViewBinding(AppointmentConfirmActivity target, View source) {
    this.target = target;

    target.llHouseContainer = Utils.findRequiredViewAsType(source, R.id.ll_house_container, "field 'llHouseContainer'", LinearLayout.class);
    target.tv_sms_msg = Utils.findRequiredViewAsType(source, R.id.tv_sms_msg, "field 'tv_sms_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentConfirmActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHouseContainer = null;
    target.tv_sms_msg = null;
  }
}
