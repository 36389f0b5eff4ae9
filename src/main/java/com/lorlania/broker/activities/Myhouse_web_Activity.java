/*
 * Shows the page named by the "url" extra in an in-app WebView and copies the page title into the
 * top bar once loading finishes. A waiting dialog opens when each page starts, and the Handler
 * closes it when the chrome client reports progress 100 by sending message 1. Links of exactly 15
 * characters that contain "tel" go to Utils.Call instead of loading. The back icon steps back
 * through the WebView history before it closes the screen.
 */
package com.lorlania.broker.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.MyWebViewDownLoadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class Myhouse_web_Activity extends BaseActivity implements View.OnClickListener {
    private WebView wv_help;
    private Bundle bundle;
    TextView tv_top_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpdoc);
        initview();
    }
    private void initview(){
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        tv_top_title=(TextView)findViewById(R.id.tv_top_title);
        wv_help=(WebView)findViewById(R.id.wv_help);
        wv_help.getSettings().setUseWideViewPort(true);
        wv_help.getSettings().setUserAgentString("FSWeb StarMate FSAndroid/FSN_4.28.1");
        wv_help.loadUrl(getIntent().getStringExtra("url"));
        wv_help.getSettings().setJavaScriptEnabled(true);
        wv_help.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv_help.setDownloadListener(new MyWebViewDownLoadListener(this));
        wv_help.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // The title is read only after the page finishes, since it may not be known
                // earlier.
                tv_top_title.setText(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                showWaitingDialog();
                super.onPageStarted(view, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Worked case: "tel:12345678901" has 4 + 11 = 15 characters, and substring(4,15)
                // gives the 11 digits after "tel:". Any other length or text is loaded in this
                // same view.
                if (url.length()==15&&url.contains("tel")){
                    Utils.Call(mAct,url.substring(4,15));
                    return true;
                }else {
                    view.loadUrl(url);
                }
                return false;
            }
        });
        wv_help.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (newProgress == 100) {
                    handler.sendEmptyMessage(1);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }
    /**
     * Message 0 shows and 1 dismisses the waiting dialog; this class only sends 1. The no-argument
     * Handler binds to the looper of the thread that creates the activity, so these dialog calls
     * run on that thread.
     */
    Handler handler = new Handler() {
        @Override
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
    public void onClick(View v) {
        // Goes back within the WebView history while there is any; the screen closes only once
        // there is none left.
        if (v.getId()==R.id.iv_top_cancle){
            if (wv_help.canGoBack()) {
                wv_help.goBack();
                return;
            } else {
                finish();
            }
            finish();
        }

    }
}
