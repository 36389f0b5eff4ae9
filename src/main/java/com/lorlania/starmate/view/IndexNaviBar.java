/*
 * Vertical index bar that fills itself with one equally tall TextView per string passed to
 * setIndices, replacing any earlier entries. The font size starts at 14sp and drops for long lists
 * on shorter screens, as measured by getScreenHeight.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;

/**
 * @Description: (索引栏)
 */

public class IndexNaviBar extends LinearLayout {

    public int getScreenHeight() {

        // Reads the default display height in pixels through the application context rather than
        // this view's own context.
        WindowManager wm = (WindowManager) StarMateAppReally.getContext().getSystemService(
                Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();
        return screenHeight;
    }

    public IndexNaviBar(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public IndexNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setIndices(String[] mIndices) {
        removeAllViews();

        // Horizontal padding of 5dp converted to pixels, for example 15px at density 3.
        int mTxtPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());

        float size = 14;

        int count = mIndices == null ? 0 : mIndices.length;

        // 索引较多时按屏幕高度缩小字号
        if (getScreenHeight() < 900 && count >= 23) {
            size = 11;
        } else if (getScreenHeight() >= 900 && getScreenHeight() < 1000 && count >= 23) {
            size = 12;
        } else if (getScreenHeight() >= 1000 && getScreenHeight() < 1100 && count >= 23) {
            size = 13;
        }

        if (mIndices != null) {
            for (String indice : mIndices) {
                TextView text = new TextView(getContext());
                text.setText(indice);
                text.setTextSize(size);
                // At most three ems wide, with longer labels ellipsized at the end.
                text.setMaxEms(3);
                text.setTextColor(getResources().getColor(R.color.blue));
                text.setEllipsize(TextUtils.TruncateAt.END);
                text.setPadding(mTxtPadding, 0, mTxtPadding, 0);
                // Zero height with weight 1 splits the bar's height evenly among the entries.
                addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            }
        }
    }
}
