// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

public class ShadeImageView extends android.widget.ImageView {
    public ShadeImageView(Context context) { super(context); }

    public ShadeImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
