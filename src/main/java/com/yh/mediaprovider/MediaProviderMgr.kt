/*
 * Keeps one lazily created MediaProviderMgr, reached through get(), and hands callers the Context
 * returned by AppBasicShare.getContext().
 */
package com.yh.mediaprovider

import android.content.Context
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.share.AppBasicShare
import com.yh.appinject.IBaseAppInject
import com.yh.appinject.InjectHelper
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class MediaProviderMgr private constructor() : InjectHelper<IBaseAppInject>(), ILogger {


    companion object {

        @JvmStatic
        private val mInstances: MediaProviderMgr by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MediaProviderMgr()
        }

        @JvmStatic
        fun get(): MediaProviderMgr {
            return mInstances
        }
    }


    override fun onCreateLogOwner(logOwner: LogOwner) {

    }

    fun ctx(): Context {
        // Looked up on every call rather than stored in a field.
        return AppBasicShare.getContext()
    }
}
