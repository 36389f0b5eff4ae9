/*
 * Extension helpers that configure a WebView and inject script from the web assets host.
 * basicSettings applies the UA, JavaScript and clients, and disableContextMenu blocks long-press
 * and the selection menu items. The other helpers load a named asset script and run a callback
 * once it loads; html2canvas sends its snapshot to the android_receive_img bridge.
 */
package com.lorlania.fstarbroker.ext

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebSettingsCompat

fun WebView.basicSettings(
    ua: String? = WebSettingController.WebViewLoader.UA,
    wcc: WebChromeClient = SimpleWebChromeClient(),
    wvc: WebViewClient = SimpleWebViewClient()
) {
    WebView.setWebContentsDebuggingEnabled(false) //是否允许通过chrome开发者工具调试已加载的内容
    settings.apply {
        useWideViewPort = true//适配分辨率
        // A null or empty ua keeps the WebView's default agent.
        if (ua.isNullOrEmpty().not()) userAgentString = ua //设置自定义UA
        javaScriptEnabled = true //支持js
    }
    scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY //滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
    webChromeClient = wcc
    webViewClient = wvc
}

fun WebView.disableContextMenu() {
    // 7 is the bitwise OR of the share (1), web search (2) and process text (4) menu flags.
    WebSettingsCompat.setDisabledActionModeMenuItems(
        settings,
        7 // 分享 | 网页搜索 | 文本处理
    )
    setOnLongClickListener {
        true
    }
}

/**
 * WebView 移动端 logger
 */

fun WebView.eruda() {
    loadAssetsJS("eruda.js", "eruda.init();")
}

fun WebView.vConsole() {
    loadAssetsJS("vconsole.js", "new window.VConsole();")
}

fun WebView.html2canvas() {
    loadAssetsJS("html2canvas.js", """
    html2canvas(document.querySelector(".page-wrap")).then(canvas => {
        var src = canvas.toDataURL('image/jpeg');
        window.android_receive_img.getImg(src);
    });
    """.trimIndent())
}

fun WebView.loadAssetsJS(fileName: String, jsCallback: String) {
    // The protocol-relative src takes the page's scheme, so hide.js becomes
    // //DOMAIN/WEB_ASSETS_PATH/hide.js, and jsCallback runs only after the script loads.
    val js = """
        javascript:(
            function(){
                var script = document.createElement('script');
                script.src="//${WebSettingController.WebViewLoader.DOMAIN}/${WebSettingController.WebViewLoader.WEB_ASSETS_PATH}/$fileName";
                document.body.appendChild(script);
                script.onload = function () { $jsCallback }
            }
        )();
        """.trimIndent()
    this.loadUrl(js)
}
