/*
 * Binds the activity's house container and scroll view fields to views found by id, and clears
 * them on unbind; unbind may run only once.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class AddAppointmentActivity_ViewBinding implements Unbinder {
  private AddAppointmentActivity target;

  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type.
    target.llHouseContainer = Utils.findRequiredViewAsType(source, R.id.ll_house_container, "field 'llHouseContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_scrollview, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AddAppointmentActivity target = this.target;
    // A second unbind call fails here, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHouseContainer = null;
    target.scrollView = null;
  }
}
