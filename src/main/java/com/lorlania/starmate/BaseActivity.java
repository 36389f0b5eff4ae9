/*
 * Overrides all three setContentView overloads so that initView and then initData run right after
 * the layout is in place, without subclasses calling them. A subclass must therefore set every
 * field those two methods read before it calls setContentView, as ChangeDeviceActivity does with
 * its binding.
 */
package com.lorlania.starmate;

import android.view.View;
import android.view.ViewGroup;

/**
 * The screens' base: once the content view is set, {@link #initView()} finds and sets up the
 * views, then {@link #initData()} loads what they show.
 */
public abstract class BaseActivity extends com.lorlania.broker.base.BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViewAndData();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViewAndData();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViewAndData();
    }

    private void initViewAndData() {
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();
}
