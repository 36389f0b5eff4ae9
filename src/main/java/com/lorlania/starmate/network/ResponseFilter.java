/*
 * Decides whether a parsed JSON reply becomes a Volley success or error: some code values first
 * open the login screen and fail, otherwise only result 1 succeeds, with cache metadata from the
 * response headers.
 */
package com.lorlania.starmate.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lorlania.network.volley.Filter;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.starmate.LoginActivity;

import org.json.JSONObject;

public class ResponseFilter implements Filter<JSONObject> {

    @Override
    public Response<JSONObject> filter(JSONObject json, NetworkResponse networkResponse) {
        int code = json.optInt("code");
        // Any other code, or none (optInt yields 0), falls through to the result check.
        switch (code) {
            case 1:
            case 2:
            case 4:
            case 5:
                // 从后台重新登录
                LoginActivity.open(true, true);
                return Response.error(new ProtocolError(json, networkResponse));
            default:
        }

        int result = json.optInt("result");
        if (result != 1) {
            return Response.error(new ProtocolError(json, networkResponse));
        } else {
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(networkResponse));
        }
    }
}
