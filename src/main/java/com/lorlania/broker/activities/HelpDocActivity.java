/*
 * Shows a help web page whose address arrives as the "url" intent extra, inside a Tencent X5
 * WebView with a custom User-Agent and a download listener. A waiting dialog appears when a page
 * starts loading and is dismissed through the handler once load progress reaches 100. The close
 * icon walks back through the WebView's history and only finishes the activity when no earlier
 * page remains.
 */
package com.lorlania.broker.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.MyWebViewDownLoadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 帮助文档
 */
public class HelpDocActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_help;
    private Bundle bundle;
    /**
     * Main-thread handler for the waiting dialog: what 0 shows it and what 1 dismisses it; in this
     * file only message 1 is sent, from onProgressChanged.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        showWaitingDialog();
                        break;
                    case 1:
                        dismissWaitingDialog();
                        break;
                }
                super.handleMessage(msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpdoc);
        initview();
    }

    /**
     * 初始化
     */
    private void initview() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        ((TextView) findViewById(R.id.tv_top_title)).setText("帮助文档");
        wv_help = (WebView) findViewById(R.id.wv_help);
        // The User-Agent is set before loadUrl so that the very first request for the help page
        // already carries it.
        String userAgent = "FSWeb StarMate FSAndroid/FSN_4.28.1";  //设置自定义User-Agent
        wv_help.getSettings().setUserAgentString(userAgent);
        wv_help.loadUrl(url);
        wv_help.getSettings().setJavaScriptEnabled(true);
        wv_help.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置下载监听
        wv_help.setDownloadListener(new MyWebViewDownLoadListener(this));
        wv_help.setWebViewClient(new WebViewClient() {

            // Loads every followed link into this same WebView, so navigation stays inside the
            // help screen and builds the history used by the close icon.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                view.loadUrl(url);
                return false;
            }

            // 网页开始加载时调用
            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                // Called for each new page, so every link followed shows the dialog again until
                // progress reaches 100.
                showWaitingDialog();
                super.onPageStarted(view, url, favicon);
            }

            // 网页加载结束时调用
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

        });
        wv_help.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is reported in steps from 0 to 100; only the final value clears the
                // dialog shown in onPageStarted.
                if (newProgress == 100) {
                    handler.sendEmptyMessage(1);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                // With history, the tap acts as a browser back step and returns early; without
                // history it closes the screen.
                if (wv_help.canGoBack()) {
                    wv_help.goBack();
                    return;
                } else {
                    finish();
                }
                finish();
                break;
        }
    }
}
