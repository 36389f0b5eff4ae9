/*
 * Hosts a web page in an X5 bridge web view, with the URL taken from the EXTRA_URL intent extra;
 * an empty or absent URL closes the screen at once. Each page start shows a waiting dialog, and
 * each page finish hides it and restores the title cached for that URL. Link clicks are offered to
 * FXUrlParseController first. File-chooser requests store their callback, pass through the storage
 * permission check and open an image picker; the picked result is returned to the stored callback.
 */
package com.lorlania.starmate.fxbd

import android.app.open
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.onClick
import android.widget.TextView
import com.ixbevan.*
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.url.FXUrlParseController
import com.lorlania.utils.DevLogUtils
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebViewClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

/**
 * 百度房星
 */
class FXBDAct : BaseActivity() {


    companion object {
        private const val TAG = "FXBDAct"
        private const val REQUEST_CODE_PHOTO = 291
        //打开h5的url参数
        const val EXTRA_URL = "extra_url"
        const val JUMP_TAG_FXBD = "fxbd"
    }


    /**
     * Set once in onCreate from EXTRA_URL and loaded by initData.
     */
    private var mUrlLink = ""

    //标题
    private val mTitleTxt: Lazy<TextView> = getView(R.id.tv_top_title)


    // web view
    private val mWebView: Lazy<X5BridgeWebView> = getView(R.id.x5_web_view)

    //缓存标题
    private val titleCache = HashMap<String, String>()

    //文件处理
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending chooser callbacks, one for the single-Uri form and one for the array form;
     * onImageCallback clears both after each picker result so a later result cannot reach an old
     * page request.
     */
    private var mUploadMessage2: ValueCallback<Array<Uri>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urlLink = intent.getStringExtra(EXTRA_URL)
        if (urlLink == null || TextUtils.isEmpty(urlLink)) {
            finish()
            return
        }
        mUrlLink = urlLink

        // The layout is set before any view is touched, since the title and web view fields refer
        // to ids inside it.
        setContentView(R.layout.act_fxbd)

        //设置默认的标题
        mTitleTxt.text = "房星百度"

