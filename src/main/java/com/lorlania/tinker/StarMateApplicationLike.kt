/*
 * Serves as the Tinker application delegate. When the base context is attached, it installs
 * MultiDex and then, only in the main or patch-service process, installs Tinker. onCreate then
 * starts StarMate, and the memory callbacks pass trim signals on to Glide's cache.
 */
package com.lorlania.tinker

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.lorlania.starmate.StarMateAppReally
import com.tencent.tinker.entry.DefaultApplicationLike
import com.tencent.tinker.lib.util.TinkerServiceInternals

class StarMateApplicationLike(
    application: Application,
    tinkerFlags: Int,
    tinkerLoadVerifyFlag: Boolean,
    applicationStartElapsedTime: Long,
    applicationStartMillisTime: Long,
    tinkerResultIntent: Intent
) : DefaultApplicationLike(
    application,
    tinkerFlags,
    tinkerLoadVerifyFlag,
    applicationStartElapsedTime,
    applicationStartMillisTime,
    tinkerResultIntent
) {

    override fun onBaseContextAttached(base: Context) {
        super.onBaseContextAttached(base)

        // 在此处安装 MultiDex
        MultiDex.install(base)

        // 只在主进程, 或者 tinkerService 进程做 Tinker 的初始化工作
        if (TinkerServiceInternals.isInMainProcess(base) ||
            TinkerServiceInternals.isInTinkerPatchServiceProcess(base)
        ) {
            // Other processes skip this, so TinkerManager.applicationLike stays uninitialized
            // there and would throw if read.
            TinkerManager.install(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // This runs after onBaseContextAttached, so MultiDex and Tinker are already in place when
        // StarMate starts.
        StarMateAppReally.install(application) //启动StarMate
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Once the UI is hidden, Glide's memory cache is
        // dropped entirely; every level is still passed to trimMemory below.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // send glide to trim memory too
            Glide.get(StarMateAppReally.getApp()).clearMemory();
        }
        // For TRIM_MEMORY_UI_HIDDEN the cache was just cleared above, so this call mostly matters
        // for the other levels.
        Glide.get(StarMateAppReally.getApp()).trimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // A low-memory signal always drops Glide's whole memory cache.
        Glide.get(StarMateAppReally.getApp()).clearMemory();
    }
}
