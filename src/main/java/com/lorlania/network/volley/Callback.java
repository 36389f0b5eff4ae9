/*
 * Callback contract that receives the parsed JSON reply, the response headers and any Volley error
 * together.
 */
package com.lorlania.network.volley;

import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

public interface Callback {
	public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error);
}
