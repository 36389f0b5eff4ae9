/*
 * Builds a Volley request that parses the reply body as one JSON object. Every constructor ends in
 * the six-argument one. That constructor folds the params into the URL for GET, keeps them for the
 * body otherwise, tells the handler the URL and sets a no-retry policy. parseNetworkResponse
 * decodes the body, passes the headers to the handler and stores any cookie before filtering. The
 * handler is both the success listener, through deliverResponse, and the error listener given to
 * super.
 */
package com.lorlania.network.volley;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request whose answer is a JSON object. GET sends the params in the query, POST as a form.
 * The answer goes through the filter (by default {@link #sDefaultFilter}), which decides whether
 * it is a success or an error, then to the {@link ResponseHandler}. With cookies on, the
 * answer's Set-Cookie is kept through {@link Network#absCookieHelper}.
 */
public class JsonRequest extends Request<JSONObject> {

    /** The filter of requests that name none; the app sets it at start. */
    public static Filter<JSONObject> sDefaultFilter;

    private final Map<String, String> mParams;
    private final ResponseHandler mHandler;
    private final Filter<JSONObject> mFilter;
    private final boolean mCookie;
    /**
     * Starts empty, and getHeaders returns this same map, so whatever is put into it is what
     * Volley sends.
     */
    private final Map<String, String> mHeaders = new HashMap<>();

    public JsonRequest(String url, Map<String, String> params, ResponseHandler handler) {
        // The shorter forms use the shared default filter and keep cookies on. sDefaultFilter is
        // read at construction, so a request built before the app sets it has no filter and treats
        // every parsed object as a success.
        this(Method.GET, url, params, handler, sDefaultFilter, true);
    }

    public JsonRequest(int method, String url, Map<String, String> params, ResponseHandler handler) {
        this(method, url, params, handler, sDefaultFilter, true);
    }

    public JsonRequest(String url, Map<String, String> params, ResponseHandler handler,
                       Filter<JSONObject> filter, boolean bCookie) {
        this(Method.GET, url, params, handler, filter, bCookie);
    }

    public JsonRequest(int method, String url, Map<String, String> params, ResponseHandler handler,
                       Filter<JSONObject> filter) {
        this(method, url, params, handler, filter, true);
    }

    public JsonRequest(int method, String url, Map<String, String> params, ResponseHandler handler,
                       Filter<JSONObject> filter, boolean bCookie) {
        // For GET the params go into the URL here, because Volley reads getParams only to build a
        // body. The handler is still given the URL without the query.
        super(method, method == Method.GET ? appendQuery(url, params) : url, handler);
        // A null map becomes an empty one, so getParams and MultipartRequest.getBody can iterate
        // it without a check.
        mParams = params != null ? params : new HashMap<String, String>();
        mHandler = handler;
        mFilter = filter;
        mCookie = bCookie;
        if (handler != null) {
            handler.setUrl(url);
        }
        // A retry count of 0 means each request is sent once and fails after
        // Network.NETWORK_TIME_OUT milliseconds.
        setRetryPolicy(new DefaultRetryPolicy(Network.NETWORK_TIME_OUT, 0, 1f));
    }

    private static String appendQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Existing query parts are kept and values are encoded. For example, /list?a=1 with b = "x
        // y" becomes /list?a=1&b=x%20y, and a null value becomes b= with nothing after it.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return builder.build().toString();
    }

    /** The headers sent; the cookie helper adds the token and cookies here before sending. */
    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        JSONObject json;
        try {
            // The charset comes from Content-Type and falls back to UTF-8 when none is named.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            json = new JSONObject(text);
        } catch (UnsupportedEncodingException | JSONException e) {
            // A body that is not a JSON object becomes a ParseError, and then neither headers nor
            // cookies are recorded.
            return Response.error(new ParseError(e));
        }
        if (mHandler != null) {
            mHandler.setHeaders(response.headers);
        }
        // A map keeps one value per name, so only one Set-Cookie reaches saveCookie. getUrl() here
        // is the full URL, including the query for GET.
        if (mCookie && Network.absCookieHelper != null && response.headers != null) {
            String cookie = response.headers.get("Set-Cookie");
            if (cookie != null) {
                Network.absCookieHelper.saveCookie(getUrl(), cookie);
            }
        }
        // The filter returns the Response itself, so it decides between success and error and sets
        // any cache entry. Without a filter, every parsed object succeeds with cache headers taken
        // from the reply.
        if (mFilter != null) {
            return mFilter.filter(json, response);
        }
        return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Only successes arrive here. Errors go to the same handler through the error listener
        // passed to super.
        if (mHandler != null) {
            mHandler.onResponse(response);
        }
    }
}
