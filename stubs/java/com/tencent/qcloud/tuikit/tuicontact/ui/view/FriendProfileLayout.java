// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class FriendProfileLayout extends android.widget.LinearLayout {
    /**
     * Adds no children in this stub, unlike TUIKit's version, which inflates the profile page with
     * its action buttons.
     */
    public FriendProfileLayout(Context context) { super(context); }

    public FriendProfileLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
