// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.component.camera.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows no camera preview here, unlike the kit's view.
 */
public class JCameraView extends android.widget.FrameLayout {
    public JCameraView(Context context) { super(context); }

    public JCameraView(Context context, AttributeSet attrs) { super(context, attrs); }
}
