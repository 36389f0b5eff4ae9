/*
 * Routes WebView's URL-loading and request-interception callbacks into one open Uri-based method
 * for each, covering both the request form and the string form, so a subclass overrides a single
 * place. URL loading intercepts only tel: links, which open the dialer. Every other callback logs
 * and then keeps the platform behavior. Request interception passes each Uri to a
 * WebViewAssetLoader, which serves app assets, resources and files from the internal files
 * directory under the configured domain paths. The default loader reads WebViewLoader's values
 * when a client is constructed, so later changes to those values only affect clients created
 * afterwards.
 */
package com.lorlania.fstarbroker.ext

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebViewAssetLoader

import com.lorlania.fstarbroker.ext.WebSettingController.WebViewLoader
import com.lorlania.fstarbroker.ext.WebSettingController.webLogger
import com.yh.appbasic.logger.logD
import com.yh.appbasic.share.AppBasicShare

/**
 * 自定义WebViewClient
 */
open class SimpleWebViewClient @JvmOverloads constructor(
    private val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder()
        .setDomain(WebViewLoader.DOMAIN)
        .setHttpAllowed(true)
        .addPathHandler(
            "/${WebViewLoader.WEB_ASSETS_PATH}/",
            WebViewAssetLoader.AssetsPathHandler(
                AppBasicShare.context
            )
        )
        .addPathHandler(
            "/${WebViewLoader.WEB_RES_PATH}/",
            WebViewAssetLoader.ResourcesPathHandler(
                AppBasicShare.context
            )
        )
        .addPathHandler(
            "/${WebViewLoader.WEB_INTERNAL_STORAGE_PATH}/",
            WebViewAssetLoader.InternalStoragePathHandler(
                AppBasicShare.context,
                AppBasicShare.context.filesDir
            )
        )
        .build()
) : WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        logD("onReceivedSslError", webLogger)
        // Calling super keeps the platform's default handling of the certificate error; this
        // override only adds logging.
        super.onReceivedSslError(view, handler, error)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        logD("onPageStarted: $url", webLogger)
    }

    /**
     * This is final, so subclasses override the three-argument form instead; the request is passed
     * along so an override can read its method and headers.
     */
    final override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        logD("shouldOverrideUrlLoading: ${request.url}", webLogger)
        return shouldOverrideUrlLoading(view, request.url, request)
    }

    final override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        logD("shouldOverrideUrlLoading: $url", webLogger)
        // If parsing throws, Uri.EMPTY is passed instead; its scheme is null, so the default path
        // returns false.
        return try {
            shouldOverrideUrlLoading(view, Uri.parse(url), null)
        } catch (e: Exception) {
            shouldOverrideUrlLoading(view, Uri.EMPTY, null)
        }
    }

    /**
     * @return true: 拦截
     */
    open fun shouldOverrideUrlLoading(
        view: WebView?,
        url: Uri?,
        request: WebResourceRequest?
    ): Boolean {
        // Only the tel scheme is intercepted: tel:123 opens the dialer and returns true, so the
        // WebView does not try to load it. Any other scheme, or a null url, returns false and the
        // WebView loads it itself.
        val scheme = url?.scheme
        if ("tel" == scheme) {
            AppBasicShare.context.openDial(url)
            return true
        }
        return false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        logD("onPageFinished: $url")
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        logD("shouldOverrideKeyEvent: $event")
        return super.shouldOverrideKeyEvent(view, event)
    }

    /**
     * This is final so all interception goes through the three-argument form; a null request
     * yields a null url there.
     */
    final override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        logD("shouldInterceptRequest: ${request?.url}", webLogger)
        return shouldInterceptRequest(view, request?.url, request)
    }

    final override fun shouldInterceptRequest(
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        logD("shouldInterceptRequest: $url", webLogger)
        // On a parse failure Uri.EMPTY is passed instead; it has no host, so it matches none of
        // the loader's paths.
        return try {
            shouldInterceptRequest(view, Uri.parse(url), null)
        } catch (e: Exception) {
            shouldInterceptRequest(view, Uri.EMPTY, null)
        }
    }

    /**
     * 处理特殊资源
     */
    open fun shouldInterceptRequest(
        view: WebView?,
        url: Uri?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (url == null) {
            // Defers to the base string form, whose default returns null, so the WebView fetches
            // the resource itself.
            return super.shouldInterceptRequest(view, null as String?)
        }
        return assetLoader.shouldInterceptRequest(url)
    }
}
