/*
 * A base activity that builds its ViewBinding in onCreate, keeps it in one nullable field and
 * clears it in onDestroy. The hooks run in the order beforeOnCreate, super.onCreate,
 * binderCreator, setContentView, preInit, onInit. changeBinder reaches the binding from any thread
 * while it exists.
 */
package com.yh.appbasic.ui

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is the binding made by [binderCreator]; [onInit] runs right after
 * the content is set.
 */
abstract class ViewBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    val mAct: AppCompatActivity
        get() = this

    val mCtx: Context
        get() = this

    private var mBinder: VB? = null

    /**
     * The binding, null before [binderCreator] made one or when it made none.
     */
    protected val _binder: VB?
        get() = mBinder

    /**
     * Null sets no content and skips [preInit] and [onInit] (e.g. a screen that leaves at once).
     */
    protected abstract fun binderCreator(savedInstanceState: Bundle?): VB?

    protected abstract fun VB.onInit(savedInstanceState: Bundle?)

    /**
     * Runs before the activity's own onCreate.
     */
    protected open fun beforeOnCreate(savedInstanceState: Bundle?) {
    }

    /**
     * Runs once the content is set, before [onInit].
     */
    protected open fun preInit(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Comes before super.onCreate, so it runs before the activity's own creation and state
        // restore.
        beforeOnCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        // A null binding returns here and leaves mBinder null, so changeBinder does nothing for
        // this activity.
        val binder = binderCreator(savedInstanceState) ?: return
        mBinder = binder
        setContentView(binder.root)
        preInit(savedInstanceState)
        binder.onInit(savedInstanceState)
    }

    /**
     * Runs [block] on the binding (as receiver and as its argument, callers use both) on the main
     * thread; does nothing once the activity is destroyed.
     */
    fun changeBinder(block: VB.(VB) -> Unit) {
        val binder = mBinder ?: return
        // On the main thread the block runs at once on the binding read above.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            binder.block(binder)
        } else {
            // The posted work re-reads mBinder and checks isDestroyed, because onDestroy may have
            // cleared the binding before the post runs.
            runOnUiThread { if (!isDestroyed) mBinder?.let { it.block(it) } }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so later changeBinder calls and pending posts do nothing.
        mBinder = null
    }
}
