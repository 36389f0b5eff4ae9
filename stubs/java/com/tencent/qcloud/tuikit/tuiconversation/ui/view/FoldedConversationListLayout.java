// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class FoldedConversationListLayout extends androidx.recyclerview.widget.RecyclerView {
    public FoldedConversationListLayout(Context context) { super(context); }

    public FoldedConversationListLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
