/*
 * Acts as both Volley listeners for a JsonRequest and routes each outcome by the callback's type.
 * The request calls setUrl when it is built, so the ErrorHandler has the URL. It calls setHeaders
 * while parsing, before a listener runs. onErrorResponse passes the error to the ErrorHandler when
 * there is one, then gives the callback the refused JSON, or null for network and parse errors.
 */
package com.lorlania.network.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorlania.network.exception.NotFoundCallbackException;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * Hands a request's outcome to the caller's callback ({@link Callback}, {@link DataCallback} or
 * {@link HandleErrorCallback}). Unless built silent (a null flag), errors are first shown by an
 * {@link ErrorHandler}.
 */
public class ResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    private final Object mCallback;
    private final ErrorHandler mErrorHandler;
    /**
     * Stays empty when the reply never got past JSON parsing, so a Callback is never given a null
     * map.
     */
    private Map<String, String> mHeaders = Collections.emptyMap();

    public ResponseHandler(Object callback) {
        this(callback, false);
    }

    public ResponseHandler(Object callback, Boolean ignoreNotCrashError) {
        // A null callback is allowed; then only the ErrorHandler sees outcomes. Any other type is
        // refused here, rather than being ignored at delivery.
        if (callback != null && !(callback instanceof Callback) && !(callback instanceof DataCallback)
                && !(callback instanceof HandleErrorCallback)) {
            throw new NotFoundCallbackException(callback);
        }
        mCallback = callback;
        // There are three states. Null gives no ErrorHandler at all; true and false both make one
        // and pass the flag on.
        mErrorHandler = ignoreNotCrashError == null ? null : new ErrorHandler(ignoreNotCrashError);
    }

    void setHeaders(Map<String, String> headers) {
        mHeaders = headers != null ? headers : Collections.<String, String>emptyMap();
    }

    void setUrl(String url) {
        if (mErrorHandler != null) {
            mErrorHandler.setUrl(url);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Callback gets the reply headers and DataCallback only the JSON. The null argument is the
        // absent error.
        if (mCallback instanceof Callback) {
            ((Callback) mCallback).onResponse(response, mHeaders, null);
        } else if (mCallback instanceof DataCallback) {
            ((DataCallback) mCallback).onResponse(response);
        } else if (mCallback instanceof HandleErrorCallback) {
            ((HandleErrorCallback) mCallback).onResponse(response, null);
        }
    }

    /** A refused request still hands on the server's JSON with the error. */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (mErrorHandler != null) {
            mErrorHandler.onErrorResponse(error);
        }
        JSONObject json = error instanceof ProtocolError ? ((ProtocolError) error).json : null;
        // A DataCallback is not called on errors at all.
        if (mCallback instanceof Callback) {
            ((Callback) mCallback).onResponse(json, mHeaders, error);
        } else if (mCallback instanceof HandleErrorCallback) {
            ((HandleErrorCallback) mCallback).onResponse(json, error);
        }
    }
}
