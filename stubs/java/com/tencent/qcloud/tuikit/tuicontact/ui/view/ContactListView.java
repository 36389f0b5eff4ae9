// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ContactListView extends android.widget.LinearLayout {
    /**
     * Adds no children in this stub, unlike TUIKit's version, which inflates a scrolling contact
     * list with an index bar.
     */
    public ContactListView(Context context) { super(context); }

    public ContactListView(Context context, AttributeSet attrs) { super(context, attrs); }
}
