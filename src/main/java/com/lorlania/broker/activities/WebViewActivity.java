/*
 * Hosts an X5 bridge web view that loads a page from the intent, adds account parameters to server
 * URLs, and offers the current page for sharing through WXShare, QQ and SMS. Each time a new page
 * starts, the decorated URL is stored in url_temp and fetched again with Jsoup on a background
 * thread. The result reaches the Handler, whose MSG_LOAD_DOCUMENT branch reads hidden input values
 * such as tag, price and cover to pick sharestyle and fill the share fields. The share popup then
 * builds titles, summaries and links from those fields. When opened from chat with new houses, a
 * tap sends the page HTML to a JavaScript interface that collects house entries, and navigating to
 * one of them returns it as the activity result.
 */
package com.lorlania.broker.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbevan.ExtViewKt;
import com.lorlania.broker.Constants;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.NewHouseInfo;
import com.lorlania.broker.tools.Utils;
import com.lorlania.cons.FXWHouseType;
import com.lorlania.share.WXShare;
import com.lorlania.starmate.R;
import com.lorlania.starmate.commend.HouseCommendRequest;
import com.lorlania.starmate.share.FXWShareEditAct;
import com.lorlania.starmate.share.FXWShareType;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.MyWebViewDownLoadListener;
import com.lorlania.starmate.util.QQUtils;
import com.lorlania.starmate.util.WeChatUtils;
import com.lorlania.utils.DevLogUtils;
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebView;
import com.github.lzyzsd.jsbridge.x5.X5BridgeWebViewClient;
import com.tencent.connect.share.QQShare;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewActivity extends BaseActivity implements OnClickListener {
	/**
	 * Intent extra key for the page type. It defaults to Constants.PAGE_TYPE_NEW, which gives a
	 * red underlined share button and a fixed, scrolling red notice in place of the page title.
	 */
	public static final String EXTRA_PAGE_TYPE = "extra_page_type";
	private TextView tv_top_title;
	private X5BridgeWebView wv_housewenview;
	private ImageView iv_top_cancle;
	// 分享的控件
	private LinearLayout tab1;
	private WXShare wxShare;
	/**
	 * Anchor for the share popup. It is made visible while the popup is open and set INVISIBLE
	 * when the popup is dismissed.
	 */
	private View vw_share;
	private TextView shareButton;
	/**
	 * Last page fetched by parseUrlDocument on a background thread, or null after a failed fetch.
	 * showPP compares its decoded base URI with url_temp, so a document left over from an earlier
	 * page leads to a refetch instead of a share.
	 */
	private Document document;

	/**
	 * Starting URL from the intent, with account parameters appended when Utils.isServerUrl
	 * accepts it. Refresh falls back to it while url_temp is still empty.
	 */
	private String mOriginUrl;
	private int mPageType;
	/**
	 * Installed only for pages opened from chat with new houses. A down followed by an up counts
	 * as a tap unless a move strays beyond the touch slop on either axis. For example, with a slop
	 * of 16 px, a 20 px horizontal drift clears isClick and the up does nothing.
	 */
	private final View.OnTouchListener mGetHtmlEvent = new View.OnTouchListener() {
		private float mY = 0;
		private float mX = 0;
		private boolean isClick = false;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isClick = true;
					mX = event.getX();
					mY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
					if (isClick) {
						// 点击后把页面 HTML 交给 android_source_receiver 解析
						wv_housewenview.loadUrl("javascript:window.android_source_receiver.getHtml(document.documentElement.outerHTML);void(0)");
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Once isClick is false it stays false until the next ACTION_DOWN, because
					// later moves are no longer measured.
					if (isClick) {
						final float touchSlop = ExtViewKt.getScaledTouchSlop(v);
						boolean ry = Math.abs(event.getY() - mY) <= touchSlop;
						boolean rx = Math.abs(event.getX() - mX) <= touchSlop;
						isClick = ry && rx;
					}
					break;
			}
			// The listener returns whatever the activity's onTouchEvent reports for the same
			// event. A false result lets the web view handle the touch as usual.
			return WebViewActivity.super.onTouchEvent(event);

		}
	};

	private final static String TAG = "WebViewActivity";
	/**
	 * Replaced as a whole by getHtml on the JavaScript bridge thread and read by onPageStarted on
	 * the UI thread. volatile makes the new list reference visible across threads, and the shown
	 * code never changes a list after assigning it.
	 */
	private volatile ArrayList<NewHouseInfo> mNewHouseList = new ArrayList<>();
	private Handler handler;
	/**
	 * Current page URL after account parameters were added, empty until the first onPageStarted.
	 * It suppresses re-handling of the same URL, is the Jsoup fetch target, and is the base of
	 * every share link.
	 */
	private String url_temp = "";
	/**
	 * These codes drive the waiting dialog through the handler. MSG_HIDE_WAITING shows it,
	 * MSG_SHOW_WAITING dismisses it, and MSG_LOAD_DOCUMENT dismisses it and then classifies the
	 * fetched document.
	 */
	private static final int MSG_HIDE_WAITING = 0;
	private static final int MSG_SHOW_WAITING = 1;
	private static final int MSG_LOAD_DOCUMENT = 3;

	private Context context;
	/**
	 * Share styles chosen from the page's hidden "tag" input. Each share target switches on
	 * sharestyle, and a style with no case in a switch shares nothing there, except that SMS still
	 * opens with just the title.
	 */
	private static final int STYLE_LIST = 1;
	private static final int STYLE_DETAIL = 2;
	private static final int STYLE_ESTATE_TYPE = 3;
	private static final int STYLE_ESTATE_LIST = 4;
	private static final int STYLE_MORE_INFO = 5;
	private static final int STYLE_PRE_DOWNLOAD_THUMB = 6;
	private static final int STYLE_SHARE = 998;
	private int sharestyle = 0;
	/**
	 * Share fields read from hidden inputs of the fetched document. Each is assigned only when its
	 * element exists, so a page lacking one keeps the value from an earlier page.
	 */
	private String miaoshu;
	private String picurl;
	private String junjia;
	private String youhuixinxi;
	private Bundle bundle;
	private Tencent mTencent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broker_webview);
		// The dialog stays up until page progress reaches 100 or a fetched document is handled.
		showWaitingDialog();
		context = this;
		mPageFrom = getIntent().getIntExtra("extra_house_open_from", -1);
		mPageType = getIntent().getIntExtra(EXTRA_PAGE_TYPE, Constants.PAGE_TYPE_NEW);
		String extra = null;
		if (Constants.HOUSE_OPEN_FROM_CHAT_WITH_NEW == mPageFrom) {
			extra = "im=true";
		}
		// Only URLs that Utils.isServerUrl accepts get user_id, broker_name and broker_phone
		// appended, plus im=true when opened from chat with new houses. Other URLs load unchanged.
		mOriginUrl = !Utils.isServerUrl(getIntent().getStringExtra("url")) ? getIntent().getStringExtra("url") : Utils.urlAppendParams(
				getIntent().getStringExtra("url"),
				"user_id=" + Account.getUserId(),
				"broker_name=" + Account.getName(),
				"broker_phone=" + Account.getPhone(),
				extra
		);
		DevLogUtils.d(TAG, "mOriginUrl: " + mOriginUrl);
		bundle = this.getIntent().getExtras();
		initview();
		// QQ share handle, used later by toQQ.
		mTencent = Tencent.createInstance(QQUtils.getQQAppId(), getApplicationContext());
		wv_housewenview.loadUrl(mOriginUrl);
	}

	/**
	 * Builds the title bar buttons, configures the web view and its clients, and creates the
	 * Handler last. Nothing loads until onCreate calls loadUrl after this returns, so the handler
	 * exists before any client callback can post to it.
	 */
	private void initview() {
		// top title bar
		LayoutInflater inflater = getLayoutInflater();
		findViewById(R.id.ll_top_title_bar_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LinearLayout right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
		// The share text view is inflated into the right title-bar container and given R.id.share,
		// so onClick routes it to showPP.
		TextView shareTv = (TextView) inflater.inflate(R.layout.top_title_bar_button, right, false);
		right.addView(shareTv);
		shareTv.setId(R.id.share);
		shareTv.setText("分享");
		if (Constants.PAGE_TYPE_NEW == mPageType) {
			shareTv.setTextColor(Color.RED);
			shareTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		} else {
			shareTv.setTextColor(getResources().getColor(gallery.picker.R.color.version_color_one_black));
		}
		shareButton = shareTv;

		ImageView refresh = (ImageView) inflater.inflate(R.layout.top_title_bar_image_button, right, false);
		refresh.setImageResource(R.drawable.reset);
		refresh.setId(R.id.iv_refresh);
		refresh.setVisibility(View.GONE);
		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads the current decorated page if one has started, otherwise the starting
				// URL.
				wv_housewenview.loadUrl(TextUtils.isEmpty(url_temp) ? mOriginUrl : url_temp);
			}
		});
		right.addView(refresh);

		WeChatUtils.getWeixinAppId();
		wxShare = new WXShare(mCtx);
		tab1 = (LinearLayout) findViewById(io.dcloud.base.R.id.tab1);
		vw_share = findViewById(R.id.vw_share);
		shareButton.setOnClickListener(this);
		// The "ishiden" extra sets button visibility. "1" shows share; "3" hides share and shows
		// refresh; any other value, or none, hides share and leaves refresh hidden.
		if ("1".equals(getIntent().getStringExtra("ishiden"))) {
			shareButton.setVisibility(View.VISIBLE);
		} else if ("3".equals(getIntent().getStringExtra("ishiden"))) {
			shareButton.setVisibility(View.GONE);
			refresh.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}
		iv_top_cancle = (ImageView) findViewById(R.id.iv_top_cancle);
		iv_top_cancle.setOnClickListener(this);
		iv_top_cancle.setVisibility(View.VISIBLE);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		String title = getIntent().getStringExtra("title");
		// New-house pages get a fixed red notice instead of the page title. A single-line MARQUEE
		// TextView only scrolls while it is selected and focused, hence the calls that follow.
		if (Constants.PAGE_TYPE_NEW == mPageType) {
			tv_top_title.setTextColor(Color.RED);
			tv_top_title.setText("点分享，你的电话将被同步分享");
			tv_top_title.setMaxEms(Integer.MAX_VALUE);
			tv_top_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tv_top_title.setSingleLine(true);
			// 设置跑马灯 跑马灯 开始
			tv_top_title.setSelected(true);
			tv_top_title.setFocusable(true);
			tv_top_title.setFocusableInTouchMode(true);
			tv_top_title.requestFocus();
		} else {
			tv_top_title.setText(title);
		}
		// The tag keeps the real title text even when the notice is shown. Share handlers use it
		// when the page has no wxmpTitle, and onPageFinished overwrites it for each loaded page.
		tv_top_title.setTag(title);

		// web view
		wv_housewenview = (X5BridgeWebView) findViewById(R.id.wv_housewenview);
		wv_housewenview.getSettings().setUseWideViewPort(true);
		// parseUrlDocument sends this same string plus a Jsoup suffix, so both requests identify
		// the app alike.
		wv_housewenview.getSettings().setUserAgentString("FSWeb StarMate FSAndroid/FSN_4.28.1");
		// 开启js功能
		wv_housewenview.getSettings().setJavaScriptEnabled(true);

		// Three page-visible names bound to separate instances of one class. Page script can call
		// getHtml, callShareImg or onHouseCommend under any of them.
		wv_housewenview.addJavascriptInterface(new InJavaScriptLocalObj(), "android_source_receiver");
		wv_housewenview.addJavascriptInterface(new InJavaScriptLocalObj(), "android_receive_share_img");
		wv_housewenview.addJavascriptInterface(new InJavaScriptLocalObj(), "android_receive_house_commend");

		wv_housewenview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv_housewenview.setDownloadListener(new MyWebViewDownLoadListener(this));

		if (Constants.HOUSE_OPEN_FROM_CHAT_WITH_NEW == mPageFrom) {
			wv_housewenview.setOnTouchListener(mGetHtmlEvent);
		}
		wv_housewenview.setWebViewClient(new X5BridgeWebViewClient(wv_housewenview) {
			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
				// Leaves SSL errors to the bridge client's default handling.
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				DevLogUtils.d(TAG, "onPageFinished: " + url + " -> " + url_temp);
				String title = view.getTitle();
				if (title == null || (view.getTitle().contains("/") && view.getTitle().contains("lorlania"))) {
					title = "  ";
				} else {
					title = view.getTitle();
				}
				if (Constants.PAGE_TYPE_NEW != mPageType) {
					tv_top_title.setText(title);
				}
				tv_top_title.setTag(title);
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				DevLogUtils.d(TAG, "onPageStarted: " + url + " -> " + url_temp);
				if (TextUtils.equals("bytedance", Uri.parse(url).getScheme())) {
					return;
				}
				if (TextUtils.equals(url, url_temp)) {
					return;
				}
				DevLogUtils.d(TAG, "onPageStarted: " + mPageFrom + " houseCount " + mNewHouseList.size());
				// In chat mode, a navigation whose path equals a collected house's link path is
				// stopped. That house is returned as the RESULT_OK extra "extra_new_house_data"
				// and the activity closes. Only paths are compared, so host and query string do
				// not affect the match.
				if (Constants.HOUSE_OPEN_FROM_CHAT_WITH_NEW == mPageFrom && mNewHouseList.size() > 0) {
					final String path = Uri.parse(url).getPath();
					for (NewHouseInfo info : mNewHouseList) {
						if (TextUtils.equals(path, info.getLinkPath())) {
							DevLogUtils.w(TAG, "onPageStarted: blocked ->> " + info);
							view.stopLoading();
							Intent intent = new Intent();
							intent.putExtra("extra_new_house_data", info);
							setResult(RESULT_OK, intent);
							finish();
							return;
						}
					}
				}

				String extra = null;
				if (Constants.HOUSE_OPEN_FROM_CHAT_WITH_NEW == mPageFrom) {
					extra = "im=true";
				}
				// url_temp is set before the fetch, so parseUrlDocument requests the decorated URL
				// and showPP can later match the document's base URI against it.
				url_temp = !Utils.isServerUrl(url) ? url : Utils.urlAppendParams(
						url,
						"user_id=" + Account.getUserId(),
						"broker_name=" + Account.getName(),
						"broker_phone=" + Account.getPhone(),
						extra
				);
				DevLogUtils.d(TAG, "onPageStarted url_temp:" + url_temp);
				parseUrlDocument();
				// The parent client receives the decorated URL rather than the raw one.
				super.onPageStarted(view, url_temp, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest webResourceRequest) {
				final String url = webResourceRequest.getUrl().toString();
				DevLogUtils.d(TAG, "shouldOverrideUrlLoading: " + url + " -> " + url_temp);
				if (TextUtils.equals("bytedance", Uri.parse(url).getScheme())) {
					return true;
				}
				if (TextUtils.equals(url, url_temp)) {
					return true;
				}
				if (url.contains(".apk?")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
					return true;
				}
				if (url.subSequence(0, 3).equals("tel")) {
					Utils.Call(mAct, url.replace("tel:", ""));
					return true;
				}
				String extra = null;
				if (Constants.HOUSE_OPEN_FROM_CHAT_WITH_NEW == mPageFrom) {
					extra = "im=true";
				}
				wv_housewenview.loadUrl(!Utils.isServerUrl(url) ? url : Utils.urlAppendParams(
						url,
						"user_id=" + Account.getUserId(),
						"broker_name=" + Account.getName(),
						"broker_phone=" + Account.getPhone(),
						extra)
				);
				return false;
			}
		});
		wv_housewenview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Dismisses the waiting dialog at 100% progress, whether or not the Jsoup fetch
				// has finished.
				if (newProgress == 100) {
					handler.sendEmptyMessage(MSG_SHOW_WAITING);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		// Created on the UI thread without an explicit Looper, so messages are handled on the main
		// thread. This lets the fetch thread and the web view callbacks update views safely
		// through it.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (Thread.currentThread().isInterrupted()) {
					return true;
				}
				switch (msg.what) {
					case MSG_HIDE_WAITING:
						showWaitingDialog();
						break;
					case MSG_SHOW_WAITING:
						dismissWaitingDialog();
						break;
					case MSG_LOAD_DOCUMENT:
						dismissWaitingDialog();
						// A failed fetch leaves document null, so classification is skipped and
						// the previous sharestyle and share fields remain.
						if (null == document) {
							break;
						}
						shareButton.setOnClickListener(WebViewActivity.this);
						// Reapplies the "ishiden" rule; here "3" and unknown values both hide the
						// share button.
						if ("1".equals(getIntent().getStringExtra("ishiden"))) {
							shareButton.setVisibility(View.VISIBLE);
						} else if ("3".equals(getIntent().getStringExtra("ishiden"))) {
							shareButton.setVisibility(View.GONE);
						} else {
							shareButton.setVisibility(View.GONE);
						}
						sharestyle = STYLE_SHARE;
						final Element wxmpUrl = document.getElementById("wxmpUrl");
						final Element wxmpImg = document.getElementById("wxmpImg");
						// Non-empty wxmpUrl and wxmpImg values take priority over the tag checks
						// and select STYLE_PRE_DOWNLOAD_THUMB. picurl takes the wxmpImg value even
						// when the check below fails.
						if (null != wxmpUrl && null != wxmpImg) {
							picurl = wxmpImg.attr("value");
							if (!TextUtils.isEmpty(wxmpUrl.attr("value")) && !TextUtils.isEmpty(picurl)) {
								sharestyle = STYLE_PRE_DOWNLOAD_THUMB;
								break;
							}
						}
						// Tag values are matched case-sensitively. "moreinfo", "loan" and
						// "surround" give STYLE_SHARE with the stored title as miaoshu, while
						// "moreInfo" selects STYLE_MORE_INFO.
						if (null != document.body().getElementById("tag") && "moreinfo".equals(document.body().getElementById("tag").attr("value"))) {
							miaoshu = tv_top_title.getTag().toString();
							sharestyle = STYLE_SHARE;
							break;
						} else if (null != document.body().getElementById("tag") && "loan".equals(document.body().getElementById("tag").attr("value"))) {
							miaoshu = tv_top_title.getTag().toString();
							sharestyle = STYLE_SHARE;
							break;
						} else if (document.body().getElementById("tag") != null && "surround".equals(document.body().getElementById("tag").attr("value"))) {
							sharestyle = STYLE_SHARE;
							miaoshu = tv_top_title.getTag().toString();
							break;
						} else if (document.body().getElementById("tag") != null && "list".equals(document.body().getElementById("tag").attr("value"))) {
							// The "list" style takes only a description. "detail", "estateType"
							// and "moreInfo" read estateTitle, price, discount and cover;
							// "estateList" reads only estateTitle and discount.
							sharestyle = STYLE_LIST;
							if (document.body().getElementById("description") != null) {
								miaoshu = document.body().getElementById("description").attr("value");
							}
						} else if (document.body().getElementById("tag") != null && "detail".equals(document.body().getElementById("tag").attr("value"))) {
							sharestyle = STYLE_DETAIL;
							if (document.body().getElementById("estateTitle") != null) {
								miaoshu = document.body().getElementById("estateTitle").attr("value");
							}
							if (document.body().getElementById("price") != null) {
								junjia = document.body().getElementById("price").attr("value");
							}
							if (document.body().getElementById("discount") != null) {
								youhuixinxi = document.body().getElementById("discount").attr("value");
							}
							if (document.body().getElementById("cover") != null) {
								picurl = document.body().getElementById("cover").attr("value");
							}
						} else if (document.body().getElementById("tag") != null && "estateType".equals(document.body().getElementById("tag").attr("value"))) {
							sharestyle = STYLE_ESTATE_TYPE;
							if (document.body().getElementById("estateTitle") != null) {
								miaoshu = document.body().getElementById("estateTitle").attr("value");
							}
							if (document.body().getElementById("price") != null) {
								junjia = document.body().getElementById("price").attr("value");
							}
							if (document.body().getElementById("discount") != null) {
								youhuixinxi = document.body().getElementById("discount").attr("value");
							}
							if (document.body().getElementById("cover") != null) {
								picurl = document.body().getElementById("cover").attr("value");
							}
						} else if (document.body().getElementById("tag") != null && "estateList".equals(document.body().getElementById("tag").attr("value"))) {
							if (document.body().getElementById("estateTitle") != null) {
								miaoshu = document.body().getElementById("estateTitle").attr("value");
							}
							if (document.body().getElementById("discount") != null) {
								youhuixinxi = document.body().getElementById("discount").attr("value");
							}
							sharestyle = STYLE_ESTATE_LIST;
						} else if (document.body().getElementById("tag") != null && "moreInfo".equals(document.body().getElementById("tag").attr("value"))) {
							sharestyle = STYLE_MORE_INFO;
							if (document.body().getElementById("estateTitle") != null) {
								miaoshu = document.body().getElementById("estateTitle").attr("value");
							}
							if (document.body().getElementById("price") != null) {
								junjia = document.body().getElementById("price").attr("value");
							}
							if (document.body().getElementById("discount") != null) {
								youhuixinxi = document.body().getElementById("discount").attr("value");
							}
							if (document.body().getElementById("cover") != null) {
								picurl = document.body().getElementById("cover").attr("value");
							}
						}
						break;
				}
				return true;
			}
		});
	}


	/**
	 * Shows the dialog, then fetches url_temp with Jsoup on a new thread. url_temp is read when
	 * that thread runs, not when this method is called. Success stores the document and posts
	 * MSG_LOAD_DOCUMENT; any exception nulls document and posts MSG_SHOW_WAITING to dismiss the
	 * dialog.
	 */
	private void parseUrlDocument() {
		DevLogUtils.w(TAG, "parseUrlDocument: " + url_temp);
		handler.sendEmptyMessage(MSG_HIDE_WAITING);
		new Thread() {
			@Override
			public void run() {//解析网站地址
				final long t0 = System.currentTimeMillis();
				try {
					// Drops a result message from an earlier fetch that is still queued, so only a
					// newer fetch's message gets handled.
					handler.removeMessages(MSG_LOAD_DOCUMENT);
					// Timeout is 30000 ms.
					final Connection timeout = Jsoup.connect(url_temp).timeout(30000);
					timeout.userAgent("FSWeb StarMate FSAndroid/FSN_4.28.1 JSOUP_1.12.1");
					document = timeout.get();
					handler.sendEmptyMessage(MSG_LOAD_DOCUMENT);
				} catch (Exception e) {
					handler.sendEmptyMessage(MSG_SHOW_WAITING);
					document = null;
					e.printStackTrace();
				} finally {
					DevLogUtils.w(TAG, "parseUrlDocument: " + (System.currentTimeMillis() - t0) + "ms");
				}
			}
		}.start();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			case R.id.iv_top_cancle:
				onBackPressed();
				break;
			case R.id.share:
				showPP();
				break;
		}
	}


	/**
	 * Opens the popup only when the document belongs to the current page: it is non-null, its
	 * URI-decoded base URI equals url_temp, and its title is non-empty. Otherwise it starts a
	 * fetch and returns, so the user taps share again once the document has been handled. For
	 * example, after navigating, url_temp changes and the old document no longer matches.
	 */
	private void showPP() {
		if (null != document && TextUtils.equals(android.net.Uri.decode(document.baseUri()), url_temp) && !TextUtils.isEmpty(document.title())) {
			vw_share.setVisibility(View.VISIBLE);
		} else {
			parseUrlDocument();
			return;
		}
		View vw_pp = View.inflate(context, R.layout.item_share_pp, null);
		final PopupWindow pw = new PopupWindow(vw_pp, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// With a background drawable set, setOutsideTouchable can dismiss the popup on older
		// Android versions.
		pw.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
		pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				vw_share.setVisibility(View.INVISIBLE);
			}
		});
		LinearLayout ll_share_quan = (LinearLayout) vw_pp.findViewById(R.id.ll_share_quan);
		ll_share_quan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The title is the page's wxmpTitle value when non-empty, otherwise the stored
				// title tag. Every share target below uses the same rule.
				final Element wxmpTitle = document.getElementById("wxmpTitle");
				String string = wxmpTitle != null ? wxmpTitle.attr("value") : null;
				final StringBuilder title = new StringBuilder(TextUtils.isEmpty(string) ? tv_top_title.getTag().toString() : string);
				switch (sharestyle) {
					case STYLE_LIST:
						// Each share row is disabled while WXShare runs and re-enabled in its
						// callback, which blocks repeated taps during one share.
						ll_share_quan.setEnabled(false);
						wxShare.shareH5WithImgUrl(mAct, false,
								title + "昆明优质楼盘任您挑选，让买房变得更轻松，更便捷。",
								getShareWebpageUrl(),
								new Function1<Boolean, Unit>() {
									@Override
									public Unit invoke(Boolean shared) {
										ll_share_quan.setEnabled(true);
										return null;
									}
								}
						);
						break;
					case STYLE_DETAIL:
					case STYLE_MORE_INFO:
					case STYLE_ESTATE_LIST:
						// The price suffix is added only when the page gives no wxmpTitle. A
						// junjia shorter than two characters, such as "0", is replaced by the
						// placeholder "暂无数据" and stays replaced. The case then falls through to
						// the thumbnail share with picurl.
						if (TextUtils.isEmpty(string)) {
							if (junjia == null || junjia.length() < 2) {
								junjia = "暂无数据";
							}
							title.append("  价格：").append(junjia);
						}
						// fall through
					case STYLE_PRE_DOWNLOAD_THUMB:
						ll_share_quan.setEnabled(false);
						wxShare.shareH5WithImgUrl(mAct, false, title + "", getShareWebpageUrl(), picurl, new Function1<Boolean, Unit>() {
							@Override
							public Unit invoke(Boolean shared) {
								ll_share_quan.setEnabled(true);
								return null;
							}
						});
						break;
					case STYLE_SHARE:
						ll_share_quan.setEnabled(false);
						wxShare.shareH5WithImgUrl(mAct, false, title.toString(), getShareWebpageUrl(), new Function1<Boolean, Unit>() {
							@Override
							public Unit invoke(Boolean shared) {
								ll_share_quan.setEnabled(true);
								return null;
							}
						});
						break;
					case STYLE_ESTATE_TYPE:
						ll_share_quan.setEnabled(false);
						wxShare.shareH5WithImgUrl(mAct, false, title + "昆明优质楼盘推荐，更多户型，更多选择。", getShareWebpageUrl(), new Function1<Boolean, Unit>() {
							@Override
							public Unit invoke(Boolean shared) {
								ll_share_quan.setEnabled(true);
								return null;
							}
						});
						break;
				}
			}
		});

		final LinearLayout ll_share_weixin = (LinearLayout) vw_pp.findViewById(R.id.ll_share_weixin);
		ll_share_weixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final Element wxmpTitle = document.getElementById("wxmpTitle");
				String string = wxmpTitle != null ? wxmpTitle.attr("value") : null;
				final StringBuilder title = new StringBuilder(TextUtils.isEmpty(string) ? tv_top_title.getTag().toString() : string);
				switch (sharestyle) {
					case STYLE_LIST:
						ll_share_weixin.setEnabled(false);
						// Unlike ll_share_quan, this row passes the slogan as its own argument
						// instead of appending it to the title. The thumbnail case also passes the
						// path from getMiniAppPath.
						wxShare.shareH5WithImgUrl(mAct, true, title.toString(), getShareWebpageUrl(), null, null, "昆明优质楼盘任您挑选，让买房变得更轻松，更便捷。", new Function1<Boolean, Unit>() {
							@Override
							public Unit invoke(Boolean shared) {
								ll_share_weixin.setEnabled(true);
								return null;
							}
						});
						break;
					case STYLE_DETAIL:
					case STYLE_MORE_INFO:
					case STYLE_ESTATE_LIST:
						if (TextUtils.isEmpty(string)) {
							if (junjia == null || junjia.length() < 2) {
								junjia = "暂无数据";
							}
							title.append("  价格：").append(junjia);
						}
						// fall through
					case STYLE_PRE_DOWNLOAD_THUMB:
						ll_share_weixin.setEnabled(false);
						wxShare.shareH5WithImgUrl(mAct, true, title + "", getShareWebpageUrl(), picurl, getMiniAppPath(), new Function1<Boolean, Unit>() {
							@Override
							public Unit invoke(Boolean shared) {
								ll_share_weixin.setEnabled(true);
								return null;
							}
						});
						break;
					case STYLE_SHARE:
						ll_share_weixin.setEnabled(false);
						wxShare.shareH5WithImgUrl(mAct, true, title.toString(), getShareWebpageUrl(), new Function1<Boolean, Unit>() {
							@Override
							public Unit invoke(Boolean shared) {
								ll_share_weixin.setEnabled(true);
								return null;
							}
						});
						break;
					case STYLE_ESTATE_TYPE:
						ll_share_weixin.setEnabled(false);
						wxShare.shareH5WithImgUrl(mAct, true, title.toString(), getShareWebpageUrl(), null, null, "昆明优质楼盘推荐，更多户型，更多选择。", new Function1<Boolean, Unit>() {
							@Override
							public Unit invoke(Boolean shared) {
								ll_share_weixin.setEnabled(true);
								return null;
							}
						});
						break;
				}
			}
		});

		final LinearLayout ll_share_qq = (LinearLayout) vw_pp.findViewById(R.id.ll_share_qq);
		ll_share_qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toQQ(sharestyle);
			}
		});

		LinearLayout ll_share_msg = (LinearLayout) vw_pp.findViewById(R.id.ll_share_msg);
		ll_share_msg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Builds SMS text from the title, style-specific additions and a link carrying
				// origin and broker parameters but no user_id. The text is copied to the
				// clipboard, then the SMS composer opens with it as sms_body. An unmatched style
				// leaves just the title.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
				final Element wxmpTitle = document.getElementById("wxmpTitle");
				String string = wxmpTitle != null ? wxmpTitle.attr("value") : null;
				final StringBuilder text = new StringBuilder(
						TextUtils.isEmpty(string)
								? tv_top_title.getTag().toString()
								: string
				);
				switch (sharestyle) {
					case STYLE_LIST:
						text.append("昆明优质楼盘任您挑选，让买房变得更轻松，更便捷。").append(" ")
								.append(Utils.urlAppendParams(
										url_temp,
										"origin=app-android-zyzx",
										"broker_name=" + Account.getName(),
										"broker_phone=" + Account.getPhone()
								));
						break;
					case STYLE_DETAIL:
					case STYLE_MORE_INFO:
					case STYLE_ESTATE_LIST:
						if (TextUtils.isEmpty(string)) {
							if (junjia == null || junjia.length() < 2) {
								junjia = "暂无数据";
							}
							text.append("  价格：").append(junjia);
						}
						// fall through
					case STYLE_PRE_DOWNLOAD_THUMB:
					case STYLE_SHARE:
						text.append(" ").append(Utils.urlAppendParams(
								url_temp,
								"origin=app-android-zyzx",
								"broker_name=" + Account.getName(),
								"broker_phone=" + Account.getPhone()
						));
						break;
					case STYLE_ESTATE_TYPE:
						text.append(" 昆明优质楼盘推荐，更多户型，更多选择。").append(" ").append(Utils.urlAppendParams(
								url_temp,
								"origin=app-android-zyzx",
								"broker_name=" + Account.getName(),
								"broker_phone=" + Account.getPhone()
						));
						break;
					default:
						break;
				}
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				if (cmb != null) {
					cmb.setPrimaryClip(ClipData.newPlainText("sms_body", text.toString()));
					toast_Short("已复制内容到剪切板");
				}
				intent.putExtra("sms_body", text.toString());
				startActivity(intent);
			}
		});

		TextView tv_cancle = (TextView) vw_pp.findViewById(R.id.tv_cancle);
		tv_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pw.dismiss();
			}
		});
		pw.setOutsideTouchable(true);
		// Shown at the bottom of the window, anchored to vw_share, which was made visible above.
		pw.showAtLocation(vw_share, Gravity.BOTTOM, 0, 0);
	}

	private String buildTransaction(final String type) {
		// Concatenates type with the current millisecond time, or uses the time alone when type is
		// null. For example, "img" at time 12345 gives "img12345".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Builds the QQ share bundle for the given style. Detail-like styles always append the price
	 * and set an "户型：" summary from youhuixinxi, then fall through to add the title, link and
	 * picurl image. This differs from the WXShare rows, which append the price only when wxmpTitle
	 * is absent. An unmatched style sends only the app name.
	 */
	private void toQQ(final int stype) {
		final Element wxmpTitle = document.getElementById("wxmpTitle");
		String string = wxmpTitle != null ? wxmpTitle.attr("value") : null;
		final StringBuilder title = new StringBuilder(TextUtils.isEmpty(string) ? tv_top_title.getTag().toString() : string);

		final Bundle params = new Bundle();
		switch (stype) {
			case STYLE_LIST:
				params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString(QQShare.SHARE_TO_QQ_TITLE, title.toString());
				params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "昆明优质楼盘任您挑选让买房变得更轻松，更便捷。");
				params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Utils.urlAppendParams(
						url_temp,
						"user_id=" + Account.getUserId(),
						"origin=app-android-zyzx",
						"broker_name=" + Account.getName(),
						"broker_phone=" + Account.getPhone()
				));
				break;
			case STYLE_DETAIL:
			case STYLE_MORE_INFO:
			case STYLE_ESTATE_LIST:
				if (junjia == null || junjia.length() < 2) {
					junjia = "暂无数据";
				}
				title.append("  价格：").append(junjia);
				if (youhuixinxi == null || youhuixinxi.length() < 2) {
					youhuixinxi = "暂无数据";
				}
				params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "  户型：" + youhuixinxi);
				// fall through
			case STYLE_PRE_DOWNLOAD_THUMB:
				params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString(QQShare.SHARE_TO_QQ_TITLE, title.toString());
				params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Utils.urlAppendParams(
						url_temp,
						"user_id=" + Account.getUserId(),
						"origin=app-android-zyzx",
						"broker_name=" + Account.getName(),
						"broker_phone=" + Account.getPhone()
				));
				params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, picurl);
				break;
			case STYLE_SHARE:
				params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString(QQShare.SHARE_TO_QQ_TITLE, title.toString());
				params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Utils.urlAppendParams(
						url_temp,
						"user_id=" + Account.getUserId(),
						"origin=app-android-zyzx",
						"broker_name=" + Account.getName(),
						"broker_phone=" + Account.getPhone()
				));
				break;
			case STYLE_ESTATE_TYPE:
				params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				params.putString(QQShare.SHARE_TO_QQ_TITLE, title.toString());
				params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "昆明优质楼盘推荐，更多户型，更多选择。");
				params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Utils.urlAppendParams(
						url_temp,
						"user_id=" + Account.getUserId(),
						"origin=app-android-zyzx",
						"broker_name=" + Account.getName(),
						"broker_phone=" + Account.getPhone()
				));
				break;
			default:
				break;
		}
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "尊园之星");
		// Share results are ignored; all three callbacks are empty.
		mTencent.shareToQQ(WebViewActivity.this, params, new IUiListener() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onComplete(Object response) {
			}

			@Override
			public void onError(UiError e) {

			}
		});
	}

	/**
	 * Returns null while no page has started; otherwise url_temp plus user_id, origin, broker_name
	 * and broker_phone.
	 */
	private String getShareWebpageUrl() {
		return TextUtils.isEmpty(url_temp)
				? null
				: Utils.urlAppendParams(
				url_temp,
				"user_id=" + Account.getUserId(),
				"origin=app-android-zyzx",
				"broker_name=" + Account.getName(),
				"broker_phone=" + Account.getPhone()
		);
	}

	/**
	 * Returns null when the page has no non-empty wxmpUrl, otherwise that path with
	 * origin=app-android-zyzx-wxapp appended. It reads document, so it is only reached from the
	 * popup, which requires a non-null document.
	 */
	private String getMiniAppPath() {
		final Element wxmpUrl = document.getElementById("wxmpUrl");
		final String wxminiAppPath = null != wxmpUrl ? wxmpUrl.attr("value") : null;
		return TextUtils.isEmpty(wxminiAppPath)
				? null
				: Utils.urlAppendParams(wxminiAppPath, "origin=app-android-zyzx-wxapp");
	}

	@Override
	public void onBackPressed() {
		if (wv_housewenview.canGoBack()) {
			wv_housewenview.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Origin code from "extra_house_open_from", -1 when absent. HOUSE_OPEN_FROM_CHAT_WITH_NEW
	 * enables tap-to-collect, the im=true parameter and navigation interception.
	 */
	private int mPageFrom = -1;

	/**
	 * Page-callable bridge object. Its methods are invoked from JavaScript on the web view's
	 * script thread, not the UI thread.
	 */
	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void getHtml(String html) {
			if (Constants.HOUSE_OPEN_FROM_CHAT_WITH_NEW == mPageFrom) {
				DevLogUtils.d(TAG, "js: thread - " + Thread.currentThread());
				final Document doc = Jsoup.parse(html);
				Elements items = doc.body().getElementsByClass("im-zhome-list-item-data");
				ArrayList<NewHouseInfo> houseList = new ArrayList<>(items.size());
				for (Element item : items) {
					final NewHouseInfo info = new NewHouseInfo(item);
					if (info.isValid()) {
						houseList.add(info);
					}
				}
				mNewHouseList = houseList;
			}
			DevLogUtils.d(TAG, "house: " + mNewHouseList.size());
		}

		@JavascriptInterface
		public void callShareImg(String data) {
			if (TextUtils.isEmpty(data)) return;
			try {
				JSONObject obj = new JSONObject(data);
				final String tid = obj.optString("target_id");
				final int type = obj.optInt("share_type");
				FXWShareEditAct.openWithTargetId(mAct, tid, FXWShareType.values()[type]);
			} catch (Exception ignore) {
			}
		}

		@JavascriptInterface
		public void onHouseCommend(String data) {
			if (TextUtils.isEmpty(data)) return;
			try {
				JSONObject obj = new JSONObject(data);
				final String tid = obj.optString("target_id");
				final String title = obj.optString("title");
				final FXWHouseType type = FXWHouseType.getItem(obj.optString("commend_type"));
				new HouseCommendRequest(type).setTargetId(tid).setTitle(title).open(mAct);
			} catch (Exception ignore) {

			}
		}
	}

}
