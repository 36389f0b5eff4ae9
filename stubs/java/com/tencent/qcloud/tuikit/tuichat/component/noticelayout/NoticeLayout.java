// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.component.noticelayout;

import android.content.Context;
import android.util.AttributeSet;

public class NoticeLayout extends android.widget.LinearLayout {
    public NoticeLayout(Context context) { super(context); }

    public NoticeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
