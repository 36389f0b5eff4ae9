/*
 * Copies a JSONObject's entries into a new object, or parses text, and rewraps arrays fetched by
 * getJSONArray so their objects come back wrapped too.
 */
package com.lorlania.broker.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A JSON object whose arrays come back as {@link JSONArrayProcess}, and which can read a value
 * that may be absent as null.
 */
public class JSONObjectProcess extends JSONObject {

    public JSONObjectProcess(String json) throws JSONException {
        super(json);
    }

    public JSONObjectProcess(JSONObject source) {
        super(copy(source));
    }

    private static Map<String, Object> copy(JSONObject source) {
        Map<String, Object> map = new HashMap<>();
        // A null source gives an empty object.
        if (source != null) {
            for (Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, source.opt(key));
            }
        }
        return map;
    }

    @Override
    public JSONArrayProcess getJSONArray(String name) throws JSONException {
        return new JSONArrayProcess(super.getJSONArray(name));
    }

    /** The value as text, or null when it is absent or JSON null. */
    public String getStringOrNull(String name) {
        // isNull is true for a missing key or JSON null; otherwise optString turns the value into
        // text, so 5 reads as "5".
        return isNull(name) ? null : optString(name);
    }
}
