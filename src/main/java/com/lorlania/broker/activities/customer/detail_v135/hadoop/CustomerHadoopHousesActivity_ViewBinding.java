/*
 * Binds the activity's title text, list and back button from a root view, which is the window's
 * decor view by default, and routes back-button clicks to target.close(). unbind clears those
 * references and the listener, and throws if called a second time.
 */
package com.lorlania.broker.activities.customer.detail_v135.hadoop;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class CustomerHadoopHousesActivity_ViewBinding implements Unbinder {
    private CustomerHadoopHousesActivity target;

    private View llTitleLeftView;

    public CustomerHadoopHousesActivity_ViewBinding(CustomerHadoopHousesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerHadoopHousesActivity_ViewBinding(final CustomerHadoopHousesActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup fails when its id is missing from the source or the view has
        // another type; the title id comes from another R class.
        target.tv_title = Utils.findRequiredViewAsType(source, com.norvodor.imsdk.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'close'");
        llTitleLeftView = view;
        // DebouncingOnClickListener drops a rapid second click, so a double tap calls close()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        CustomerHadoopHousesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.lv_list = null;

        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
    }
}
