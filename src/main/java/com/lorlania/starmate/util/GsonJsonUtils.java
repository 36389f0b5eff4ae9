/*
 * Converts between JSON text and objects through one shared Gson instance; sharing it is allowed
 * because Gson is thread-safe.
 */
package com.lorlania.starmate.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON text to beans and back, with Gson.
 */
public final class GsonJsonUtils {

    private static final Gson GSON = new Gson();

    private GsonJsonUtils() {
    }

    public static <T> T parseJson2Obj(String json, Class<T> clazz) {
        // Null text gives null, and malformed text throws JsonSyntaxException.
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> parseJson2List(String json, Class<T> clazz) {
        // The list type carries the element class, so elements come back as clazz instances and
        // not as maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /** The type is the whole list type, so callers take the result as that list. */
    public static <T> T parseJson2List(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String parseObj2Json(Object obj) {
        return GSON.toJson(obj);
    }
}
