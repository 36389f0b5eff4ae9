/*
 * Draws a horizontally centred row of page markers, one per page, and animates them from pager
 * callbacks. onPageScrolled sets each marker's fraction, 0 for normal and 1 for selected. onDraw
 * turns that fraction into a blended colour and passes it to drawItem; subclasses override
 * drawItem to change the shape and slotWidth to change each marker's room. Drawing and taps both
 * use centerX, so a tap maps to the marker drawn nearest its down position.
 */
package com.lorlania.broker.view.indicator.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lorlania.broker.view.indicator.abs.IPagerNavigator;
import com.lorlania.broker.view.indicator.buildins.ArgbEvaluatorHolder;
import com.lorlania.broker.view.indicator.buildins.UIUtil;

/**
 * A centred row of dots, one per page; the current page's dot is larger and in the selected
 * colour, and the dots grow and shrink as the pages scroll. A tap on a dot reports its index.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    /** Told which dot was tapped. */
    public interface OnCircleClickListener {
        void onClick(int index);
    }

    /**
     * setCircleCount keeps this count and the length of mFractions equal. onDraw and
     * onPageScrolled index mFractions up to this count.
     */
    protected int mCircleCount;
    protected int mNormalCircleColor = 0xFFCCCCCC;
    protected int mSelectedCircleColor = 0xFF666666;
    protected final int mMinRadius;
    protected final int mMaxRadius;
    protected final int mCircleSpacing;
    /** Per dot, 0 for normal to 1 for selected. */
    protected float[] mFractions = new float[0];
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener mCircleClickListener;
    private float mDownX;

    public ScaleCircleNavigator(Context context) {
        super(context);
        // Radii and spacing are set here in pixels from 3dp, 4dp and 8dp, and cannot change later.
        mMinRadius = UIUtil.dip2px(context, 3);
        mMaxRadius = UIUtil.dip2px(context, 4);
        mCircleSpacing = UIUtil.dip2px(context, 8);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        mFractions = new float[count];
        if (count > 0) {
            // The first dot starts out selected until a scroll or selection event arrives.
            mFractions[0] = 1f;
        }
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    /** Width of dot i's slot. */
    protected float slotWidth() {
        return mMaxRadius * 2;
    }

    /** The x of dot i's centre. */
    protected float centerX(int i) {
        // Centres the whole row in the view's width. For example, 3 dots with slot 8 and spacing
        // 16 total 56. In a width of 100 the row starts at 22, so dot 1's centre is 22 + 24 + 4 =
        // 50.
        float total = mCircleCount * slotWidth() + Math.max(mCircleCount - 1, 0) * mCircleSpacing;
        float start = (getWidth() - total) / 2f;
        return start + i * (slotWidth() + mCircleSpacing) + slotWidth() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is all slots plus the gaps plus padding; resolveSize lets the parent's
        // spec limit it.
        int width = resolveSize((int) (mCircleCount * slotWidth() + Math.max(mCircleCount - 1, 0) * mCircleSpacing)
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The height fits the largest dot's diameter plus padding.
        int height = resolveSize(mMaxRadius * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setColor(ArgbEvaluatorHolder.eval(mFractions[i], mNormalCircleColor, mSelectedCircleColor));
            drawItem(canvas, i, centerX(i), cy, mFractions[i]);
        }
    }

    protected void drawItem(Canvas canvas, int index, float cx, float cy, float fraction) {
        canvas.drawCircle(cx, cy, mMinRadius + (mMaxRadius - mMinRadius) * fraction, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches get View's default handling.
        if (mCircleClickListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                // Claiming the down event makes sure the matching up event arrives here.
                return true;
            case MotionEvent.ACTION_UP:
                // Picks the dot whose centre is horizontally closest to the down position; the up
                // position is not used. Strict less-than keeps the lower index on a tie. With no
                // dots, nearest stays -1 and nothing is reported.
                int nearest = -1;
                float best = Float.MAX_VALUE;
                for (int i = 0; i < mCircleCount; i++) {
                    float d = Math.abs(centerX(i) - mDownX);
                    if (d < best) {
                        best = d;
                        nearest = i;
                    }
                }
                if (nearest >= 0) {
                    mCircleClickListener.onClick(nearest);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no dots, mFractions is empty and must not be indexed.
        if (mCircleCount == 0) {
            return;
        }
        for (int i = 0; i < mCircleCount; i++) {
            mFractions[i] = 0f;
        }
        // For example, with 4 dots, position 1 and offset 0.3, dot 1 gets 0.7 and dot 2 gets 0.3.
        // On the last dot next equals current, so that dot stays fully selected.
        int current = Math.min(Math.max(position, 0), mCircleCount - 1);
        int next = Math.min(current + 1, mCircleCount - 1);
        mFractions[current] = 1f - positionOffset;
        if (next != current) {
            mFractions[next] = positionOffset;
        } else {
            mFractions[current] = 1f;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mCircleCount == 0) {
            return;
        }
        // A selection is drawn as a scroll at rest on that page, so only that dot is set to 1.
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Only re-measures and redraws; the dot count changes only through setCircleCount.
        requestLayout();
        invalidate();
    }
}
