// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ContactLayout extends android.widget.LinearLayout {
    /**
     * Only calls super in this stub, so the layout stays empty, unlike TUIKit's ContactLayout,
     * which inflates its own title bar and contact list.
     */
    public ContactLayout(Context context) { super(context); }

    public ContactLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
