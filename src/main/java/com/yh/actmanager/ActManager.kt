package com.yh.actmanager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appinject.IBaseAppInject
import com.yh.appinject.InjectHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the live activities in start order and the count of started ones, to tell the top
 * activity and whether the app is in the foreground. [register] hooks it to the application.
 */
class ActManager private constructor() : InjectHelper<IBaseAppInject>(), ILogger,
    Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmStatic
        private val mInstances by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActManager() }

        @JvmStatic
        fun get(): ActManager = mInstances
    }

    private val activities = CopyOnWriteArrayList<Activity>()
    private val events = CopyOnWriteArrayList<IForegroundEvent>()
    private var startedCount = 0
    private var registeredApp: Application? = null

    override fun init() {
        val app = AppBasicShare.getContext().applicationContext as Application
        if (registeredApp === app) return
        registeredApp?.unregisterActivityLifecycleCallbacks(this)
        app.registerActivityLifecycleCallbacks(this)
        registeredApp = app
    }

    override fun onCreateLogOwner(logOwner: LogOwner) {
    }

    fun registerEvent(event: IForegroundEvent) {
        if (!events.contains(event)) events.add(event)
    }

    fun unregisterEvent(event: IForegroundEvent) {
        events.remove(event)
    }

    fun isForeground(): Boolean = startedCount > 0

    /**
     * The newest activity that is not finishing, or null.
     */
    fun getTopAct(): Activity? = activities.lastOrNull { !it.isFinishing }

    val topAct: Activity?
        @JvmName("topAct")
        get() = getTopAct()

    fun killAll() {
        activities.reversed().forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) dispatch(true)
    }

    override fun onActivityResumed(activity: Activity) {
        // the resumed activity is the top one
        if (activities.lastOrNull() !== activity && activities.remove(activity)) activities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) {
            startedCount--
            if (startedCount == 0) dispatch(false)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    private fun dispatch(isForeground: Boolean) {
        Logs.logD("foreground: $isForeground", this)
        events.forEach { it.onForegroundStateChange(isForeground) }
    }
}
