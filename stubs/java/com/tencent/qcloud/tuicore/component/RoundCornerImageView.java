// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Corners stay square here; the kit's view rounds them.
 */
public class RoundCornerImageView extends android.widget.ImageView {
    public RoundCornerImageView(Context context) { super(context); }

    public RoundCornerImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
