// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws no focus frame here, unlike the kit's view.
 */
public class FoucsView extends android.view.View {
    public FoucsView(Context context) { super(context); }

    public FoucsView(Context context, AttributeSet attrs) { super(context, attrs); }
}
