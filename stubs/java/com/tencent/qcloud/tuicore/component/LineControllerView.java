// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Empty here; the kit's row shows a name, a content text and an arrow or switch.
 */
public class LineControllerView extends android.widget.LinearLayout {
    public LineControllerView(Context context) { super(context); }

    public LineControllerView(Context context, AttributeSet attrs) { super(context, attrs); }
}
