/*
 * Shows a server-rendered preview of one share item in a bridge web view and turns the image the
 * page sends back into a local PNG that can be shared to WeChat. The view first loads a blank
 * page, and that page's finish event loads the preview address built in onCreate. Page script then
 * passes a data URL to the registered JavaScript object, which decodes it on a worker thread,
 * writes the file, stores its path and reveals the share controls. The first share asks for
 * confirmation and publishes the item, and mIsPublish then controls both later shares and the
 * result code returned on back.
 */
package com.lorlania.starmate.share

import android.app.Activity
import android.app.Dialog
import android.app.open
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.onClick
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.ixbevan.addJavascriptInterface
import com.ixbevan.clearCache
import com.ixbevan.clearHistory
import com.ixbevan.destroy
import com.ixbevan.getSettings
import com.ixbevan.getView
import com.ixbevan.loadUrlTBS
import com.ixbevan.removeAllViews
import com.ixbevan.setHorizontalScrollBarEnabled
import com.ixbevan.setText
import com.ixbevan.setVerticalScrollBarEnabled
import com.ixbevan.setVisibility
import com.ixbevan.setWebChromeClient
import com.ixbevan.setWebViewClient
import com.ixbevan.stopLoading
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Mycallback
import com.lorlania.broker.tools.Utils
import com.lorlania.share.WXShare
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.util.Account
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.callback.HttpLifecycleOwnerCallback
import com.welbenor.model.StringCommonResponse
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebViewClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.FileUtils
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

class FXWSharePreviewAct : BaseActivity() {

    private val mTitleTxt = getView<TextView>(R.id.tv_top_title)
    private val mWebview = getView<X5BridgeWebView>(R.id.web_share)
    internal val mShareControl = getView<View>(R.id.share_control)

    /**
     * Filled from the intent extra in onCreate; if the extra is missing or empty the activity
     * finishes before anything reads this field.
     */
    private var mShareId = ""
    private var mPreviewUrl = ""
    /**
     * Absolute path of the PNG written from the page image; it stays null until a decodable image
     * arrives and is overwritten by each later one.
     */
    internal var mShareFilePath: String? = null
    /**
     * Becomes true only after a successful publish request; it skips the confirmation dialog in
     * share2WeChat and picks the result code in onBackPressed.
     */
    internal var mIsPublish = false

    /**
     * Object exposed to page script; getShareImg forwards whatever string the page passes,
     * possibly null, to the callback given here.
     */
    class InJavaScriptLocalObj(private val callback: (String?) -> Unit) {
        @JavascriptInterface
        fun getShareImg(result: String?) {
            callback(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val shareId = intent.getStringExtra(EXTRA_SHARE_ID)
        if (shareId.isNullOrEmpty()) {
            finish()
            return
        }
        mShareId = shareId

        // Builds the preview address from the query endpoint with the spread secret parameters,
        // the share id and the current city id, appended through Utils.urlAppendParams.
        mPreviewUrl = Utils.urlAppendParams(
            API().queryFXWShareData, *Utils.getSecretParams(),
            "share_id=$mShareId",
            "city_id=${Account.getCityId()}"
        )

        setContentView(R.layout.act_fxw_share_preview)
        mTitleTxt.setText("分享预览")
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        mWebview.getSettings().apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            userAgentString = "FSWeb StarMate FSAndroid/FSN_4.28.1"
            javaScriptEnabled = true
        }
        mWebview.setVerticalScrollBarEnabled(true)
        mWebview.setHorizontalScrollBarEnabled(false)

        // Registered under the name android_receive_share_img, which page script uses to call
        // getShareImg; UI work inside the callback is posted through runOnUiThread.
        mWebview.addJavascriptInterface(InJavaScriptLocalObj { base64 ->
            Logs.logW("getShareImg: ${base64?.length}")
            // Decoding and writing happen on a new thread, while the dialog dismissal at the end
            // of this callback is posted as soon as the thread is started.
            thread {
                try {
                    // The page sends a data URL; the image bytes are the Base64 part after the comma
                    base64?.split(",")?.getOrNull(1)?.let { stringBase64 ->

                        val decode = Base64.decode(stringBase64, Base64.DEFAULT)

                        // An empty decode result gets the same failure toast as a missing payload,
                        // and no file or path is written.
                        if (decode == null || decode.isEmpty()) {
                            runOnUiThread {
                                toast_Short("分享图片生成失败,请返回重试")
                            }
                            return@thread
                        }

                        val mFile = FileUtils.createCacheFileByType(
                            AppBasicShare.getContext(), "Share", FileUtils.MimeType.PNG
                        )

                        FileUtils.copy(
                            BufferedInputStream(ByteArrayInputStream(decode)),
                            BufferedOutputStream(FileOutputStream(mFile, false))
                        )
                        mShareFilePath = mFile.absolutePath
                        runOnUiThread {
                            // Share buttons become visible only after the path is set, so
                            // share2WeChat is reached with an image available.
                            mShareControl.setVisibility(View.VISIBLE);
                        }
                        return@thread
                    }

                    // Reached when the string is null or has no comma; for example, plain "AAAA"
                    // splits into one part, so getOrNull(1) is null.
                    runOnUiThread {
                        toast_Short("分享图片生成失败,请返回重试");
                    }
                } catch (e: Exception) {
                }
            }
            runOnUiThread {
                dismissWaitingDialog()
            }
        }, "android_receive_share_img")

        mWebview.setWebChromeClient(WebChromeClient())
        mWebview.setWebViewClient(object : X5BridgeWebViewClient(mWebview.value) {
            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Both the blank page and the preview show the waiting dialog, and only the image
                // callback dismisses it.
                showWaitingDialog()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                Logs.logW("onPageFinished: $url")

                // The preview is loaded only once the initial blank page has finished
                if ("about:blank" == url) {
                    // The preview URL is never about:blank, so its own finish event does not
                    // trigger another load.
                    loadUrlTBS(mWebview, mPreviewUrl)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true stops any link clicked in the page from navigating this view.
                return true
            }
        })
    }

