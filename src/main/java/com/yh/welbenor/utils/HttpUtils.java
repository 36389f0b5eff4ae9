/*
 * Helpers shared by the request classes: argument checks, posting work to the main thread through
 * the WelbeNor delivery, and turning HttpParams into query parameters on a url or into a form or
 * multipart body. Text params come from urlParamsMap and files from fileParamsMap. Each key may
 * hold several values, and every one of them is written in turn.
 */
package com.yh.welbenor.utils;

import com.yh.welbenor.WelbeNor;
import com.yh.welbenor.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpUtils {

    public static <T> T checkNotNull(T object, String message) {
        // Returns the object so the check can be used inline in an assignment.
        if (object == null) throw new NullPointerException(message);
        return object;
    }

    /**
     * Posts to the main thread, also from it: a task's listeners hear of its removal after the
     * caller's own loop over the tasks (SourcesUploadTasksAct's 全部取消) is done.
     */
    public static void runOnUiThread(Runnable runnable) {
        WelbeNor.getInstance().getDelivery().post(runnable);
    }

    /** The url with the text params appended to its query, each value of a key in turn. */
    public static String createUrlFromParams(String url, Map<String, List<String>> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A url that OkHttp cannot parse is returned unchanged, and its params are dropped.
        if (httpUrl == null) return url;
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    /** A form body of the text params, or a multipart body when there are files. */
    public static RequestBody generateRequestBody(HttpParams params) {
        // Without files the result is a form body, empty when there are no text params, so this
        // method never returns null.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    form.add(e.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                multipart.addFormDataPart(e.getKey(), value);
            }
        }
        // File parts follow all text parts, in the iteration order of the map.
        for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper file : e.getValue()) {
                multipart.addFormDataPart(e.getKey(), file.fileName, RequestBody.create(file.file, file.getContentType()));
            }
        }
        return multipart.build();
    }
}
