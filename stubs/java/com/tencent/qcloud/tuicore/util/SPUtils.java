// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tuicore.TUIConfig;

import java.util.HashMap;
import java.util.Map;

/** Named SharedPreferences of the application. */
public class SPUtils {
    private static final Map<String, SPUtils> instances = new HashMap<>();

    private final SharedPreferences preferences;

    private SPUtils(SharedPreferences preferences) { this.preferences = preferences; }

    public static synchronized SPUtils getInstance(String name) {
        SPUtils sp = instances.get(name);
        if (sp == null) {
            sp = new SPUtils(TUIConfig.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            instances.put(name, sp);
        }
        return sp;
    }

    public void put(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }

    public boolean getBoolean(String key, boolean defaultValue) { return preferences.getBoolean(key, defaultValue); }
}
