/*
 * Builds a bottom-anchored, full-width dialog around a caller's view. It cannot be instantiated.
 * Utils.createBottomSlideDialog builds the same window but also closes on an outside touch.
 */
package com.lorlania.broker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class DialogUtil {

    private DialogUtil() {
    }

    /** A full-width menu at the bottom of the screen showing the view. */
    public static Dialog getMenuDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The WRAP_CONTENT height lets the view keep its own height. The window's setLayout below
        // sets the full width.
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent drawable replaces the default window frame, so the view's own
            // background and corners are what show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
