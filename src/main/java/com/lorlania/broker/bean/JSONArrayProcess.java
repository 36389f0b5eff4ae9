/*
 * Copies the source's elements by position into a new array, with a null source giving an empty
 * one, and wraps each object fetched by getJSONObject.
 */
package com.lorlania.broker.bean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array whose objects come back as {@link JSONObjectProcess}.
 */
public class JSONArrayProcess extends JSONArray {

    public JSONArrayProcess(JSONArray source) {
        super(copy(source));
    }

    private static List<Object> copy(JSONArray source) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; source != null && i < source.length(); i++) {
            list.add(source.opt(i));
        }
        return list;
    }

    @Override
    public JSONObjectProcess getJSONObject(int index) throws JSONException {
        // Builds a fresh wrapper on each call, so two calls return different objects. It throws
        // JSONException for a non-object value or an out-of-range index.
        return new JSONObjectProcess(super.getJSONObject(index));
    }
}
