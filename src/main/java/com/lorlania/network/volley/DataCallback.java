/*
 * Callback contract that receives only a parsed JSON response object.
 */
package com.lorlania.network.volley;

import org.json.JSONObject;

public interface DataCallback {
	public void onResponse(JSONObject response);
}
