/*
 * Exposes the app's display name and compile-time package flags fixed to a release build. The name
 * is read through AppReally.context, so AppReally.install must have run.
 */
package com.lorlania.fstarbroker.ext

import com.lorlania.fstarbroker.AppReally
import com.lorlania.fstarbroker.R

val appName: String
    get() = AppReally.context.resources.getString(R.string.app_name)

const val isRelPkg: Boolean = true

const val isDebugPkg: Boolean = false

const val isQAPkg: Boolean = false

const val isDebugWithOutRelPkg: Boolean = false

const val isDevPkg: Boolean = false

object ExtBuildConfig {
    @JvmStatic
    fun getAppName(): String = appName
}
