/*
 * Base fragment that calls initView, initListener and initData on its binding, in that order. It
 * also keeps one reusable waiting dialog, which is created on first show and reused afterwards.
 * The dialog is dismissed in onDestroy before the superclass teardown runs.
 */
package com.lorlania.starmate.v2.base

import android.app.Dialog
import android.app.close
import android.app.isInvalid
import android.app.open
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.lorlania.broker.tools.Utils
import com.yh.appbasic.ui.ViewBindingFragment

/**
 * ViewBinding 基础[Fragment]
 *
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> constructor(@LayoutRes protected val layoutId: Int) :
    ViewBindingFragment<VB>() {

    final override fun VB.onInit(savedInstanceState: Bundle?) {

        initView(savedInstanceState)

        initListener()

        initData()
    }

    private var mWaitingDialog: Dialog? = null

    fun showWaitingDialog(): Dialog? {
        // Returns null without creating or showing a dialog when isInvalid reports the host
        // activity as invalid.
        if (activity.isInvalid()) {
            return null
        }
        // The dialog is built once per fragment; later calls reopen the same instance instead of
        // stacking new ones.
        mWaitingDialog = if (mWaitingDialog != null) mWaitingDialog else Utils.createWaitingDialog(activity)
        mWaitingDialog.open()
        return mWaitingDialog
    }

    fun dismissWaitingDialog() {
        mWaitingDialog.close()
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

    override fun onDestroy() {
        dismissWaitingDialog()
        super.onDestroy()
    }
}
