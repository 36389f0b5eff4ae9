package com.lorlania.network.exception;

import com.android.volley.VolleyError;

/**
 * 在当前活动没有成功获得新的Token 值之前，我们抛出的异常信息
 */
public class TokenLoadException extends VolleyError {
}
