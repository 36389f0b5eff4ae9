// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class FoldedConversationLayout extends android.widget.LinearLayout {
    public FoldedConversationLayout(Context context) { super(context); }

    public FoldedConversationLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
