/*
 * Loads two server configurations, each through the same three-level cache: a SoftReference in
 * memory, a private JSON file that counts as fresh for ten minutes, and a network request.
 * getSystemConfig and getStarMateSystemConfig return true when they answered synchronously from
 * cache, and false after starting a request whose callback answers later. The request handler
 * compares the reply with the stored file. It rewrites the file on change, or only renews its
 * timestamp when the content matches, and falls back to the local readers when no usable reply
 * arrives. getMap and getValue then read id/val arrays from a returned configuration at the path
 * arrays declared here. sPageSize is refreshed from each network answer.
 */
package com.lorlania.starmate.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.StarMateAppReally;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统配置工具类
 */
public class SystemConfig {

    private static final String TAG = "SystemConfig";
    /**
     * Holds the object taken from data.configuration of the reply; used by getSystemConfig and
     * getLocalSystemConfig.
     */
    private static final String SYSTEM_CONFIG_FILE = "system_config.json";
    /**
     * Holds the whole data object of the other endpoint's reply; used by getStarMateSystemConfig
     * and getStarMateLocalSystemConfig.
     */
    private static final String OLD_SYSTEM_CONFIG_FILE = "old_system_config.json";
    /**
     * Freshness window in milliseconds, 10 × 60 × 1000 = 600000, measured against the file's
     * last-modified time.
     */
    private static final int ALIVE_TIME = 10 * 60 * 1000;
    /**
     * Soft references let the parsed JSON be dropped under memory pressure, so every reader checks
     * get() for null and re-reads the file when it has been cleared.
     */
    private static SoftReference<JSONObject> sSystemConfig;
    private static SoftReference<JSONObject> sOldSystemConfig;

    /**
     * Each path names nested keys ending at an array of objects with id and val fields, handed to
     * Utils.getArrayFromConfiguration.
     */
    public static final String[] CUSTOMER_STATE = {"customer_info", "status", "list"};
    public static final String[] CUSTOMER_REQUIREMENT = {"customer_info", "requirement", "list"};
    public static final String[] CUSTOMER_INTENT_GRADE = {"customer_info", "intent_grade", "list"};
    public static final String[] CUSTOMER_CHANNEL = {"customer_detail", "channel", "list"};
    public static final String[] CUSTOMER_FOLLOW_TYPE = {"customer_detail", "follow_type", "list"};
    public static final String[] CUSTOMER_PURPOSE = {"customer_detail", "purpose", "list"};
    public static final String[] CUSTOMER_PROPERTY = {"customer_detail", "property_type", "list"};
    public static final String[] CUSTOMER_DECORATION = {"customer_detail", "decoration", "list"};
    public static final String[] CUSTOMER_AGE = {"customer_detail", "age", "list"};
    public static final String[] CUSTOMER_JOB = {"customer_detail", "job", "list"};

    /**
     * Page size for list requests. It is 20 until a network answer supplies pagesize, and an
     * answer without that key resets it to 20.
     */
    public static int sPageSize = 20;

    public interface SystemConfigCallback {
        /**
         * fromcache is true when the answer came from memory or the fresh file. updated is false
         * for cache answers and for network answers that match the stored file.
         */
        void onCallback(JSONObject systemConfiguration, boolean fromcache, boolean updated);
    }

    /**
     * Returns null for a null configuration or when no array is found at path; otherwise returns
     * the id-to-val map in array order.
     */
    public static Map<String, String> getMap(JSONObject configuration, String[] path) {
        if (configuration == null)
            return null;

        JSONArray jsonArray = Utils.getArrayFromConfiguration(configuration, path);
        if (jsonArray == null)
            return null;

        return arrayToMap(jsonArray);
    }

    private static Map<String, String> arrayToMap(JSONArray jsonArray) {
        // LinkedHashMap keeps the array's order. A repeated id keeps its first position but takes
        // the later val.
        Map<String, String> map = new LinkedHashMap<>();
        JSONObject object;
        for (int i = 0; i < jsonArray.length(); i++) {
            object = jsonArray.optJSONObject(i);
            map.put(object.optString("id"), object.optString("val"));
        }
        return map;
    }

    /**
     * Scans the array in order and returns the val of the first entry whose id equals key, or null
     * when none matches; key must not be null.
     */
    public static String getValue(JSONObject configuration, String[] path, String key) {
        if (configuration == null)
            return null;

        JSONArray jsonArray = Utils.getArrayFromConfiguration(configuration, path);
        if (jsonArray == null)
            return null;

        JSONObject object;
        for (int i = 0; i < jsonArray.length(); i++) {
            object = jsonArray.optJSONObject(i);
            if (key.equals(object.optString("id")))
                return object.optString("val");
        }
        return null;
    }


