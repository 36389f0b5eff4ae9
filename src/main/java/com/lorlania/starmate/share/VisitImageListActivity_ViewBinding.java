/*
 * Binds VisitImageListActivity's title bar, content, empty-state, error and grid views to its
 * fields, and routes three taps. The title's right area goes to send(), the refresh button to
 * initData() and the left title area to onBackPressed(). The constructor looks up and wires
 * everything in one pass. unbind clears the fields and takes each listener off, and may run only
 * once.
 */
package com.lorlania.starmate.share;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class VisitImageListActivity_ViewBinding implements Unbinder {
    private VisitImageListActivity target;

    private View btnRefreshView;
    private View rlTitleBarLeftView;
    private View llTitleRightView;

    public VisitImageListActivity_ViewBinding(VisitImageListActivity target) {
        // The decor view is searched, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VisitImageListActivity_ViewBinding(final VisitImageListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // One lookup serves both the field and the click, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'll_title_right' and method 'send'");
        // castView throws IllegalStateException if the view is not a LinearLayout.
        target.ll_title_right = Utils.castView(view, R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
        // Held apart from the field so that unbind can reach it after the field is cleared.
        llTitleRightView = view;
        // Rapid repeat taps are dropped, so a double tap doesn't call send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();
            }
        });
        // Typed as a plain View, so any kind of view can sit under ll_empty.
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", View.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_error_title = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tv_error_title'", TextView.class);
        target.tv_error_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_error_sub_title, "field 'tv_error_sub_title'", TextView.class);
        target.iv_error_img = Utils.findRequiredViewAsType(source, R.id.iv_error_img, "field 'iv_error_img'", ImageView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gridView'", GridView.class);
        target.tv_sychint = Utils.findRequiredViewAsType(source, R.id.tv_sychint, "field 'tv_sychint'", TextView.class);
        // The refresh button reruns initData and is bound only for its tap.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'initData'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initData();
            }
        });
        // The left title area acts as back, through onBackPressed.
        view = Utils.findRequiredView(source, R.id.rlTitleBarLeft, "method 'onBackPressed'");
        rlTitleBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        VisitImageListActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared so the activity keeps no views after unbinding.
        target.tv_title = null;
        target.iv_back = null;
        target.ll_title_right = null;
        target.ll_empty = null;
        target.ll_content = null;
        target.tv_error_title = null;
        target.tv_error_sub_title = null;
        target.iv_error_img = null;
        target.gridView = null;
        target.tv_sychint = null;

        // Each listener captures target, so taking them off frees the activity.
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;

        rlTitleBarLeftView.setOnClickListener(null);
        rlTitleBarLeftView = null;

        llTitleRightView.setOnClickListener(null);
        llTitleRightView = null;
    }
}
