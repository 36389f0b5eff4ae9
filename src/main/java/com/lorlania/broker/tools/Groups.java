/*
 * Fetches the current user's customer groups as a map from group id to group name, and offers a
 * process-wide cache for that map. requestGroups only hands the map to its callback; storing it
 * through setCustomerGroups is up to the caller.
 */
package com.lorlania.broker.tools;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.util.Account;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Groups {

    /**
     * Held weakly, so the map can be garbage collected once no caller keeps it, and
     * getCustomerGroups then returns null.
     */
    private static WeakReference<Map<String, String>> sCustomerGroups;

    public static Map<String, String> getCustomerGroups() {
        return (sCustomerGroups == null ? null : sCustomerGroups.get());
    }

    public static void setCustomerGroups(Map<String, String> map) {
        sCustomerGroups = new WeakReference<>(map);
    }

    public static void requestGroups(final ICallback<Map<String, String>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        Network.requestSilently(new API().getGetCustomerGroups(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                // A failed request, or a response without a data array, gives the callback null
                // rather than an empty map.
                if (error != null) {
                    callback.onCallback(null);
                    return;
                }
                JSONArray jsonArray = response.optJSONArray("data");
                if (jsonArray == null) {
                    callback.onCallback(null);
                    return;
                }
                callback.onCallback(buildGroupMap(jsonArray));
            }
        });
    }

    /**
     * When a c_group_id appears more than once, the map keeps the name from its last occurrence.
     */
    private static Map<String, String> buildGroupMap(JSONArray array) {
        Map<String, String> map = new HashMap<>();
        for (int index = 0; index < array.length(); index++) {
            JSONObject object = array.optJSONObject(index);
            map.put(object.optString("c_group_id"), object.optString("c_group_name"));
        }
        return map;
    }
}
