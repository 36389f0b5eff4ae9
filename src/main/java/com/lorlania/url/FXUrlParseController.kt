/*
 * Turns deep links with the starmate scheme into action objects: the URI authority is looked up in
 * mActionMap, and the matching class is built by reflection through its Uri constructor. tryAction
 * runs the action at once against an Activity and returns its result, while parse hands the action
 * to a callback for the caller to run. Both report false for a null link, another scheme or an
 * unknown authority. One shared instance is created lazily under synchronization and returned by
 * get.
 */
package com.lorlania.url

import android.app.Activity
import android.net.Uri
import com.lorlania.url.action.IUrlAction
import com.lorlania.url.action.JumpUrlAction
import com.lorlania.utils.DevLogUtils
import java.lang.reflect.InvocationTargetException

/**
 * 深链控制器
 */
class FXUrlParseController {


    companion object {
        const val TAG = "FXUrlParseController"
        const val SCHEME = "starmate"

        private val mInstances by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FXUrlParseController()
        }

        val mActionMap:Map<String,Class<*>> = mapOf(
            "link_jump" to JumpUrlAction::class.java
        )

        @JvmStatic
        fun get():FXUrlParseController {
            return mInstances
        }
    }


    fun tryAction(link: String?, act: Activity): Boolean {
        DevLogUtils.d(TAG,"tryAction: $link")

        DevLogUtils.d(TAG,"parse: $link")

        if (link == null) {
            return false
        }

        val uri = Uri.parse(link)


        // 判断scheme
        if (SCHEME != uri.scheme) {
            DevLogUtils.w(TAG, "parse: ${uri.scheme}")
            return false
        }

        // 根据 action 前缀 定位对应 action处理
        val clazz = mActionMap[uri.authority] ?: return false

        // Reflection errors are not caught here, so they reach the caller instead of turning into
        // false.
        val action = clazz.getConstructor(Uri::class.java)
            .newInstance(uri) as IUrlAction

        return action.doAction(act)
    }

    /**
     * 解析
     *
     * @param  link          深链
     * @param  callback      callback(result,IUrlAction?)
     *
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * On every path that returns normally, the callback is called exactly once: with true and the
     * built action, or with false and null.
     */
    fun parse(link: String?, callback: (Boolean,IUrlAction?) -> Unit) {
        DevLogUtils.d(TAG,"parse: $link")

        if (link == null) {
            callback(false,null)
            return
        }

        val uri = Uri.parse(link)


        // 判断scheme
        if (SCHEME != uri.scheme) {
            DevLogUtils.w(TAG, "parse: ${uri.scheme}")
            callback(false,null)
            return
        }

        // 根据 action 前缀 定位对应 action处理
        val clazz = mActionMap[uri.authority]

        if (clazz == null) {
            callback(false, null)
            return
        }

        val action = clazz.getConstructor(Uri::class.java)
            .newInstance(uri) as IUrlAction

        callback(true, action)
    }
}
