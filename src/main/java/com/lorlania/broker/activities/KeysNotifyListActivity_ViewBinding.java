/*
 * Binds KeysNotifyListActivity's title TextView and XListView fields to their views and wires the
 * left title-bar area to the activity's close method. unbind clears those fields and the listener,
 * and may be called only once.
 */
package com.lorlania.broker.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

public class KeysNotifyListActivity_ViewBinding implements Unbinder {
    private KeysNotifyListActivity target;

    private View view7f0a0625;

    public KeysNotifyListActivity_ViewBinding(KeysNotifyListActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public KeysNotifyListActivity_ViewBinding(final KeysNotifyListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the view is absent
        // from the layout.
        target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", XListView.class);
        view = Utils.findRequiredView(source, R.id.ll_top_title_bar_left, "method 'close'");
        view7f0a0625 = view;
        // The debouncing listener filters rapid repeated taps so close runs only once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        KeysNotifyListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_top_title = null;
        target.lv_list = null;

        view7f0a0625.setOnClickListener(null);
        view7f0a0625 = null;
    }
}
