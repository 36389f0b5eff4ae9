/*
 * Supplies the list of business areas and fetches it from the server only when no cached copy is
 * held. A cached list goes to the callback at once with cached set to true. Otherwise the answer
 * arrives later through the network callback with cached set to false.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import com.android.volley.VolleyError;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;

import java.lang.ref.SoftReference;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlockInfo {

    public interface BlockInfoCallback {
        void onBlockInfoGot(JSONArray blocks, boolean cached);
    }

    /**
     * Shared by all callers. The garbage collector may clear it under memory pressure, and the
     * next call then goes back to the server.
     */
    public static SoftReference<JSONArray> sBlocks;

    public static void getBlockInfo(final BlockInfoCallback callback) {
        if (sBlocks != null && sBlocks.get() != null) {
            callback.onBlockInfoGot(sBlocks.get(), true);
        } else {
            API api = new API();
            Network.requestSilently(api.getGetBusinessAreas(), null, new Callback() {
                @Override
                public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                    if (error != null) {
                        // On a request error the callback gets null and nothing is cached.
                        callback.onBlockInfoGot(null, false);
                    } else {
                        JSONArray results = json.optJSONArray("data");
                        sBlocks = new SoftReference<>(results);
                        callback.onBlockInfoGot(results, false);
                    }
                }
            });
        }
    }

}
