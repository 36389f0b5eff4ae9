/*
 * Turns a WebView console message into a log line of source, line number and text. Warnings and
 * errors log at their own level, every other level logs as debug, and a null message is ignored.
 */
package com.lorlania.fstarbroker.ext

import android.webkit.ConsoleMessage
import com.yh.appbasic.logger.Logs

fun ConsoleMessage?.log() {
    if (this == null) return
    val msg = "${sourceId()}:${lineNumber()}\n ${message()}"
    when (messageLevel()) {
        ConsoleMessage.MessageLevel.WARNING -> {
            Logs.logW(msg, WebSettingController.webConsoleLogger)
        }
        ConsoleMessage.MessageLevel.ERROR -> {
            Logs.logE(msg, tag = WebSettingController.webConsoleLogger)
        }
        else -> {
            Logs.logD(msg, WebSettingController.webConsoleLogger)
        }
    }
}
