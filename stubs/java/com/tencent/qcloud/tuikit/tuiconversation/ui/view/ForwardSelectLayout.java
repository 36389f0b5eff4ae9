// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ForwardSelectLayout extends android.widget.LinearLayout {
    public ForwardSelectLayout(Context context) { super(context); }

    public ForwardSelectLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
