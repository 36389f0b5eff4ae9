/*
 * Volley error listener that turns a failed request into a short on-screen message and a log
 * entry. A token-load failure gets its own message, and the five Volley transport and parse error
 * types share one network-failure message. A ProtocolError shows its own msg text. Every error is
 * logged, whichever branch runs.
 */
package com.lorlania.network.volley;

import android.app.Application;
import android.widget.Toast;

import com.ToastUtil;
import com.android.utils.DevLogUtils;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lorlania.network.exception.TokenLoadException;

public class ErrorHandler implements Response.ErrorListener {

	private final static String TAG = "ErrorHandler";

	/**
	 * When true, ProtocolError messages are not toasted, while every other branch still toasts.
	 */
	private boolean mIgnoreNotCrashError = false;
	private String mUrl;

	public ErrorHandler(boolean ignoreNotCrashError) {
		mIgnoreNotCrashError = ignoreNotCrashError;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Application context = Network.sContext;
		String msg;
		// The log text is the error's message unless setUrl was called first; in that case it is
		// "FAIL URL:" plus that URL.
		msg = mUrl == null ? error.getMessage() : "FAIL URL:" + mUrl;
		if (error instanceof TokenLoadException) {

			ToastUtil.toast_short("加载token失败");
		} else if (error instanceof NoConnectionError) {
			ToastUtil.toast_short("网络连接失败");
		} else if (error instanceof TimeoutError) {
			ToastUtil.toast_short("网络连接失败");
		} else if (error instanceof NetworkError) {
			ToastUtil.toast_short("网络连接失败");
		} else if (error instanceof ServerError) {
			ToastUtil.toast_short("网络连接失败");
		} else if (error instanceof ParseError) {
			ToastUtil.toast_short("网络连接失败");
		} else if (error instanceof ProtocolError) {
			if (!mIgnoreNotCrashError) {
				// Reads Network.sContext, so Network.init must have run before a ProtocolError
				// arrives.
				Toast.makeText(context, ((ProtocolError) error).msg, Toast.LENGTH_SHORT).show();
			}
		}
		DevLogUtils.e(TAG, msg, error);
	}

	public void setUrl(String url) {
		mUrl = url;
	}
}
