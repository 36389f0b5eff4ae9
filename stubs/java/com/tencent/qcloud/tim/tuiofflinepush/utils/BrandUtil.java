// Stand-in for the TUIKit offline push module (com.tencent.qcloud.tim.tuiofflinepush), which no registry serves: vendor push services are not reached.
package com.tencent.qcloud.tim.tuiofflinepush.utils;

import android.os.Build;

/** Which vendor push channel the device's maker has. */
public class BrandUtil {
    public static final int BRAND_OTHER = 0;
    public static final int BRAND_XIAOMI = 1;
    public static final int BRAND_HUAWEI = 2;
    public static final int BRAND_MEIZU = 3;
    public static final int BRAND_OPPO = 4;
    public static final int BRAND_VIVO = 5;
    public static final int BRAND_HONOR = 6;

    private BrandUtil() {}

    public static int getInstanceType() {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        if (maker.contains("xiaomi") || maker.contains("redmi")) return BRAND_XIAOMI;
        if (maker.contains("honor")) return BRAND_HONOR;
        if (maker.contains("huawei")) return BRAND_HUAWEI;
        if (maker.contains("meizu")) return BRAND_MEIZU;
        if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) return BRAND_OPPO;
        if (maker.contains("vivo")) return BRAND_VIVO;
        return BRAND_OTHER;
    }
}
