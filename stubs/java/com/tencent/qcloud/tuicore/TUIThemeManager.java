// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.util.TypedValue;

/** Reads resources through the current theme. */
public class TUIThemeManager {
    private TUIThemeManager() {}

    /** The resource a theme attribute points at, or 0 when the theme does not set it. */
    public static int getAttrResId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrId, value, true) ? value.resourceId : 0;
    }
}
