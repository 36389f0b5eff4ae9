// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An empty View in this stub: it draws no index letters and reacts to no touch, unlike TUIKit's
 * IndexBar, which draws the letters and reports the one touched.
 */
public class IndexBar extends android.view.View {
    public IndexBar(Context context) { super(context); }

    public IndexBar(Context context, AttributeSet attrs) { super(context, attrs); }
}
