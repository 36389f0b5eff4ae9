/*
 * Binds the dialog's root layout, cancel, save and share buttons, close icon and code image from a
 * root view, by default the dialog window's decor view, so the window must already hold that
 * content. No listeners are attached here, and unbind only nulls the fields.
 */
package com.lorlania.broker.activities.houseresource.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class MyQrcodeDialog_ViewBinding implements Unbinder {
    private MyQrcodeDialog target;

    public MyQrcodeDialog_ViewBinding(MyQrcodeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyQrcodeDialog_ViewBinding(final MyQrcodeDialog target, View source) {
        this.target = target;

        // A missing id or a wrong type fails here, before the remaining fields are bound.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", TextView.class);
        target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", TextView.class);
        target.bt_share = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'bt_share'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyQrcodeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        this.target = null;

        target.ll_root = null;
        target.bt_cancel = null;
        target.bt_save = null;
        target.bt_share = null;
        target.iv_close = null;
        target.iv_code = null;
    }
}
