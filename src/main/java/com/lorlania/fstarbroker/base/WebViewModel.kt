/*
 * Drives a WebView for a subclass. setupWebView installs a client, registers a JavaScript bridge
 * and loads the start URL. Page start and page finish then flip isLoading, and page finish also
 * injects hide.js and calls onPageFinish. Subclasses decide which URLs to intercept through
 * shouldOverrideUrlLoading. Page script can hand back an image as a base64 data URL through the
 * bridge, and a worker thread decodes it into a new cache file.
 */
package com.lorlania.fstarbroker.base

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorlania.fstarbroker.ext.SimpleWebViewClient
import com.lorlania.fstarbroker.ext.basicSettings
import com.lorlania.fstarbroker.ext.disableContextMenu
import com.lorlania.fstarbroker.ext.loadAssetsJS
import com.kotlin.ExtTime
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.FileUtils
import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import kotlin.concurrent.thread

abstract class WebViewModel : ViewModel() {

    private var initUrl = ""

    /**
     * Set with postValue, so observers get the value on the main thread; it is true from page
     * start until page finish.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * 初始化设置
     */
    @CallSuper
    open fun setupWebView(webView: WebView, initUrl: String) {
        with(webView) {
            disableContextMenu()
            basicSettings(
                wvc = object : SimpleWebViewClient() {
                    override fun onPageStarted(
                        view: WebView?,
                        url: String?,
                        favicon: Bitmap?
                    ) {
                        super.onPageStarted(view, url, favicon)
                        _isLoading.postValue(true)
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: Uri?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // The base client is asked first, and only when it declines does the
                        // subclass hook decide; true from either stops the WebView loading the
                        // URL.
                        if (super.shouldOverrideUrlLoading(view, url, request)) return true
                        return this@WebViewModel.shouldOverrideUrlLoading(url)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        _isLoading.postValue(false)
                        hideElement(webView)
                        onPageFinish(view, url)
                    }
                }
            )

            // Bridge calls arrive on a WebView background thread, so decoding and file writing run
            // on a fresh thread for each call.
            val obj = InJavaScriptLocalObj {
                Logs.logW("InJavaScriptLocalObj: ${it?.length}")
                thread {
                    try {
                        // data:image/jpeg;base64,AAAA splits at the comma, so index 1 is AAAA;
                        // null input, no comma or an empty payload gives null and the failure
                        // toast.
                        val data = it?.split(",")?.getOrNull(1).takeIf { it.isNullOrEmpty().not() }
                        if (data == null) {
                            AppBasicShare.runOnUiThread {
                                Toast.makeText(AppBasicShare.context, "图片生成失败", Toast.LENGTH_SHORT).show()
                            }
                            return@thread
                        }
                        // Invalid base64 makes decode throw, which lands in the catch below and
                        // ends the thread with no toast.
                        val decodeByte = Base64.decode(data, Base64.DEFAULT)
                        when (decodeByte.isNotEmpty()) {
                            true -> {
                                FileUtils.createCacheFileByType(
                                    AppBasicShare.context,
                                    "web",
                                    FileUtils.MimeType.PNG
                                ).also { file ->
                                    FileUtils.copy(
                                        ByteArrayInputStream(decodeByte).buffered(),
                                        FileOutputStream(
                                            file,
                                            false
                                        ).buffered()
                                    )
                                }
                            }
                            else -> {
                                AppBasicShare.runOnUiThread {
                                    Toast.makeText(AppBasicShare.context, "图片生成失败", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // This name must match window.android_receive_img in the html2canvas script, whose
            // getImg call reaches InJavaScriptLocalObj.
            addJavascriptInterface(obj, "android_receive_img")
            this@WebViewModel.initUrl = initUrl
            // Loading comes last, so the first page already has the client and the bridge.
            webView.loadUrl(initUrl)
        }
    }

    /**
     * The window is 30*24*60*60*1000 = 2,592,000,000 ms after the fixed instant. A clock set
     * before that instant gives a negative difference, which also passes the check.
     */
    private fun hideElement(webView: WebView?) {
        // 仅在固定时间点之后的30天内隐藏元素
        if (ExtTime.getTimeCurMillisecond() - 1717569098933L < 30 * 24 * 60 * 60 * 1000L) {
            webView?.loadAssetsJS("hide.js", "hide();")
        }
    }

    /**
     * 摧毁WebView
     */
    fun destroy(webView: WebView?) {
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.stopLoading()
        webView?.removeAllViews()
        webView?.destroy()
    }

    open fun onPageFinish(webView: WebView?, url: String?) {}

    /**
     * Return true to keep the WebView from loading the URL, or false to let it load.
     */
    abstract fun shouldOverrideUrlLoading(url: Uri?): Boolean

    /**
     * 图片下载
     */
    class InJavaScriptLocalObj(
        private val callback: (c: String?) -> Unit
    ) {
        @JavascriptInterface
        fun getImg(c: String?) {
            callback.invoke(c)
        }
    }
}
