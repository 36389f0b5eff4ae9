/*
 * Routes each log level, plus JSON, XML, cursor and custom-priority output, to the matching Logs
 * function, passing the WelbeNor singleton so all output shares one setting. Callers never build a
 * config themselves; they call these static entry points, or the two extension functions at the
 * bottom, which funnel back into logD and logE here. Because the singleton is read on every call,
 * any change to it shows up in the next log line.
 */
package com.yh.welbenor.utils

import android.database.Cursor
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.WelbeNor

/**
 * def: 日志骚东西
 */
object WelbeNorLog {

    /**
     * 错误级别
     */
    @JvmStatic
    @JvmOverloads
    fun logE(msg: Any? = "", tag: String? = null, throwable: Throwable? = null, vararg args: Any?) {
        // Every method here passes WelbeNor.getInstance() as config, so each log call reads that
        // singleton. The spread operator forwards the caller's extra arguments one by one instead
        // of as a single array value.
        Logs.logE(
                msg = msg,
                throwable = throwable,
                config = WelbeNor.getInstance(),
                tag = tag,
                args = *args
        )
    }

    /**
     * From Kotlin, logE(someThrowable) binds to this overload rather than the msg one, since
     * Throwable is more specific than Any?, so the throwable is logged as the exception and not
     * turned into the message.
     */
    @JvmStatic
    fun logE(throwable: Throwable?) {
        // Message and tag are passed as null, not the defaults, and no extra args are forwarded,
        // so the spread array is empty.
        logE(null, null, throwable)
    }

    /**
     * 信息级别
     */
    @JvmStatic
    @JvmOverloads
    fun logI(msg: Any?, tag: String? = null, vararg args: Any?) {
        // Unlike logE, msg has no default, so JvmOverloads gives Java callers no zero-argument
        // form.
        Logs.logI(
                msg = msg,
                config = WelbeNor.getInstance(),
                tag = tag,
                args = *args
        )
    }

    /**
     * debug级别
     */
    @JvmStatic
    @JvmOverloads
    fun logD(msg: Any?, tag: String? = null, vararg args: Any?) {
        Logs.logD(
                msg = msg,
                config = WelbeNor.getInstance(),
                tag = tag,
                args = *args
        )
    }

    /**
     * 冗余级别
     */
    @JvmStatic
    @JvmOverloads
    fun logV(msg: Any?, tag: String? = null, vararg args: Any?) {
        Logs.logV(
                msg = msg,
                config = WelbeNor.getInstance(),
                tag = tag,
                args = *args
        )
    }

    /**
     * 警告级别
     */
    @JvmStatic
    @JvmOverloads
    fun logW(msg: Any?, tag: String? = null, vararg args: Any?) {
        Logs.logW(
                msg = msg,
                config = WelbeNor.getInstance(),
                tag = tag,
                args = *args
        )
    }

    /**
     * 断言级别
     */
    @JvmStatic
    @JvmOverloads
    fun logWTF(msg: Any?, tag: String? = null, vararg args: Any?) {
        // Same shape as the other levels; only the Logs target differs.
        Logs.logWTF(
                msg = msg,
                config = WelbeNor.getInstance(),
                tag = tag,
                args = *args
        )
    }

    /**
     * 打印json
     */
    @JvmStatic
    @JvmOverloads
    fun logJSON(json: Any?, tag: String? = null) {
        // json is taken as Any? and handed on unchanged, so any formatting or parsing happens
        // inside Logs.
        Logs.logJSON(
                json = json,
                config = WelbeNor.getInstance(),
                tag = tag
        )
    }

    /**
     * 打印XML
     */
    @JvmStatic
    @JvmOverloads
    fun logXML(xml: Any?, tag: String? = null) {
        Logs.logXML(
                xml = xml,
                config = WelbeNor.getInstance(),
                tag = tag
        )
    }

    /**
     * 打印数据库查询信息
     */
    @JvmStatic
    @JvmOverloads
    fun logCursor(cursor: Cursor?, justCurRow: Boolean = false, tag: String? = null) {
        // By default justCurRow is false; true passes a request to log only the row the cursor
        // currently points at.
        Logs.logCursor(
                cursor = cursor,
                justCurRow = justCurRow,
                config = WelbeNor.getInstance(),
                tag = tag
        )
    }

    /**
     *  输出自定义级别日志
     */
    @JvmStatic
    @JvmOverloads
    fun logP(priority: Int, msg: Any?, tag: String? = null, throwable: Throwable? = null) {
        // priority is forwarded as given, with no range check here.
        Logs.logP(
                priority = priority,
                msg = msg,
                throwable = throwable,
                config = WelbeNor.getInstance(),
                tag = tag
        )
    }
}

/**
 * Logs this value at debug level under [tag], through WelbeNorLog.
 */
fun Any?.logD(tag: String? = null) = WelbeNorLog.logD(this, tag)

/**
 * Logs this value with [throwable] at error level under [tag], through WelbeNorLog.
 */
fun Any?.logE(tag: String? = null, throwable: Throwable? = null) = WelbeNorLog.logE(this, tag, throwable)
