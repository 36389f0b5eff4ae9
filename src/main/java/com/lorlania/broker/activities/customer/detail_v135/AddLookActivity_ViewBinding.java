/*
 * Binds six view fields of AddLookActivity to views found by id in a layout, using Butter Knife's
 * lookup helpers, and clears those fields again on unbind. The one-argument constructor searches
 * the window's decor view, so it only finds the views once the activity's content has been set.
 * The binding keeps the target until unbind, which can run only once.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class AddLookActivity_ViewBinding implements Unbinder {
    private AddLookActivity target;

    public AddLookActivity_ViewBinding(AddLookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails if no view with that id exists or it is of the wrong class; the quoted
     * field name is used in that error message.
     */
    public AddLookActivity_ViewBinding(AddLookActivity target, View source) {
        this.target = target;

        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.tvTimeRight = Utils.findRequiredViewAsType(source, R.id.tv_time_right, "field 'tvTimeRight'", TextView.class);
        target.tv_sms_msg = Utils.findRequiredViewAsType(source, R.id.tv_sms_msg, "field 'tv_sms_msg'", TextView.class);
        target.ivHouseAdd = Utils.findRequiredViewAsType(source, R.id.iv_house_add, "field 'ivHouseAdd'", ImageView.class);
        target.iv_custormer_arrow = Utils.findRequiredViewAsType(source, R.id.iv_custormer_arrow, "field 'iv_custormer_arrow'", ImageView.class);
        target.llHouseContainer = Utils.findRequiredViewAsType(source, R.id.ll_house_container, "field 'llHouseContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddLookActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCustomer = null;
        target.tvTimeRight = null;
        target.tv_sms_msg = null;
        target.ivHouseAdd = null;
        target.iv_custormer_arrow = null;
        target.llHouseContainer = null;
    }
}
