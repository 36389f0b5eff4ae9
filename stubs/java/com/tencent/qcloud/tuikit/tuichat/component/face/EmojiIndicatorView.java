// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows no page dots here, unlike the kit's indicator.
 */
public class EmojiIndicatorView extends android.widget.LinearLayout {
    public EmojiIndicatorView(Context context) { super(context); }

    public EmojiIndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }
}
