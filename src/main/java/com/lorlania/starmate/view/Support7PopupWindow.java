/*
 * Before showing as a drop-down, shrinks a MATCH_PARENT popup to the distance between the anchor's
 * visible bottom and the bottom of the screen, then shows it as usual.
 */
package com.lorlania.starmate.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup shown under its anchor: on Android 7 and later a full-height popup would cover the
 * anchor, so its height is cut to the space below it.
 */
public class Support7PopupWindow extends PopupWindow {

    public Support7PopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        Rect visible = new Rect();
        anchor.getGlobalVisibleRect(visible);
        // Screen height minus the anchor's visible bottom in global coordinates, e.g. 1920 - 400 =
        // 1520 px. A popup with a fixed height, or an anchor reaching the screen's bottom, is left
        // unchanged.
        int below = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
        if (below > 0 && getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
            setHeight(below);
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
