/*
 * Carries the server's JSON together with the raw network response, so the error path can still
 * read the body. result and msg are read once, with optInt and optString. They fall back to 0 and
 * empty text when the JSON or the key is missing, and getMessage returns msg.
 */
package com.lorlania.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * The server answered, but refused the request: its "result" is not success. {@link #msg} is the
 * server's message for the user.
 */
public class ProtocolError extends VolleyError {

    public final JSONObject json;
    public final int result;
    public final String msg;

    public ProtocolError(JSONObject json, NetworkResponse response) {
        super(response);
        this.json = json;
        this.result = json == null ? 0 : json.optInt("result");
        this.msg = json == null ? "" : json.optString("msg");
    }

    @Override
    public String getMessage() {
        return msg;
    }
}
