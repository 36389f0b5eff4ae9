// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An empty layout in this stub, while TUIKit's view lists a message's replies.
 */
public class ReplyDetailsView extends android.widget.LinearLayout {
    public ReplyDetailsView(Context context) { super(context); }

    public ReplyDetailsView(Context context, AttributeSet attrs) { super(context, attrs); }
}
