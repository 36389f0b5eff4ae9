// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.util;

import android.os.Build;

/** Device facts from android.os.Build. */
public class TUIBuild {
    private TUIBuild() {}

    public static String getBrand() { return Build.BRAND; }

    public static String getDevice() { return Build.DEVICE; }

    public static String getManufacturer() { return Build.MANUFACTURER; }
}
