/*
 * Shows the web page named by the url extra in a WebView from the Tencent smtt SDK, locked to
 * portrait. The title bar follows the page title, and a progress bar shows while a page loads.
 * Settings turn on JavaScript, zoom, wide viewport, caching and DOM storage. Links containing
 * "app.example" go out as a VIEW intent; all other links load in this WebView. The close button
 * finishes the activity.
 */
package com.lorlania.starmate.push;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.MyWebViewDownLoadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PushSourceActivity extends BaseActivity {
    private static final String TAG = "PushSourceActivity";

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
        // Orientation is locked to portrait; any exception is swallowed so the activity still gets
        // its layout.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_push_source);
    }

    @OnClick(R.id.tv_close)
    void close() {
        PushSourceActivity.this.finish();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Null when the extra is missing; it is passed to loadUrl unchanged.
        url = getIntent().getStringExtra("url");
        //WebView加载web资源

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置WebView是否支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //设置WebView是否使用页面内的缩放功能
        webView.getSettings().setSupportZoom(true);
        //设置WebView是否显示用于缩放页面的内置控件
        webView.getSettings().setBuiltInZoomControls(true);
        //设置WebView是否使用预览模式加载界面。
        webView.getSettings().setUseWideViewPort(true);
        //是否使用 overview mode 方式加载页面，如果页面的宽度比 WebView 的宽度大，缩小使页面宽度等于 WebView 的宽度
        webView.getSettings().setLoadWithOverviewMode(true);
        //启用应用缓存
        webView.getSettings().setAppCacheEnabled(true);
        // Lets pages use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        //设置WebView的User-Agent
        webView.getSettings().setUserAgentString("FSWeb" + " FSAndroid" + "/FSN_4.28.1");
        //设置使用缓存的模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        //滚动条覆盖在内容之上
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置下载监听
        webView.setDownloadListener(new MyWebViewDownLoadListener(PushSourceActivity.this));
        //链接属于应用域名时交给外部处理，其余链接在自身WebView上打开

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both the test and the outgoing intent use the link being followed. When that link
                // contains "app.example", it is not loaded here and goes to whatever app handles VIEW.
                if(!TextUtils.isEmpty(url) && url.contains("app.example")){
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return  true;
                }
                return super.shouldOverrideUrlLoading(view,url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Empty titles are ignored, so the bar keeps the last real title.
                if (!TextUtils.isEmpty(title))
                    tv_title.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; a later load reporting less than 100, such as 10 after a
                // link is followed, shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // Loading starts only after both clients are set, so the first navigation already goes
        // through them.
        webView.loadUrl(url);
    }

    /**
     * Nothing to fetch here; all loading starts in initView.
     */
    @Override
    protected void initData() {
    }
}
