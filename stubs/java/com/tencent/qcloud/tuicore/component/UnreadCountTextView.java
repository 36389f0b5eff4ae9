// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Draws no badge here; the kit's view paints the count on a round badge.
 */
public class UnreadCountTextView extends android.widget.TextView {
    public UnreadCountTextView(Context context) { super(context); }

    public UnreadCountTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
