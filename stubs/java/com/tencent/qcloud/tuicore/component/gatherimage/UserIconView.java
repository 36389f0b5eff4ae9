// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

public class UserIconView extends SynthesizedImageView {
    public UserIconView(Context context) { super(context); }

    public UserIconView(Context context, AttributeSet attrs) { super(context, attrs); }
}
