/*
 * Unlocks a debug mode after a run of quick taps on a view, then publishes the enabled state to
 * lifecycle-aware observers and to legacy callbacks. holdTarget attaches the tap listener and
 * starts a background HandlerThread, whose handler resets the tap count three seconds after the
 * last tap. registerDebugEvent and unregisterDebugEvent maintain the legacy listener set and stop
 * that thread once the set becomes empty.
 */
package com.yh.debugger

import android.os.Handler
import android.os.HandlerThread
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.yh.appinject.IBaseAppInject
import com.yh.appinject.InjectHelper
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class DebugController private constructor() : InjectHelper<IBaseAppInject>() {

    companion object {
        private const val MAX_ENABLE_DEBUG_COUNT = 5

        @JvmStatic
        private val mInstances by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DebugController() }

        @JvmStatic
        fun get(): DebugController = mInstances
    }

    interface IDebugEnableCallback {
        fun onDebugStatusChanged(enable: Boolean, fromUser: Boolean)
    }

    private var mClickCount: Int = 0

    private var mThread: HandlerThread? = null
    private var mHandler: Handler? = null

    private val mDebugListenerArr: HashSet<IDebugEnableCallback> = HashSet()

    private val debugStatusLiveData = DebugStatusLiveData<Boolean>()

    /**
     * A LiveData that has never received a value reads as false.
     */
    @Synchronized
    fun getDebugStatus() = (debugStatusLiveData.value ?: false)

    /** The property form its Kotlin readers use; the JVM name keeps it apart from getDebugStatus(). */
    val debugStatus: Boolean
        @JvmName("debugStatus") get() = getDebugStatus()

    @Synchronized
    fun holdTarget(target: View) {
        //如果已打开调试信息，则不继续监听
        if (getDebugStatus()) {
            return
        }
        target.setOnClickListener(mDebugEnableEvent)
        // The thread is created once and then shared with registerDebugEvent, which checks the
        // same null guard.
        if (mThread == null) {
            mThread = HandlerThread("DebugController")
            mThread?.start()
            mHandler = Handler(mThread!!.looper)
        }
    }

    fun observe(owner: LifecycleOwner, onDebugStatusChanged: (enable: Boolean, fromUser: Boolean) -> Unit) {
        debugStatusLiveData.observe(owner, Observer { enable, fromUser ->
            onDebugStatusChanged.invoke(enable, fromUser)
        })
    }

    fun observe(owner: LifecycleOwner, iDebugEnableCallback: IDebugEnableCallback) {
        debugStatusLiveData.observe(owner, Observer { enable, fromUser ->
            iDebugEnableCallback.onDebugStatusChanged(enable, fromUser)
        })
    }

    @Deprecated("Use observe")
    @Synchronized
    fun registerDebugEvent(iDebugEnableCallback: IDebugEnableCallback) {
        mDebugListenerArr.add(iDebugEnableCallback)

        // Replays an already-enabled status at once, marked as not coming from the user.
        if (getDebugStatus()) {
            iDebugEnableCallback.onDebugStatusChanged(true, false)
        }

        if (mDebugListenerArr.isNotEmpty() && mThread == null) {
            mThread = HandlerThread("DebugController")
            mThread?.start()
            mHandler = Handler(mThread!!.looper)
        }
    }

    @Deprecated("Use observe")
    @Synchronized
    fun unregisterDebugEvent(iDebugEnableCallback: IDebugEnableCallback) {
        mDebugListenerArr.remove(iDebugEnableCallback)

        // quitSafely lets messages that are already due finish before the looper stops.
        if (mDebugListenerArr.isEmpty() && mThread != null) {
            mThread!!.quitSafely()
            mThread = null
            mHandler = null
        }
    }

    private val mDebugEnableEvent = View.OnClickListener {
        // The count goes 0 to 5 over the first five taps, so the sixth tap reaches this branch, as
        // long as no gap between taps lasts 3000 ms.
        if (mClickCount == MAX_ENABLE_DEBUG_COUNT) {
            inject.showTipMsg("已打开调试信息，重启 APP 关闭!")
            // Detaching the listener makes any further taps on this view do nothing.
            it.setOnClickListener(null)

            debugStatusLiveData.postValue(true)
            for (call in mDebugListenerArr) {
                call.onDebugStatusChanged(true, true)
            }
        } else {
            // Cancelling the pending reset makes the 3000 ms window start again from the latest
            // tap.
            mHandler?.removeCallbacks(mClearCount)

            //点击达到 2 次后提示剩余步数
            if (mClickCount >= 2) {
                // Taps three, four and five report 3, 2 and 1 remaining steps.
                inject.showTipMsg("还差 ${MAX_ENABLE_DEBUG_COUNT - mClickCount} 步打开调试信息!")
            }

            mClickCount++
            mHandler?.postDelayed(mClearCount, 3000L)
        }
    }

    /**
     * Runs on the handler thread, not the thread that counts the taps.
     */
    private val mClearCount = Runnable {
        mClickCount = 0
    }
}
