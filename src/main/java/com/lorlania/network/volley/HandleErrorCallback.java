/*
 * Callback contract that receives the parsed JSON reply together with any Volley error.
 */
package com.lorlania.network.volley;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface HandleErrorCallback {
	public void onResponse(JSONObject response, VolleyError error);
}
