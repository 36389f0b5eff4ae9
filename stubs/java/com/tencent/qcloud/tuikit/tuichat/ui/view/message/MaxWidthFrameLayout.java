// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This stub sets no width limit, unlike the kit's, which caps it.
 */
public class MaxWidthFrameLayout extends android.widget.FrameLayout {
    public MaxWidthFrameLayout(Context context) { super(context); }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
