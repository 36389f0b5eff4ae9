/*
 * An ImageView that, given a width-to-height ratio, turns whichever dimension the parent leaves
 * open into an exact size derived from the fixed one, then hands measurement to ImageView. With
 * the default ratio of zero, or when both or neither dimension is exact, the specs pass through
 * unchanged.
 */
package com.lorlania.starmate.addhousesource.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {
    /**
     * Width divided by height; zero, the default, turns the adjustment off.
     */
    private float mRatio;

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next measure pass; this method does not request a layout itself.
     */
    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Example: ratio 1.5 and an exact width of 300 after padding give a height of (int)(300 /
        // 1.5 + 0.5) = 200; the added 0.5 rounds to the nearest pixel.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && mRatio != 0.0f) {
            /**
             * 宽已经确定: 宽
             * 高不确定:  高 = 宽 / 宽高比
             */
            int heightSize2 = (int)((float)(widthSize) / mRatio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize2, MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && mRatio != 0.0f) {
            /**
             * 高已经确定: 高
             * 宽不确定:  宽 = 高 * 宽高比
             */
            int widthSize2 = (int) ((float) heightSize * mRatio + 0.5f);
            // Example: an exact height of 200 with ratio 1.5 gives a width of (int)(200 * 1.5 +
            // 0.5) = 300.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
