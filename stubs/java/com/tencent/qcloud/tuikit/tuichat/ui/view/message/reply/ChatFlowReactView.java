// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An empty layout in this stub, while TUIKit's view shows a message's reactions.
 */
public class ChatFlowReactView extends android.widget.LinearLayout {
    public ChatFlowReactView(Context context) { super(context); }

    public ChatFlowReactView(Context context, AttributeSet attrs) { super(context, attrs); }
}
