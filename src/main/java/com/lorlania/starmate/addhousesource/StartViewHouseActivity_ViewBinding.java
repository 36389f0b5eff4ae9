/*
 * Connects StartViewHouseActivity's ButterKnife fields to views found in a source view, which
 * defaults to the window's decor view. For each of the five clickable views, it also installs a
 * debouncing listener that forwards to target.onClick. unbind reverses this: it nulls the target's
 * fields, detaches the listeners, and throws if called a second time.
 */
package com.lorlania.starmate.addhousesource;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorlania.starmate.R;

public class StartViewHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    private StartViewHouseActivity target;
    /**
     * These clickable views are kept so unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View llTitleLeftView;
    private View llBtnLocalView;
    private View llBtnUnitView;
    private View llBtnRoomNumView;
    private View btnSubmitView;

    public StartViewHouseActivity_ViewBinding(StartViewHouseActivity target) {
        // Searching from the decor view covers the whole window, including the title bar views
        // such as ll_title_left.
        this(target, target.getWindow().getDecorView());
    }

    public StartViewHouseActivity_ViewBinding(final StartViewHouseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description names the field and
        // method for that error message; castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onClick'");
        target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
        llTitleLeftView = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap cannot, for example,
        // post createWatch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in a single call.
        target.tvViewTime = Utils.findRequiredViewAsType(source, R.id.tv_view_time, "field 'tvViewTime'", TextView.class);
        target.tvLocalName = Utils.findRequiredViewAsType(source, R.id.tv_local_name, "field 'tvLocalName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_local, "field 'llBtnLocal' and method 'onClick'");
        target.llBtnLocal = Utils.castView(view, R.id.ll_btn_local, "field 'llBtnLocal'", LinearLayout.class);
        llBtnLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUnitNum = Utils.findRequiredViewAsType(source, R.id.tv_unit_num, "field 'tvUnitNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_unit, "field 'llBtnUnit' and method 'onClick'");
        target.llBtnUnit = Utils.castView(view, R.id.ll_btn_unit, "field 'llBtnUnit'", LinearLayout.class);
        llBtnUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_btn_room_num, "field 'llBtnRoomNum' and method 'onClick'");
        target.llBtnRoomNum = Utils.castView(view, R.id.ll_btn_room_num, "field 'llBtnRoomNum'", LinearLayout.class);
        llBtnRoomNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StartViewHouseActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitleLeft = null;
        target.tvViewTime = null;
        target.tvLocalName = null;
        target.llBtnLocal = null;
        target.tvUnitNum = null;
        target.llBtnUnit = null;
        target.tvRoomNum = null;
        target.llBtnRoomNum = null;
        target.btnSubmit = null;
        target.llRoot = null;

        // Listeners are removed so the views no longer hold the activity through the anonymous
        // listeners.
        llTitleLeftView.setOnClickListener(null);
        llTitleLeftView = null;
        llBtnLocalView.setOnClickListener(null);
        llBtnLocalView = null;
        llBtnUnitView.setOnClickListener(null);
        llBtnUnitView = null;
        llBtnRoomNumView.setOnClickListener(null);
        llBtnRoomNumView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
