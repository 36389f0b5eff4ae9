/*
 * Caches the app's display metrics in static fields. The static initializer fills them once from
 * the application context, and any later init call fills them again. getStatusBarHeight finds the
 * status bar height through the platform's internal dimension resource by reflection, caches it
 * and falls back to 25dp. dip2px converts using the cached density.
 */
package com.lorlania.starmate.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lorlania.starmate.StarMateAppReally;

import java.lang.reflect.Field;

public class ScreenUtil {
    public static int screenMax;//长
    public static int screenMin;//短
    public static int screenWidth;//宽
    public static int screenHeight;//高
    public static float density;//密度因子
    public static float scaleDensity;//字体大小
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;
    public static int statusbarheight;
    public static int navbarheight;
    private static double RATIO = 0.85;
    public static int dialogWidth;

    static {
        // Runs on first use of the class. If the app object is null, the fields stay 0 and dip2px
        // returns 0 for any input.
        init(StarMateAppReally.getApp());
    }

    public static void init(Context context) {
        if (context == null)
            return;

        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        ScreenUtil.screenWidth = dm.widthPixels;
        ScreenUtil.screenHeight = dm.heightPixels;
        // screenMin is the shorter side; for example, 1080x1920 gives 1080.
        ScreenUtil.screenMin = ScreenUtil.screenWidth > ScreenUtil.screenHeight ? ScreenUtil.screenHeight : ScreenUtil.screenWidth;
        ScreenUtil.density = dm.density;
        ScreenUtil.scaleDensity = dm.scaledDensity;
        ScreenUtil.xdpi = dm.xdpi;
        ScreenUtil.ydpi = dm.ydpi;
        ScreenUtil.densityDpi = dm.densityDpi;
    }

    public static int getStatusBarHeight(Context context) {

        if (statusbarheight == 0) {
            try {
                // Reflection reads the internal dimen id. Any failure leaves the height at 0, so
                // the fallback below applies.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(obj);
                statusbarheight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fallback of 25dp; for example, density 3 gives 25*3+0.5, which truncates to 75px.
        if (statusbarheight == 0) {
            statusbarheight = dip2px(25);
        }
        return statusbarheight;
    }

    //dp 转换 px
    public static int dip2px( float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.625 gives 26.25+0.5, which truncates to 26.
        return (int) (dpValue * density + 0.5f);
    }
}