    private fun initListener() {
        findViewById<View>(R.id.iv_top_cancle).onClick {
            onBackPressed()
        }

        findViewById<View>(R.id.ll_share_quan).onClick {
            share2WeChat(false)
        }

        findViewById<View>(R.id.ll_share_weixin).onClick {
            share2WeChat(true)
        }
    }

    private fun initData() {
        // Starts the two-step load; the preview URL follows from onPageFinished for this blank
        // page.
        loadUrlTBS(mWebview, "about:blank")
    }

    /**
     * Created on the first share, using mCtx.
     */
    private val mWxShare by lazy { WXShare(mCtx); }

    /**
     * true comes from the ll_share_weixin button and false from ll_share_quan.
     */
    internal fun share2WeChat(share2Chat: Boolean) {
        if (!mIsPublish) {
            // Unpublished items need confirmation; on a successful publish the method calls itself
            // again with the same target, now past this branch. Cancelling does nothing, and this
            // callback acts only on success.
            Utils.createDialog(mAct, "确定发布吗？\n发布后将不能再编辑！", object : Mycallback {
                override fun exePositivemethod(dialog: Dialog) {

                    WelbeNor.get<StringCommonResponse>(API().publishFXWShareData)
                        .params("share_id", mShareId)
                        .execute(object :
                            HttpLifecycleOwnerCallback<StringCommonResponse, GetRequest<StringCommonResponse>>(
                                mAct
                            ) {
                            override fun success(response: Response<StringCommonResponse>) {
                                mIsPublish = true
                                share2WeChat(share2Chat)
                            }
                        })

                }

                override fun exeNegativemethod(dialog: Dialog) {
                }
            }).open()
            return
        }

        // Hands over the cached image path and a target file named after the share id in the app's
        // external shareData folder; only when the callback reports true is the share reported
        // with source 2.
        mWxShare.shareFileImg(share2Chat,this, mShareFilePath,
            File(mCtx.getExternalFilesDir("shareData"), "$mShareId.png")) { share ->
                if(share) {
                    WelbeNor.get<StringCommonResponse>(API().postShareCallback)
                        .params("fs_hs_share_id", mShareId)
                        .params("fs_hs_share_src", "2")
                        .execute(object :
                            HttpCommonCallback<StringCommonResponse, GetRequest<StringCommonResponse>>() {}
                            .disableErrorTip())
                }
        }

    }

    override fun onBackPressed() {

        if (mIsPublish) {
            // RESULT_OK tells the caller that the item was published while this screen was open.
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }

        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cache, history and loading are cleared and child views removed before the view is
        // destroyed, all ahead of super.onDestroy.
        mWebview.apply {
            this.clearCache(true)
            this.clearHistory()
            this.stopLoading()
            this.removeAllViews()
            this.destroy()
        }

        super.onDestroy()
    }

    companion object {
        /**
         * Intent key for the share id string that callers must supply; without it the activity
         * closes immediately.
         */
        const val EXTRA_SHARE_ID = "extra_share_id"
    }

}
