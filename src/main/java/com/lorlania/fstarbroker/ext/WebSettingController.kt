/*
 * Holds the shared log owners and the mutable WebView loader settings that SimpleWebViewClient
 * reads when it builds its default asset loader.
 */
package com.lorlania.fstarbroker.ext

import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.impl.TheLogFormatStrategy

object WebSettingController {
    /**
     * Each entry prints one stack method of call-site context.
     */
    val webLogger =
        LogOwner { "Web" }.onCreateFormatStrategy { fullTag ->
            TheLogFormatStrategy.newBuilder(
                fullTag
            )
                .setMethodCount(1)
                .build()
        }

    /**
     * Method count 0 keeps forwarded page console lines free of stack context.
     */
    val webConsoleLogger =
        LogOwner { "WebConsole" }.onCreateFormatStrategy { fullTag ->
            TheLogFormatStrategy.newBuilder(
                fullTag
            )
                .setMethodCount(0)
                .build()
        }

    /**
     * These are vars, so they must be set before a SimpleWebViewClient is constructed to affect
     * its default loader.
     */
    object WebViewLoader {
        var DOMAIN = "appassets.device"

        var UA: String? = null

        var WEB_ASSETS_PATH = "assets"

        var WEB_RES_PATH = "res"

        var WEB_INTERNAL_STORAGE_PATH = "internal_storage"
    }
}
