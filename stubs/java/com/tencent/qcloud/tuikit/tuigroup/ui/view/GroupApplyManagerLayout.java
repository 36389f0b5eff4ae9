// Stand-in for the TUIKit group module (com.tencent.qcloud.tuikit.tuigroup), which no registry serves.
package com.tencent.qcloud.tuikit.tuigroup.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class GroupApplyManagerLayout extends android.widget.LinearLayout {
    /**
     * The constructors only call super, so this is an empty LinearLayout, while TUIKit's layout
     * inflates its own views.
     */
    public GroupApplyManagerLayout(Context context) { super(context); }

    public GroupApplyManagerLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
