/*
 * Binds DetailOtherBrokerModule's head row and title from a view the caller supplies, and sends
 * taps on rl_root to onItemClick. unbind clears the fields and the tap listener.
 */
package com.lorlania.starmate.push.module;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class DetailOtherBrokerModule_ViewBinding implements Unbinder {
    private DetailOtherBrokerModule target;

    private View rlRootView;

    public DetailOtherBrokerModule_ViewBinding(final DetailOtherBrokerModule target, View source) {
        this.target = target;

        View view;
        target.ll_heads = Utils.findRequiredViewAsType(source, R.id.ll_heads, "field 'll_heads'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // rl_root is looked up only for its click and is never stored on the module.
        view = Utils.findRequiredView(source, R.id.rl_root, "method 'onItemClick'");
        rlRootView = view;
        // Rapid repeat taps are dropped, so one double tap gives one onItemClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        DetailOtherBrokerModule target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_heads = null;
        target.tv_title = null;

        // Clearing the listener releases the module that the listener holds.
        rlRootView.setOnClickListener(null);
        rlRootView = null;
    }
}
