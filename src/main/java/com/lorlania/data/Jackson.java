/*
 * Static JSON helpers that forward each call unchanged to com.yh.jsonholder.Jackson, turning JSON
 * objects, arrays or strings into typed values and objects back into JSON text.
 */
package com.lorlania.data;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Jackson {

    public static <T> List<T> parseArray(JSONArray array, final Class<T> tClass) {
        return com.yh.jsonholder.Jackson.parseArray(array,tClass);
    }

    public static <T> T parse(JSONObject data, Class<T> clazz){
        return com.yh.jsonholder.Jackson.parse(data,clazz);
    }
    public static <T> T parse(String data, Class<T> clazz){
        return com.yh.jsonholder.Jackson.parse(data,clazz);
    }
    /**
     * Calls asString, so the output format is whatever that library method produces.
     */
    public static String toJsonString(final Object obj) {
        return com.yh.jsonholder.Jackson.asString(obj);
    }
}
