/*
 * Shows a web page from the "url" intent extra in an X5 bridge web view and lets the page and
 * native code call each other through named bridge handlers. onCreate binds the views, applies
 * settings and clients, syncs cookies and loads the URL, adding a token header for server URLs.
 * After each page finishes, refreshData asks the page for share data and shows or hides the share
 * button. Scan and image-picker results come back through onActivityResult. Back handling walks
 * web history but closes the screen once it is back on the starting URL.
 */
package com.lorlania.starmate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.bean.ShareInfo;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.starmate.util.MyWebViewDownLoadListener;
import com.lorlania.starmate.util.ShareUtils;
import com.lorlania.utils.DevLogUtils;
import com.welbenor.cookie.CookieUtils;
import com.welbenor.token.TokenUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebViewClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yh.appbasic.logger.Logs;
import com.zxing.opener.QRScanOpener;

import gallery.picker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Also handles clicks on the header's back, share and close areas itself.
 */
public class WebViewShareByBridgeActivity extends com.lorlania.broker.base.BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyBridgeActivity";
    X5BridgeWebView webView;
    private String title;
    private String url;
    TextView tv_title;
    ImageView ivRight;
    ProgressBar progressBar;
    /**
     * Maps a page URL to the last title received for it, so refreshData can put that title back in
     * the header when the view shows that URL again, for example after goBack.
     */
    HashMap<String, String> titleCache = new HashMap();

    /**
     * Share data sent by the current page, or null when it sent none; null keeps the share button
     * hidden.
     */
    private H5ShareInfo h5shareInfo;
    /**
     * Filled from the JSON string the page returns to getShareData; keys the page leaves out stay
     * null.
     */
    public class H5ShareInfo {
        public String share_title;
        public String share_description;
        public String share_img;
        public String share_url;
        public String news_id;
        public String sms_share_title;
    }

    /**
     * Distinct non-empty news_id values in first-seen order; resetShare skips any id already
     * present.
     */
    private List<String> newsIdList = new ArrayList<>();

    //上传图片回调（onShowFileChooser）
    private ValueCallback<Uri[]> mUploadMessage2;
    //上传图片回调（openFileChooser）
    private ValueCallback<Uri> mUploadMessage;
    TextView tv_close;
    RelativeLayout rl_close;
    /**
     * Request codes that let onActivityResult tell picker results from scanner results.
     */
    private static final int SELECT_IMAGE_RESULT_CODE = 0x2;
    private static final int CAPTURE_SCANCODE = 0x1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initData, which loads this URL; the back logic reads the same extra again to
        // recognise the starting page.
        url = getIntent().getStringExtra("url");
        setContentView(R.layout.activity_share_by_bridge_webview);
        // initView must run first so webView is bound before initData configures and loads it and
        // before initListener registers on it.
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        // The page's data argument and callback are not used here; the scan result reaches the
        // page later, from onActivityResult.
        webView.registerHandler("goScanCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logs.logD("goScanCode");
                QRScanOpener.openWithIntent(WebViewShareByBridgeActivity.this, (intent) -> {
                    intent.putExtra("is_for_result_extra", true);
                    return null;
                }, CAPTURE_SCANCODE);
            }
        });
    }

    /**
     * Tracks page title and load progress and routes every file-chooser request to the image
     * picker.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String _title) {
            super.onReceivedTitle(view, _title);
            DevLogUtils.d(TAG, "TITLE=" + _title);
            title = _title;
            tv_title.setText(title);
            // Keyed by the view's URL at the time the title arrives, which is the key refreshData
            // looks up later.
            titleCache.put(view.getUrl(), title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, progress 40 shows the bar and sets it to 40, and 100 hides it; the next
            // load below 100 makes it visible again.
            if (newProgress == 100) {
                //隐藏进度条
                DevLogUtils.d(TAG, "onProgressChanged progress == 100:  ---->>>>" + newProgress);
                progressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }


        /**
         * All three openFileChooser overloads store a single-Uri callback in mUploadMessage, while
         * onShowFileChooser stores an array callback in mUploadMessage2; callBackMsg answers and
         * clears whichever is set.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            DevLogUtils.e(TAG, "openFileChooser 4.1.1");
            mUploadMessage = uploadMsg;
            choosePicture();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            DevLogUtils.e(TAG, "openFileChooser 3.0 + ");
            mUploadMessage = uploadMsg;
            choosePicture();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            DevLogUtils.e(TAG, "openFileChooser < 3.0 ");
            mUploadMessage = uploadMsg;
            choosePicture();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            DevLogUtils.e(TAG, "onShowFileChooser");
            mUploadMessage2 = filePathCallback;
            choosePicture();
            // Returning true tells the web view this code will deliver the result to
            // filePathCallback itself.
            return true;
        }

        /**
         * Camera is allowed and at most one image can be picked; the result returns under
         * SELECT_IMAGE_RESULT_CODE.
         */
        private void choosePicture() {
            Intent intent = new Intent(WebViewShareByBridgeActivity.this, ImagePicker.class);
            intent.putExtra("camera", true);
            intent.putExtra("max", 1);
            startActivityForResult(intent, SELECT_IMAGE_RESULT_CODE);
        }
    }

    private void initView() {
        webView = (X5BridgeWebView) findViewById(R.id.wv_webview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ivRight = (ImageView) findViewById(R.id.iv_title_right_img);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tv_close = (TextView) findViewById(R.id.tv_close);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        // Back, share and close all route to onClick.
        this.findViewById(R.id.rl_back).setOnClickListener(this);
        this.findViewById(R.id.rl_right).setOnClickListener(this);
        this.rl_close.setOnClickListener(this);
    }

    private void initData() {
        // Guarded so it runs only on API 21 and above; the constant comes from the platform
        // WebSettings but is passed to the X5 settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启下面代码，允许混合内容
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Appends app tokens to the existing user agent instead of replacing it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " FSWeb StarMate FSAndroid/FSN_4.28.1");
        //webCache
        webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setDownloadListener(new MyWebViewDownLoadListener(this));
        // Each override calls super, so the bridge client's own handling runs before this class
        // adds to it.
        webView.setWebViewClient(new X5BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Runs after super so share data is requested from the page only once its load has
                // finished.
                refreshData();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL passes through unchanged, and a URL already containing "user_id="
                // is left alone; otherwise user_id and broker_phone from Account are appended, and
                // the rewritten URL is what super receives.
                if (!TextUtils.isEmpty(url)) {
                    if (!url.contains("user_id=")) {
                        url = Utils.urlAppendParams(url, "user_id=" + Account.getUserId(), "broker_phone=" + Account.getPhone());
                    }
                }
                DevLogUtils.d(TAG, "shouldOverrideUrlLoading  URL:" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }


        });

        webView.setWebChromeClient(new MyWebChromeClient());

        DevLogUtils.d(TAG, "WebView URL:" + url);
        syncCookie(url);
        // The map is sent as extra request headers, and the token is added only when
        // Utils.isServerUrl accepts the URL.
        HashMap<String, String> mapParams = new HashMap<>();
        if (Utils.isServerUrl(url)) mapParams.put("token", TokenUtils.lastToken());
        webView.loadUrl(url,mapParams);
    }


    private void refreshData(){
        // If no title was cached for this URL, the header keeps whatever it shows now.
        String cache_title=titleCache.get(webView.getUrl());
        if(!TextUtils.isEmpty(cache_title)){
            title=cache_title;
            tv_title.setText(title);
        }

        // Clears share data and hides the button before asking the page, so an older page's share
        // data never shows while the reply is pending. If parsing throws, h5shareInfo stays null
        // and the second resetShare keeps the button hidden.
        h5shareInfo = null;
        resetShare();
        webView.callHandler("getShareData", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                DevLogUtils.d(TAG, "getShareData:" + data);
                try {
                    h5shareInfo = GsonJsonUtils.parseJson2Obj(data.toString(), H5ShareInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                resetShare();
            }
        });
    }

    private void resetShare() {

        // Called both before and after the page replies, so it must handle a null h5shareInfo.
        if (h5shareInfo != null) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.share_w);

            // A repeated news_id from reloading or revisiting a page is not added again.
            if(!TextUtils.isEmpty(h5shareInfo.news_id) && !newsIdList.contains(h5shareInfo.news_id)){
                newsIdList.add(h5shareInfo.news_id);
            }
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the share state so the button stays hidden until share data is fetched again.
     */
    void goBack() {
        webView.goBack(); //返回WebView的上一页面

        DevLogUtils.d(TAG, "---->>>>onBackPressed goBack");
        h5shareInfo = null;
        resetShare();

    }

    @Override
    public void onBackPressed() {
        // Both URLs pass through Utils.getClearUrl before comparing. For example, if the screen
        // started at A and A is now showing again with history behind it, the screen closes
        // instead of going back further. Any other page steps back one entry, and with no history
        // the default back handling runs.
        if (webView.canGoBack()) {
            DevLogUtils.d(TAG, "GoBack webView.getUrl() = " + webView.getUrl());
            String init_url = Utils.getClearUrl(getIntent().getStringExtra("url"));
            String c_url = Utils.getClearUrl(webView.getUrl());
            DevLogUtils.d(TAG, "GoBack init_url = " + init_url);
            DevLogUtils.d(TAG, "GoBack c_url = " + c_url);
            if (!TextUtils.isEmpty(c_url) && c_url.equals(init_url)) {
                finish();
            } else {
                goBack();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Same rule as onBackPressed, except that with no web history the screen finishes
        // directly.
        switch (v.getId()) {
            case R.id.rl_back:
                if (webView.canGoBack()) {
                    DevLogUtils.d(TAG, "GoBack webView.getUrl() = " + webView.getUrl());
                    String init_url = Utils.getClearUrl(getIntent().getStringExtra("url"));
                    String c_url = Utils.getClearUrl(webView.getUrl());
                    DevLogUtils.d(TAG, "GoBack init_url = " + init_url);
                    DevLogUtils.d(TAG, "GoBack c_url = " + c_url);
                    if (!TextUtils.isEmpty(c_url) && c_url.equals(init_url)) {
                        finish();
                    } else {
                        goBack();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.rl_right:
                if (h5shareInfo != null) {
                    // The share URL gets user id, origin, broker name and phone appended. With no
                    // share data the tap does nothing.
                    ShareUtils.showHouseShare(WebViewShareByBridgeActivity.this, new ShareInfo(h5shareInfo.share_title, h5shareInfo.share_description, Utils.urlAppendParams(h5shareInfo.share_url, "user_id=" + Account.getUserId(), "origin=app-android-zyzx", "broker_name=" + Account.getName(), "broker_phone=" + Account.getPhone()), h5shareInfo.share_img, h5shareInfo.sms_share_title));
                }
                break;
            case R.id.rl_close:
                finish();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view's children are removed before destroy is called on the view.
        webView.removeAllViews();
        webView.destroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned http or https address is loaded in this view. For server URLs, secret params
        // and a token header are added, and cookies are synced first. Any other scanned text goes
        // to the page through the sendScanCodeInfo handler.
        if (requestCode == CAPTURE_SCANCODE) {
            if (data != null) {
                String resultString = data.getStringExtra("capture_result_extra");
                DevLogUtils.d(TAG, "onActivityResult sendScanCodeInfo resultString:" + resultString);
                if (resultString.startsWith("http://") || resultString.startsWith("https://")) {
                    if (Utils.isServerUrl(resultString)) resultString = Utils.urlAppendParams(resultString, Utils.getSecretParams());
                    syncCookie(resultString);
                    HashMap<String, String> mapParams = new HashMap<>();
                    if (Utils.isServerUrl(resultString)) mapParams.put("token", TokenUtils.lastToken());
                    webView.loadUrl(resultString,mapParams);
                } else {
                    webView.callHandler("sendScanCodeInfo", resultString, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            DevLogUtils.d(TAG, "sendScanCodeInfo onCallBack data = " + data);
                        }
                    });
                }
            }
        } else if (requestCode == SELECT_IMAGE_RESULT_CODE) {

            // Every path that does not reach compress answers the stored callbacks with null, so
            // the page's chooser does not wait for ever.
            if (resultCode == RESULT_OK) {
                DevLogUtils.d(TAG, "onActivityResult RESULT_OK");
                if (data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra("result");
                    // Only the first entry is used, since the picker was limited to one image.
                    String path = result.get(0);
                    DevLogUtils.d(TAG, "onActivityResult  path = " + path);
                    if (!TextUtils.isEmpty(path)) {
                        compress(path);
                    } else {
                        callBackMsg(null);
                    }

                } else {
                    callBackMsg(null);
                }

            } else {
                DevLogUtils.d(TAG, "onActivityResult resultCode = " + resultCode);
                callBackMsg(null);
            }
        }
    }


    private void compress(String path) {
        showWaitingDialog();
        // ignoreBy(1000) sets Luban's size threshold below which it skips compression. Both
        // success and error dismiss the waiting dialog before answering the page.
        Luban.with(this).load(path).ignoreBy(1000).setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                dismissWaitingDialog();
                callBackMsg(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitingDialog();
                callBackMsg(null);
            }
        }).launch();
    }

    /**
     * Runs on a new thread. The single-Uri callback gets Uri.parse of the raw path, and the array
     * callback gets a file Uri built from a File. An empty path sends null to either one. Each
     * callback is cleared after use so a later result cannot answer it twice.
     */
    private void callBackMsg(final String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mUploadMessage != null) {
                    Uri result = TextUtils.isEmpty(filePath) ? null : Uri.parse(filePath);
                    DevLogUtils.d(TAG, "onActivityResult  mUploadMessage.onReceiveValue(uri) " + url);
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                if (mUploadMessage2 != null) {
                    Uri result = TextUtils.isEmpty(filePath) ? null : Uri.fromFile(new File(filePath));
                    DevLogUtils.d(TAG, "onActivityResult  mUploadMessage2.onReceiveValue(new Uri[]{result}) " + url);
                    if (result != null) {
                        mUploadMessage2.onReceiveValue(new Uri[]{result});
                    } else {
                        mUploadMessage2.onReceiveValue(null);
                    }
                    mUploadMessage2 = null;
                }
            }
        }).start();
    }

    /**
     * 同步Cookie
     */
    private void syncCookie(String rqs_url) {
        // Clears all session and stored cookies first, then sets one cookie string for this URL.
        // It holds emp_id when a user id exists and Utils.isServerUrl accepts the URL, plus
        // whatever CookieUtils stored for the URL, joined with "; ", for example "emp_id=42;
        // <stored>". The -1 limit means no entries are cut. Any exception is only logged, so the
        // caller still loads the page.
        try {
            DevLogUtils.d(TAG, rqs_url);
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            List<String> cookie_list = new ArrayList<>();
            if (!TextUtils.isEmpty(Account.getUserId()) && Utils.isServerUrl(rqs_url)) {
                cookie_list.add("emp_id="+Account.getUserId());
            }
            cookie_list.add(CookieUtils.loadCookie(rqs_url));
            cookieManager.setCookie(rqs_url, CollectionsKt.joinToString(cookie_list, "; ", "", "", -1, "...", null));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            DevLogUtils.e(TAG, e.toString());
        }
    }
}
