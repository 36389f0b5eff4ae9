/*
 * Checks with the server whether a follow record may be added for a house, and reports only a
 * positive outcome.
 */
package com.lorlania.broker.tools;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HouseDetailUtils {

    /**
     * controlId is sent as house_id. done runs only when a response arrives; on a failed request
     * no callback runs, so callers cannot wait on it for failure.
     */
    public static void canAddFollow(Activity activity, String controlId, final CallBack callBack) {
        Map<String, String> requstMap = new HashMap<String, String>();
        requstMap.put("house_id", controlId);
        Network.request(new API().getGetFollowRecordPermission(), requstMap, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                if (response != null) {
                    callBack.done();
                }
            }
        });
    }

    public interface CallBack {
        void done();
    }
}
