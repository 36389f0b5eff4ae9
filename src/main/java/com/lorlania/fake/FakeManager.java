/*
 * Registers the static fields of the API class that carry @Fake, keyed by each field's string
 * value, so that requests to those URLs can be served local bytes instead. A URL is looked up with
 * its query string removed, and the bytes come from the FakeData constant whose name equals the
 * matched field's name. The one instance is built through getInstance, and the field scan runs
 * only in its constructor. Every method shares the mFakeApis map, and updateFakeApi re-keys an
 * entry when a field's URL changes at runtime.
 */
package com.lorlania.fake;

import android.text.TextUtils;

import com.android.utils.DevLogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FakeManager {
    private static final String LOG_TAG = "FakeManager";
    private Field[] mCacheApiFields;
    private static FakeManager mInstance;
    /**
     * Maps URL text to the field that produced it; insertion order is kept, so updateFakeApi walks
     * keys in that order.
     */
    private LinkedHashMap<String, Field> mFakeApis = new LinkedHashMap<>();

    private FakeManager() {
        if (mCacheApiFields == null) {
            try {
                // API 类的全路径
                Class<?> zzClass = Class.forName("com.lorlania.starmate.API");
                // 将 API 所有的字段 转换成数组
                mCacheApiFields = zzClass.getDeclaredFields();
                int size = mCacheApiFields.length;
                Field field;
                for (int i = 0; i < size; i++) {
                    field = mCacheApiFields[i];
                    if (!field.isAccessible()) {
                        // Opens private constants so that the get(null) call below can read them.
                        field.setAccessible(true);
                    }
                    // 获取注解
                    Fake anno = field.getAnnotation(Fake.class);
                    if (anno != null) {
                        // 静态字段传递 null 即可
                        mFakeApis.put(field.get(null).toString(), field);
                    }
                }
                DevLogUtils.w(LOG_TAG, "init done!");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Locking on the class for every call makes concurrent first calls share a single instance.
     */
    public static FakeManager getInstance() {
        synchronized (FakeManager.class) {
            if (mInstance == null) {
                mInstance = new FakeManager();
            }
            return mInstance;
        }
    }

    public boolean checkIsFakeApi(String url) {
        String baseUrl = getBaseUrl(url);
        boolean check = mFakeApis.containsKey(baseUrl);
        DevLogUtils.w(LOG_TAG, "checkIsFakeApi: "+check+" - "+baseUrl);
        return check;
    }

    private String getBaseUrl(String url) {
        if (TextUtils.isEmpty(url))
            url = "";
        else {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
        }
        return url;
    }

    public byte[] getFakeData(String url) {
        String baseUrl = getBaseUrl(url);
        Field targel = mFakeApis.get(baseUrl);
        if (targel != null) {
            try {
                // The field name must match a FakeData constant exactly; otherwise valueOf throws
                // and the method returns null.
                FakeData data = FakeData.valueOf(targel.getName());
                return data.metaData;
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Does nothing unless the field is registered. The keys are copied first so that removing an
     * entry doesn't disturb iteration, and only the first matching key is replaced. The re-added
     * entry moves to the end of insertion order and overwrites any existing entry for newUrl.
     */
    public void updateFakeApi(Field field, String newUrl) {
        if (mFakeApis.size() > 0 && mFakeApis.containsValue(field)) {
            ArrayList<String> keyList = new ArrayList<>(mFakeApis.keySet());
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                if (mFakeApis.get(key).equals(field)) {
                    mFakeApis.remove(key);
                    mFakeApis.put(newUrl, field);
                    return;
                }
            }
        }
    }
}
