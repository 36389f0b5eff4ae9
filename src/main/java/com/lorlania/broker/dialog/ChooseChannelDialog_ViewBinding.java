/*
 * Connects a ChooseChannelDialog's fields to the views in its layout. Construction looks up each
 * view by id and stores it in the matching target field, while unbind sets those fields back to
 * null and ends the binding. The one-argument constructor searches the dialog's window decor view,
 * so the dialog's content must already be set when it runs.
 */
package com.lorlania.broker.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class ChooseChannelDialog_ViewBinding implements Unbinder {
    private ChooseChannelDialog target;

    public ChooseChannelDialog_ViewBinding(ChooseChannelDialog target) {
        // getWindow() must be non-null here, which means the dialog needs a window before it is
        // bound.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseChannelDialog_ViewBinding(final ChooseChannelDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException when an id is absent from source
        // or its view is not of the given class. A layout without any one of these six views
        // therefore fails during binding, not later.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.bt_done = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'bt_done'", Button.class);
        target.sv_scrollview = Utils.findRequiredViewAsType(source, R.id.sv_scrollview, "field 'sv_scrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ChooseChannelDialog target = this.target;
        // The binding can be cleared only once. A second unbind finds target already null and
        // throws, so a caller must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_root = null;
        target.iv_close = null;
        target.ll_group = null;
        target.ll_content = null;
        target.bt_done = null;
        target.sv_scrollview = null;
    }
}
