// Stands in for CameraView (com.google.android.cameraview): a camera preview. There is no camera here: the view shows
// a dark preview area.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }
}
