/*
 * A RelativeLayout with only the constructors for building it in code or inflating it from XML; it
 * adds no drawing, measuring or touch handling of its own.
 */
package com.lorlania.broker.activities.clipimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The avatar clipping screen's image area.
 */
public class ClipImageLayout extends RelativeLayout {

    public ClipImageLayout(Context context) {
        super(context);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
