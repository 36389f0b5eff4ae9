/*
 * Binds DetailDescModule's tv_desc field to its required view under the source view, and clears it
 * on unbind. The target field is nulled first, so a second unbind throws IllegalStateException.
 */
package com.lorlania.starmate.push.module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class DetailDescModule_ViewBinding implements Unbinder {
    private DetailDescModule target;

    public DetailDescModule_ViewBinding(DetailDescModule target, View source) {
        this.target = target;

        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailDescModule target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_desc = null;
    }
}
