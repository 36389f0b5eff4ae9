/*
 * A base fragment that makes its binding in onCreateView, runs onInit from onViewCreated and
 * clears the binding in onDestroyView, so the binding is held only while the view exists.
 * changeBinder reaches the binding from any thread.
 */
package com.yh.appbasic.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is the binding made by [binderCreator]; [onInit] runs once the view is
 * created. The binding is dropped with the view.
 */
abstract class ViewBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Null while the fragment is not attached to an activity.
     */
    val mAct: FragmentActivity?
        get() = activity

    val mCtx: Context?
        get() = context

    private var mBinder: VB? = null

    protected abstract fun binderCreator(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    protected abstract fun VB.onInit(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binder = binderCreator(inflater, container, savedInstanceState)
        mBinder = binder
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mBinder was set by onCreateView just before, so onInit runs on that same binding.
        mBinder?.onInit(savedInstanceState)
    }

    /**
     * Runs [block] on the binding on the main thread; does nothing without a view.
     */
    fun changeBinder(block: VB.() -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Reads mBinder now, so the call does nothing when there is no view.
            mBinder?.block()
        } else {
            // Makes a new main-looper Handler for each call; the posted block reads mBinder only
            // when it runs, so it is skipped if the view has been destroyed by then.
            Handler(Looper.getMainLooper()).post { mBinder?.block() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinder = null
    }
}
