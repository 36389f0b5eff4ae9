/*
 * Holds build flags fixed at compile time, a developer check against a list of ids, and a builder
 * for links under one host. ExtBuildConfig offers the same functions to callers that go through an
 * object.
 */
package com.ixbevan

import android.net.Uri

import com.lorlania.starmate.util.Account

const val isPublicPkg = true
const val isProfilePkg = false
const val isDebugPkg = false
const val isReleasePkg = true

const val isDebugWithOutPublicPkg = false
const val isDevOrQA = false

const val isInternalPkg = false
const val isOpenPkg = false

/**
 * The ids are split on commas and trimmed, so the list can hold several ids. Here it holds one.
 */
private val DEVELOPER_EMP_IDS: List<String> = "32938".split(",").map {
    it.trim()
}

/**
 * 是否为开发人员
 */
fun isDeveloper(): Boolean {
    val userId = Account.getUserId()
    // A null or empty user id never counts as a developer.
    return if (userId.isNullOrEmpty()) false else DEVELOPER_EMP_IDS.contains(userId)
}

/**
 * 小程序打包环境类型
 */
val wxMiniAppProgramType: Int by lazy {
    0
}

private fun getFxwHostUrl(): Uri.Builder {
    return Uri.parse("https://m.portal.example").buildUpon()
}

/**
 * 拼接站点链接及查询参数
 */
@JvmOverloads
fun linkWithFXW(link: String, params: Map<String, Any?> = emptyMap()): String {
    val baseBuilder = getFxwHostUrl().appendPath(link)
    // Each map entry becomes a query parameter, in map order. A null value becomes an empty
    // string, so "a" to null adds "a=".
    for ((key, value) in params) {
        baseBuilder.appendQueryParameter(key, value?.toString() ?: "")
    }
    return baseBuilder.build().toString()
}

/**
 * The build settings above as members of ExtBuildConfig, as their callers name them.
 */
object ExtBuildConfig {
    @JvmStatic
    @JvmOverloads
    fun linkWithFXW(link: String, params: Map<String, Any?> = emptyMap()): String = com.ixbevan.linkWithFXW(link, params)

    val isDeveloper: Boolean
        get() = com.ixbevan.isDeveloper()

    @JvmStatic
    fun getWxMiniAppProgramType(): Int = wxMiniAppProgramType
}
