/*
 * Asks the server for the picture types of one house and passes the parsed list to a callback.
 * Nothing is stored locally, so each call sends a new request.
 */
package com.lorlania.broker.cache;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.yh.jsonholder.Jackson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PicTypeCache {

	/**
	 * Jackson fills name and type from each object in the response's data array.
	 */
	public static class PictureType implements Serializable {
		public String name;
		public String type;
	}

	public interface CallBack {
		void done(List<PictureType> list);
	}

	public static void getPicTypeFromNet(final CallBack callBack, String house_id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("house_id", house_id);
		Network.requestSilently(new API().getGetHousePictureTypes(), map, new Callback() {

			@Override
			public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
				// A null response gives done(null), and the error argument is not read; a non-null
				// response is always handed to the parser.
				if (response != null) {
					List<PictureType> list = Jackson.parseArray(response.optJSONArray("data"), PictureType.class);
					if (callBack != null) {
						callBack.done(list);
					}
				} else {
					if (callBack != null) {
						callBack.done(null);
					}
				}
			}
		});
	}
}