    /**
     * A return of true means the callback has already run with cached data. False means a request
     * was sent and the callback will run when it completes, with null if no configuration is
     * available anywhere.
     */
    public static boolean getSystemConfig(final SystemConfigCallback callback) {
        Context context = StarMateAppReally.getApp();
        File file = context.getFileStreamPath(SYSTEM_CONFIG_FILE);
        // The cache is used only while the file is younger than ALIVE_TIME. A file written 9
        // minutes ago is served, while one from 11 minutes ago forces a network request even if
        // memory still holds a copy.
        if (file.exists() && System.currentTimeMillis() - file.lastModified() < ALIVE_TIME) {
            if (sSystemConfig != null) {
                JSONObject jsonObject = sSystemConfig.get();
                if (jsonObject != null) {
                    if (callback != null) {
                        callback.onCallback(jsonObject, true, false);
                    }
                    return true;
                }
            }
            // The memory copy was cleared or never set, so the file is parsed and cached again; an
            // empty file, or a read or parse error, falls through to the network.
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.openFileInput(SYSTEM_CONFIG_FILE)));
                String str;
                StringBuffer strBuffer = new StringBuffer();
                while ((str = bufferedReader.readLine()) != null) {
                    strBuffer.append(str);
                }
                bufferedReader.close();
                if (!TextUtils.isEmpty(strBuffer)) {
                    JSONObject jsonObject = new JSONObject(strBuffer.toString());
                    sSystemConfig = new SoftReference<>(jsonObject);
                    if (callback != null) {
                        callback.onCallback(jsonObject, true, false);
                    }
                    return true;
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        API api = new API();
        Network.requestSilently(api.getGetSystemConfiguration(), null, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                JSONObject jsonObject = null;
                // Starts true and is cleared only when the fetched configuration matches the
                // stored text, so errors and fallback answers report updated as true.
                boolean updated = true;
                if (error == null) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        jsonObject = data.optJSONObject("configuration");
                        if ( jsonObject != null) {
                            Context context = StarMateAppReally.getApp();
                            String str = null;
                            try {
                                // Reads the previous file contents for comparison; if the file is
                                // missing, str stays null and the comparison below treats the
                                // reply as changed.
                                BufferedReader bufferedReader = new BufferedReader(
                                        new InputStreamReader(context.openFileInput(SYSTEM_CONFIG_FILE)));
                                StringBuilder strBuffer = new StringBuilder();
                                String tmp;
                                while ((tmp = bufferedReader.readLine()) != null) {
                                    strBuffer.append(tmp);
                                }
                                bufferedReader.close();
                                str = strBuffer.toString();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Memory is refreshed before the comparison, so it holds the newest
                            // object whether or not the file changes.
                            sSystemConfig = new SoftReference<>(jsonObject);
                            // Compares the compact toString output as text. Identical content only
                            // renews the file timestamp, which restarts the ten-minute window
                            // without rewriting; any textual difference rewrites the file.
                            if (jsonObject.toString().equals(str)) {
                                updated = false;
                                context.getFileStreamPath(SYSTEM_CONFIG_FILE).setLastModified(System.currentTimeMillis());
                            } else {
                                try {
                                    BufferedWriter bufferedWriter = new BufferedWriter(
                                            new OutputStreamWriter(context.openFileOutput(SYSTEM_CONFIG_FILE, Context.MODE_PRIVATE)));
                                    bufferedWriter.write(jsonObject.toString());
                                    bufferedWriter.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // On a network error or a reply without data or configuration, this falls back to
                // getLocalSystemConfig, which can return a file older than ALIVE_TIME, or null.
                if (jsonObject == null) {
                    jsonObject = getLocalSystemConfig();
                }
                if (jsonObject != null) {
                    // Each network-path answer resets the shared page size, defaulting to 20 when
                    // the key is absent.
                    sPageSize = jsonObject.optInt("pagesize", 20);
                }
                if (callback != null) {
                    callback.onCallback(jsonObject, false, updated);
                }
            }
        });
        return false;
    }

    /**
     * Follows the same flow as getSystemConfig for the other endpoint, file and reference, except
     * that the whole data object is cached rather than a nested configuration.
     */
    public static boolean getStarMateSystemConfig(final SystemConfigCallback callback) {
        Context context = StarMateAppReally.getApp();
        File file = context.getFileStreamPath(OLD_SYSTEM_CONFIG_FILE);
        if (file.exists() && System.currentTimeMillis() - file.lastModified() < ALIVE_TIME) {
            if (sOldSystemConfig != null) {
                JSONObject jsonObject = sOldSystemConfig.get();
                if (jsonObject != null) {
                    if (callback != null) {
                        callback.onCallback(jsonObject, true, false);
                    }
                    return true;
                }
            }
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.openFileInput(OLD_SYSTEM_CONFIG_FILE)));
                String str;
                StringBuffer strBuffer = new StringBuffer();
                while ((str = bufferedReader.readLine()) != null) {
                    strBuffer.append(str);
                }
                bufferedReader.close();
                if (!TextUtils.isEmpty(strBuffer)) {
                    JSONObject jsonObject = new JSONObject(strBuffer.toString());
                    sOldSystemConfig = new SoftReference<>(jsonObject);
                    if (callback != null) {
                        callback.onCallback(jsonObject, true, false);
                    }
                    return true;
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        API api = new API();
        Network.requestSilently(api.getGET_SYSTEM_CONFIG(), null, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                JSONObject object = null;
                boolean isUpdated = true;

                if(error==null){
                    object = response.optJSONObject("data");
                    if(object!=null){
                        Context context = StarMateAppReally.getApp();
                        String str = null;
                        try {
                            BufferedReader bufferedReader = new BufferedReader(
                                    new InputStreamReader(context.openFileInput(OLD_SYSTEM_CONFIG_FILE)));
                            StringBuilder strBuffer = new StringBuilder();
                            String tmp;
                            while ((tmp = bufferedReader.readLine()) != null) {
                                strBuffer.append(tmp);
                            }
                            bufferedReader.close();
                            str = strBuffer.toString();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        sOldSystemConfig = new SoftReference<>(object);
                        // TextUtils.equals accepts the null str left by a missing file and reports
                        // a difference, so the file gets written.
                        if (TextUtils.equals(str, object.toString())) {
                            isUpdated = false;
                            context.getFileStreamPath(OLD_SYSTEM_CONFIG_FILE).setLastModified(System.currentTimeMillis());
                        } else {
                            try {
                                BufferedWriter bufferedWriter = new BufferedWriter(
                                        new OutputStreamWriter(context.openFileOutput(OLD_SYSTEM_CONFIG_FILE, Context.MODE_PRIVATE)));
                                bufferedWriter.write(object.toString());
                                bufferedWriter.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The fallback reads OLD_SYSTEM_CONFIG_FILE without checking its age.
                if (object == null) {
                    object = getStarMateLocalSystemConfig();
                }
                if (object != null) {
                    sPageSize = object.optInt("pagesize", 20);
                }
                if (callback != null) {
                    callback.onCallback(object, false, isUpdated);
                }
            }
        });
        return false;
    }
    /**
     * Returns the in-memory copy when present; otherwise parses the file without any freshness
     * check and caches the result. Returns null for an empty or missing file or for invalid JSON.
     */
    @Deprecated
    public static JSONObject getLocalSystemConfig() {
        if (sSystemConfig != null && sSystemConfig.get() != null) {
            return sSystemConfig.get();
        }
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(StarMateAppReally.getApp().openFileInput(SYSTEM_CONFIG_FILE)));
            String str;
            StringBuffer strBuffer = new StringBuffer();
            while ((str = bufferedReader.readLine()) != null) {
                strBuffer.append(str);
            }
            bufferedReader.close();
            if (!TextUtils.isEmpty(strBuffer)) {
                JSONObject jsonObject = new JSONObject(strBuffer.toString());
                sSystemConfig = new SoftReference<>(jsonObject);
                return jsonObject;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Mirrors getLocalSystemConfig for OLD_SYSTEM_CONFIG_FILE and sOldSystemConfig.
     */
    private static JSONObject getStarMateLocalSystemConfig() {
        if (sOldSystemConfig != null && sOldSystemConfig.get() != null) {
            return sOldSystemConfig.get();
        }
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(StarMateAppReally.getApp().openFileInput(OLD_SYSTEM_CONFIG_FILE)));
            String str;
            StringBuffer strBuffer = new StringBuffer();
            while ((str = bufferedReader.readLine()) != null) {
                strBuffer.append(str);
            }
            bufferedReader.close();
            if (!TextUtils.isEmpty(strBuffer)) {
                JSONObject jsonObject = new JSONObject(strBuffer.toString());
                sOldSystemConfig = new SoftReference<>(jsonObject);
                return jsonObject;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
