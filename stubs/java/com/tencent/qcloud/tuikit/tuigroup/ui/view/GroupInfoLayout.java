// Stand-in for the TUIKit group module (com.tencent.qcloud.tuikit.tuigroup), which no registry serves.
package com.tencent.qcloud.tuikit.tuigroup.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class GroupInfoLayout extends android.widget.LinearLayout {
    /**
     * The constructors only call super, so this is an empty LinearLayout, while TUIKit's layout
     * inflates its own views.
     */
    public GroupInfoLayout(Context context) { super(context); }

    public GroupInfoLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
