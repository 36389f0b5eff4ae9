/*
 * A dialog that shows a percentage bar, percent text and size text from dialog_progress, with no
 * title bar and a transparent background. The constructor runs init, so the views exist before any
 * setProgress or setTitle call.
 */
package com.lorlania.starmate.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlania.starmate.R;

public class ProgressDialog extends Dialog{
    ProgressBar mProgressBar;
    TextView mPercent;
    TextView mSize;

    public ProgressDialog(Context context) {
        this(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_progress);

        mProgressBar = (ProgressBar) findViewById(R.id.pb_process);
        // A max of 100 lets setProgress take a percent directly; for example, 42 fills the bar to
        // 42% and shows "42%".
        mProgressBar.setMax(100);
        mPercent = (TextView) findViewById(R.id.tv_percent);
        mSize = (TextView) findViewById(R.id.tv_size);
    }

    public void setProgress(int percent, String size) {
        mProgressBar.setProgress(percent);
        mPercent.setText(percent + "%");
        mSize.setText(size);
    }

    /**
     * This overload takes a String and sets the layout's own tv_title view; a call with a
     * CharSequence-typed argument still goes to Dialog's setTitle.
     */
    public void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);
    }
}
