// Stand-in for the TUIKit core module (com.tencent.qcloud.tuicore), which no registry serves.
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Combines no member avatars here, unlike the kit's view.
 */
public class SynthesizedImageView extends ShadeImageView {
    public SynthesizedImageView(Context context) { super(context); }

    public SynthesizedImageView(Context context, AttributeSet attrs) { super(context, attrs); }
}
