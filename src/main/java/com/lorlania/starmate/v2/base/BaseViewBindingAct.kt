/*
 * Base activity that runs a fixed startup sequence on its view binding. Subclasses must supply
 * initView and may override initListener and initData. The status bar is styled after view setup
 * and before listeners are registered.
 */
package com.lorlania.starmate.v2.base

import android.app.Activity
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.jaeger.library.StatusBarUtil
import com.yh.appbasic.ui.ViewBindingActivity

/**
 * ViewBinding 基础[Activity]
 *
 */
abstract class BaseViewBindingAct<VB : ViewBinding> constructor(@LayoutRes protected val layoutId: Int) :
    ViewBindingActivity<VB>() {

    final override fun VB.onInit(savedInstanceState: Bundle?) {

        initView(savedInstanceState)

        setupStatusBar()

        initListener()

        initData()
    }

    /**
     * Applies StatusBarUtil light mode to this activity; subclasses can override it to style the
     * status bar differently or skip it.
     */
    open fun setupStatusBar() {
        StatusBarUtil.setLightMode(this)
    }


    /**
     * 初始化View
     */
    protected abstract fun VB.initView(savedInstanceState: Bundle?)

    /**
     * 初始化监听器注册
     */
    protected open fun VB.initListener() {
    }

    /**
     * 初始化数据
     */
    protected open fun VB.initData() {
    }
}
