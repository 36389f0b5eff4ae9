/*
 * Wraps one lazily created, shared Gson for JSON conversion: objects to strings, strings to a
 * bean, to a list of beans of one class, or to maps keyed by string. Callers reach it through
 * get(), which returns the single GsonUtils. Every conversion method fetches the Gson from the
 * holder.
 */
package com.lorlania.starmate.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class GsonUtils {

    private GsonUtils() {
    }

    private static class SingleHolder {
        private static GsonUtils gsonUtils;
        private static Gson gson;

        public static GsonUtils get() {
            if (gsonUtils == null) {
                synchronized (GsonUtils.class) {
                    gsonUtils = new GsonUtils();
                }
            }
            return gsonUtils;
        }

        /**
         * The null check and the creation both happen inside the lock, so concurrent first calls
         * build only one Gson.
         */
        private static Gson getGSInstance() {
            synchronized (GsonUtils.class) {
                if (gson == null)
                    gson = new Gson();
            }
            return gson;
        }

    }

    public static GsonUtils get() {
        return SingleHolder.get();
    }


    public String toJString(Object object) {
        return SingleHolder.getGSInstance().toJson(object);
    }

    public <T> T toBean(String jsonData,Class<T> type){
        return SingleHolder.getGSInstance().fromJson(jsonData, type);
    }

    public <T> ArrayList<T> toArrayList(String jsonData,Class<T> type){
        ArrayList<T> list = new ArrayList<>();
        // Each element is decoded on its own with the Class token because a generic list type
        // would lose T to erasure. The input must be a JSON array, otherwise getAsJsonArray
        // throws. For example, "[{..},{..}]" yields two beans.
        JsonArray jsonArray = new JsonParser().parse(jsonData).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            list.add(SingleHolder.getGSInstance().fromJson(jsonElement, type));
        }
        return list;
    }

    public <T> ArrayList<Map<String,T>> toMapList(String jsonData){

        // T cannot be recovered at runtime, so the values are not converted to any class chosen by
        // the caller.
        Type retType = new TypeToken<ArrayList<Map<String,T>>>() {}.getType();

        return SingleHolder.getGSInstance().fromJson(jsonData,retType);
    }

    public <T> Map<String,T> toMap(String jsonData){

        Type retType = new TypeToken<Map<String,T>>() {}.getType();
        return SingleHolder.getGSInstance().fromJson(jsonData,retType);
    }
}
