/*
 * Routes each page console message to the app log and returns true, marking it handled.
 */
package com.lorlania.fstarbroker.ext

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

open class SimpleWebChromeClient : WebChromeClient() {
    /**
     * web console
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage.log()
        return true
    }
}
