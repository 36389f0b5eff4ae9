/*
 * Draws one rounded bar near the bottom of the view and moves it between titles as the pages
 * scroll. onPositionDataProvide stores the titles' PositionData. On each scroll, onPageScrolled
 * picks the current and next entries and works out their edges for the mode. It moves the left and
 * right edges with their own interpolators, blends the colour when colours are set, and
 * invalidates so onDraw paints the stored rectangle. Until the first scroll event the rectangle
 * stays empty.
 */
package com.lorlania.broker.view.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.lorlania.broker.view.indicator.buildins.ArgbEvaluatorHolder;
import com.lorlania.broker.view.indicator.buildins.UIUtil;
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.lorlania.broker.view.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line under the current title that slides to the next one while the pages scroll. Its width
 * follows {@link #getMode()}: the title's whole width, its text, or exactly {@link #getLineWidth()}.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    /**
     * The left and right edges each follow their own curve; when the two curves differ, the ends
     * move at different rates and the line's width changes mid-scroll.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Raises the line this many pixels above the bottom edge.
     */
    private float mYOffset;
    /**
     * Insets both ends in MATCH_EDGE and WRAP_CONTENT modes; EXACTLY mode ignores it.
     */
    private float mXOffset;
    private float mLineHeight;
    /**
     * Only EXACTLY mode reads this width.
     */
    private float mLineWidth;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * onPositionDataProvide keeps the caller's list itself, so later changes the caller makes to
     * it show up in the next scroll.
     */
    private List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * While this is empty, scrolling never changes the paint colour.
     */
    private List<Integer> mColors = new ArrayList<>();
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // Defaults of 3dp height and 10dp width, converted to pixels.
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * Left end of the line over one title for the current mode. For example, in WRAP_CONTENT with
     * content 40 to 120 and mXOffset 5, the line spans 45 to 115.
     */
    private float left(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentLeft + mXOffset;
            case MODE_EXACTLY:
                // Centred on the title's integer centre. For example, bounds 100 to 201 and a
                // width of 30 give 135 to 165.
                return d.horizontalCenter() - mLineWidth / 2;
            default:
                return d.mLeft + mXOffset;
        }
    }

    private float right(PositionData d) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return d.mContentRight - mXOffset;
            case MODE_EXACTLY:
                return d.horizontalCenter() + mLineWidth / 2;
            default:
                return d.mRight - mXOffset;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Until position data arrives there is nothing to place the line against.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (!mColors.isEmpty()) {
            // Colours repeat by page. With three colours, position 4 uses colour 1 and blends
            // toward colour 2 as positionOffset goes from 0 to 1; Math.abs keeps the index
            // non-negative.
            int current = mColors.get(Math.abs(position) % mColors.size());
            int next = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(positionOffset, current, next));
        }
        int last = mPositionDataList.size() - 1;
        // Both indexes are clamped into the list. On the last of 5 titles, position 4 makes next
        // index 4 too, so the line stays where it is.
        PositionData current = mPositionDataList.get(Math.min(Math.max(position, 0), last));
        PositionData next = mPositionDataList.get(Math.min(Math.max(position + 1, 0), last));
        float leftX = left(current);
        float rightX = right(current);
        // Each edge moves from the current title toward the next. For example, left 20 to 120 at
        // offset 0.5 with a linear curve gives 70.
        mLineRect.left = leftX + (left(next) - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (right(next) - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The line sits at the bottom, lifted by mYOffset. For example, height 60, line height 9
        // and offset 3 give top 48 and bottom 57.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        // onDraw only paints mLineRect, so the new bounds show only after this redraw.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }


    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // Any value other than the three MODE constants is rejected with an exception.
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // A null interpolator falls back to linear, so onPageScrolled always has a curve to call.
        mStartInterpolator = startInterpolator != null ? startInterpolator : new LinearInterpolator();
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator != null ? endInterpolator : new LinearInterpolator();
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }



    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }


    /** The line's colours, one per page in turn; blended while scrolling between pages. */
    public void setColors(Integer... colors) {
        // Copies the arguments into a new list. Calling with no colours empties it and stops the
        // colour blending.
        mColors = new ArrayList<>(Arrays.asList(colors));
    }
}
