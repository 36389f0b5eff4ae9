package com.lorlania.starmate;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.starmate.util.MyWebViewDownLoadListener;
import com.lorlania.utils.DevLogUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 普通的webview,只是显示界面
 */
public class StarMateWebViewActivity extends BaseActivity {

    private static final String TAG = "StarMateWebViewActivity";

    /**
     * These views are injected by ButterKnife.bind in initView, so they are null until that call.
     */
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from locking the orientation is ignored, and the page is still shown.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_share_preview);
    }

    @OnClick(R.id.tv_close)
    void close() {
        // Close acts as a back button inside the web history, so it finishes the activity only
        // from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // With no address there is nothing to load, and returning stops the WebView setup below
        // from running.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "https://"+url;
        }

        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 适应屏幕
        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);
        // The fixed string replaces the default user agent completely, so pages see only this
        // value.
        String ua = "FSWeb StarMate FSAndroid/FSN_4.28.1";
        webSettings.setUserAgentString(ua);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDownloadListener(new MyWebViewDownLoadListener(this));
        webView.setWebViewClient(new WebViewClient() {
            // 是否在本地webview中打开, true不是(用外部浏览去打开google)->默认行为,false是(webview本地内部打开google)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // This logs the page currently shown, not the requested address s. The default
                // decision then keeps navigation inside this WebView.
                DevLogUtils.d(TAG, "WebView URL:" + webView.getUrl());
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                DevLogUtils.d(TAG, "TITLE=" + title);
                // Empty titles are skipped, so the header keeps its previous text.
                if (!TextUtils.isEmpty(title))
                    tv_title.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100 hides the bar. Any lower value shows it again if it was hidden,
                // which covers a later page load, and updates its position.
                if (newProgress == 100) {
                    DevLogUtils.d(TAG, "onProgressChanged progress == 100:  ---->>>>100");
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        DevLogUtils.d(TAG, "WebView URL:" + url);
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

}