        initWebSettings()
        initListener()
        initData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 监听到返回按钮点击事件
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mWebView.canGoBack()) {
                mWebView.goBack()// 返回上一页面
                return true
            }
        }
        // When there is no web history, the default handling leads to onBackPressed, which checks
        // canGoBack again, finds it false and closes the screen.
        return super.onKeyDown(keyCode, event)
    }

    private fun initWebSettings() {
        val webSettings = mWebView.settings
        webSettings.useWideViewPort = true

        webSettings.userAgentString = "FSWeb StarMate FSAndroid/FSN_4.28.1"
        //设置是否可以使用js
        webSettings.javaScriptEnabled = true
        //设置滚动条的样式
        mWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        //设置webViewClient
        mWebView.webViewClient = object : X5BridgeWebViewClient(mWebView.value) {
            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                DevLogUtils.d(TAG, "onPageStarted: $url")

                showWaitingDialog()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                DevLogUtils.d(TAG, "onPageFinished: $url")
                dismissWaitingDialog()
                refreshData()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                webResourceRequest: WebResourceRequest?
            ): Boolean {
                // A null request passes a null string to the controller.
                val url = webResourceRequest?.url

                // 处理房星的请求
                return FXUrlParseController.get().tryAction(url?.toString(), mAct)
            }
        }

        //设置webChromeClient
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                val urlString = view?.url
                if (title != null && urlString != null) {
                    mTitleTxt.text = title
                    // Titles are stored per URL so that refreshData can show the right title on
                    // every page finish, including after going back.
                    titleCache[urlString] = title
                }
            }

            override fun openFileChooser(
                valueCallback: ValueCallback<Uri>?,
                acceptType: String?,
                capture: String?
            ) {
                DevLogUtils.e(TAG, "openFileChooser: $valueCallback - $acceptType - $capture")
                mUploadMessage = valueCallback
                openXCWithPermissionsWithPermissionCheck()
            }

            override fun onShowFileChooser(
                webView: WebView?,
                valueCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                DevLogUtils.e(TAG, "onShowFileChooser: $valueCallback - $fileChooserParams")
                mUploadMessage2 = valueCallback
                openXCWithPermissionsWithPermissionCheck()
                // Returning true tells the web view that this callback will be answered, which
                // onImageCallback2 does even when nothing is picked.
                return true
            }

        }


    }


    fun openXCWithPermissions() {
        //选择图片
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        startActivityForResult(intent, REQUEST_CODE_PHOTO)
    }


    fun openXCPermissionsDenied() {
        Utils.createAlertDialog(
            mAct,
            "请打开存储权限"
        ) {
            // Runs the permission check again, so the user can be asked once more.
            openXCWithPermissionsWithPermissionCheck()
        }.open()
    }

    fun openXCPermissionsNeverAskAgain() {
        Utils.createAlertDialog(
            mAct,
            "请打开存储权限"
        ) {
            openAppPermission()
            // Opens the app's permission settings and closes this screen, because the system will
            // no longer show the request.
            finish()
        }.open()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_PHOTO -> {
                // A cancelled pick usually arrives with null data, which still reaches the
                // callbacks as null and releases the pending chooser.
                onImageCallback(data)
            }
        }
    }

    private fun onImageCallback(data: Intent?) {
        // The single-Uri callback takes precedence; the array callback is used only when no
        // single-Uri callback is pending.
        if (mUploadMessage != null) {
            val resultUri: Uri? = data?.data
            mUploadMessage?.onReceiveValue(resultUri)
        } else {
            onImageCallback2(data)
        }
        mUploadMessage = null
        mUploadMessage2 = null
    }

    private fun onImageCallback2(data: Intent?) {
        if (data != null) {
            var resultUri: Array<Uri>? = null

            // A single returned URI wins over clip data.
            val uri = data.data
            if (uri != null) {
                resultUri = arrayOf(uri)
            } else {
                val clipData = data.clipData
                if (clipData != null) {
                    resultUri = Array(clipData.itemCount) { index ->
                        val item: ClipData.Item? = clipData.getItemAt(index)
                        val itemUri: Uri? = item?.uri

                        if (itemUri != null) {
                            itemUri
                        } else {
                            // Items without a URI become Uri.EMPTY so the array length still
                            // equals itemCount, for example three clip items with the second
                            // missing give [u1, EMPTY, u3].
                            Uri.EMPTY
                        }
                    }
                }
            }

            //回调给js
            mUploadMessage2?.onReceiveValue(resultUri)
        } else {
            // With neither a data URI nor clip data, resultUri stays null and the callback
            // receives null.
            mUploadMessage2?.onReceiveValue(null)
        }
    }

    private fun refreshData() {

        //处理标题
        val url = mWebView.url
        val title = titleCache[url]
        // TextUtils.isEmpty is true for a null lookup, so an uncached URL keeps the current title.
        if (!TextUtils.isEmpty(title)) {

            mTitleTxt.text = title
        }

    }

    private fun initListener() {

        //关闭
        findViewById<View>(R.id.tv_close).onClick {
            // Closes the screen regardless of web history, unlike the back button, which goes
            // through onBackPressed.
            finish()
        }

        //返回
        findViewById<View>(R.id.iv_top_cancle).onClick {
            onBackPressed()
        }
    }

    private fun initData() {

        mWebView.loadUrlTBS(mUrlLink)
    }


    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        //清除缓存
        mWebView.clearCache(true)

        //清除历史记录
        mWebView.clearHistory()

        mWebView.stopLoading()

        //移除所有view
        mWebView.removeAllViews()

        // destroy comes after clearing, stopping and removing child views, because the web view
        // cannot be used once it is destroyed.
        mWebView.destroy()

        super.onDestroy()
    }

}
