/*
 * Shows a web page in the Tencent SDK WebView under a title bar. The URL and first title come from
 * the intent, JavaScript and a custom user agent are enabled, and downloads go to
 * MyWebViewDownLoadListener. A waiting dialog covers each load from page start until the page
 * finishes or progress reaches 100, and the bar title follows the page title. Link clicks are
 * screened: one host is refused with a toast, ".apk?" links go to the system, "tel" links ask
 * before dialing, and others load in the same view. The cancel icon steps back through history
 * before finishing.
 */
package com.lorlania.broker.activities.houseresource;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.CustomDialog;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.MyWebViewDownLoadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HouseWebViewActivity extends BaseActivity implements View.OnClickListener{
	private WebView webView;
	private TextView tv_top_title;
	private ImageView iv_top_cancle;
	
	/**
	 * Holds the latest URL: first the intent extra, then each overridden URL and each finished
	 * page's URL.
	 */
	private String url_temp="";
	/**
	 * Used as the Context in the toast and call inside the anonymous clients below.
	 */
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_house_webview);
		// Shown before any load starts; onPageFinished or 100% progress dismisses it.
		showWaitingDialog();
		context = this;
		url_temp = this.getIntent().getStringExtra("url");
		
		initview();
	}
	
	private void initview() {
		LinearLayout ll_top_title_bar_left = (LinearLayout)findViewById(R.id.ll_top_title_bar_left);
		ll_top_title_bar_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HouseWebViewActivity.this.finish();
			}
		});
		
		iv_top_cancle = (ImageView)findViewById(R.id.iv_top_cancle);
		iv_top_cancle.setOnClickListener(HouseWebViewActivity.this);
		iv_top_cancle.setVisibility(View.VISIBLE);
		// 标题(头)
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
	    tv_top_title.setText(getIntent().getStringExtra("title"));
		
	    webView = (WebView)findViewById(R.id.wv_housewenview);
	    webView.getSettings().setUseWideViewPort(true);
	    webView.getSettings().setUseWideViewPort(true);
		webView.loadUrl(url_temp);
	    webView.getSettings().setUserAgentString("FSWeb StarMate FSAndroid/FSN_4.28.1");// 设置UA，带上版本号
	    webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		// Download
		webView.setDownloadListener(new MyWebViewDownLoadListener(this));
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (view.getTitle() != null) {
					// A title containing both "/" and "lorlania" is replaced by two spaces, as is
					// a null title.
					if (view.getTitle().contains("/")
							&& view.getTitle().contains("lorlania")) {
						tv_top_title.setText("  ");
					} else {
						tv_top_title.setText(view.getTitle());
					}
				} else {
					tv_top_title.setText("  ");
				}
				
				// Save current page url
				url_temp = url;
				dismissWaitingDialog();
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showWaitingDialog();
				super.onPageStarted(view, url, favicon);
			}

			// Handle iOS download links, apk links and phone numbers specially
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				// Takes the title of the page being left, before the new URL loads.
				tv_top_title.setText(view.getTitle());
				url_temp = url;
				if (url.contains("//raw.githubusercontent.com")) {// 当前是安卓的时候，就不能下载iOS的应用
					Utils.ToastShowLong(context, "这是安卓，不能下载IOS，请用IOS的浏览器打开");
					// Returning true in each special case stops the WebView from loading the URL
					// itself.
					return true;
				}

				// Hand apk links to the system
				if (url.contains(".apk?")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					intent.setData(uri);
					startActivity(intent);
					return true;
				}

				// Dial the phone.
				if (url.subSequence(0, 3).equals("tel")) {
					CustomDialog.Builder builder = new CustomDialog.Builder(
							mAct);
					builder.setTitle("拨打电话确认").setMessage("是否拨打该电话")
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									})
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											Utils.Call(context, url.replace("tel:", ""));
											dialog.dismiss();
										}
									});
					builder.create().show();
					return true;
				}
				// Other URLs are loaded into this same view explicitly before false is returned.
				view.loadUrl(url_temp);
				return false;
			}
		});
		
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Dismisses at full progress as well as in onPageFinished, whichever comes first.
				if(newProgress==100){
					dismissWaitingDialog();
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_top_cancle:
			// Steps back through the page history first and finishes only when there is no earlier
			// page.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	private String buildTransaction(final String type) {

		// Example: type "img" at time 1000 gives "img1000"; a null type gives "1000".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

	}
}
