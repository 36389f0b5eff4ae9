/*
 * Keeps one lazily created manager holding the media search configuration: init installs a default
 * MediaSearchConfig, setupConfigure replaces it, and configure reads it.
 */
package com.yh.videoeditor

import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appinject.IBaseAppInject
import com.yh.appinject.InjectHelper
import com.yh.mediaprovider.MediaSearchConfig

class VideoEditorMgr private constructor() :InjectHelper<IBaseAppInject>(),ILogger{

    /**
     * Null until init or setupConfigure runs.
     */
    private var mSearchConfigure:MediaSearchConfig? = null

    override fun init() {
        // Replaces any configuration that setupConfigure set earlier.
        mSearchConfigure = MediaSearchConfig()
    }

    override fun onCreateLogOwner(logOwner: LogOwner) {
    }

    fun setupConfigure(searchConfig:MediaSearchConfig){
        mSearchConfigure = searchConfig
    }

    /**
     * Throws NullPointerException if read before init or setupConfigure.
     */
    val configure get() = mSearchConfigure!!

    companion object{
        @JvmStatic
        fun get() = mInstances
        @JvmStatic
        private val mInstances by lazy {
            VideoEditorMgr()
        }
    }
}
