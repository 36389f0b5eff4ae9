// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.component.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * No video playback control is added here.
 */
public class UIKitVideoView extends android.widget.VideoView {
    public UIKitVideoView(Context context) { super(context); }

    public UIKitVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
