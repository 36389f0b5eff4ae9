/*
 * Builds the app's dialogs. createDialog is the shared base: it wraps an inflated view in a Dialog
 * with a transparent background that does not close on outside touches. The two text-warning
 * builders inflate the same dialog_text_warning layout. One hands its four text views to a caller
 * callback; the other fills them as a single-button error message. The chart-option dialog uses
 * its own layout, is stretched to screen width and closes when tapped outside.
 */
package com.lorlania.starmate.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.R;

public class DialogUtils {
	public static Dialog createTextWarningDialog(Activity activity,
			final TextWarningCallback textWarningCallback) {
		View view = View.inflate(activity, R.layout.dialog_text_warning, null);

		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
		TextView tv_right = (TextView) view.findViewById(R.id.tv_right);

		// The dialog is created only after this callback returns, so the callback gets no Dialog
		// it could dismiss from the listeners it sets.
		textWarningCallback.setView(tv_title, tv_desc, tv_left, tv_right);

		return createDialog(activity, view);
	}

	/**
	 * Implemented by callers to fill the title, the description and the two buttons of the warning
	 * layout.
	 */
	public interface TextWarningCallback {
		public void setView(TextView tv_title, TextView tv_desc,
				TextView tv_left, TextView tv_right);
	}

    public static Dialog createDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, R.style.dialog);
        // Touches outside the window do not close the dialog; the back key is not governed by this
        // flag.
        dialog.setCanceledOnTouchOutside(false);

        Window win = dialog.getWindow();
        // A transparent window background lets the layout's own shape show instead of the theme's
        // frame.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);

        return dialog;
    }

    public static Dialog createChartOptionDialog(Activity activity) {

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_chart_option);

        View root = dialog.findViewById(R.id.ll_root);
        // The root's existing layout params are edited in place so the option panel spans the full
        // screen width in pixels.
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = Utils.getScreenWidth();

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    public static Dialog createErrorMsgDialog(Activity activity, String msg) {
        View view = View.inflate(activity, R.layout.dialog_text_warning, null);

        final Dialog dialog = createDialog(activity, view);

        // The dialog is shown before its views are filled; text and listener set afterwards on the
        // same inflated view still apply, and the caller receives a dialog already on screen.
        dialog.show();

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);

        // Hiding the divider and the left button leaves only the right button, whose listener just
        // dismisses the dialog.
        view.findViewById(R.id.v_line).setVisibility(View.GONE);

        tv_left.setVisibility(View.GONE);
        tv_desc.setText(msg);

        tv_right.setText("我知道了");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
