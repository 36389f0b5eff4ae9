/*
 * Draws several phase-shifted sine waves that redraw themselves every frame while running.
 * setWaveHeight sets the level and restarts the loop, stop flattens it, and the other setters only
 * change fields that the next frame reads. onDraw builds each wave from points every 4 pixels and
 * schedules the following frame itself.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sine waves that move across the view while the voice input listens; their height follows the
 * volume given with {@link #setWaveHeight(float)} (0 to 1 of half the view's height), and falls
 * back to {@link #setDefWaveH(float)} when there is none.
 */
public class FSSiriView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Number of waves drawn. Each further wave is lower, so 4 waves reach 1, 0.75, 0.5 and 0.25 of
     * the amplitude.
     */
    private int mWaveAmount = 4;
    /**
     * Added to the phase after each frame, in radians per frame.
     */
    private float mWaveSpeed = 0.1f;
    /**
     * Shifts the sampling point along the wave, in pixels.
     */
    private float mWaveOffsetX;
    private float mWaveHeight;
    private float mDefWaveH;
    private boolean mRunning = true;
    private float mPhase;

    public FSSiriView(Context context) {
        this(context, null);
    }

    public FSSiriView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF4B7CFF);
    }

    public void setWaveColor(int color) {
        mPaint.setColor(color);
    }

    public void setWaveWidth(float width) {
        mPaint.setStrokeWidth(width);
    }

    public void setWaveOffsetX(float offsetX) {
        mWaveOffsetX = offsetX;
    }

    public void setWaveAmount(int amount) {
        // At least one wave, which also keeps the division in onDraw off zero.
        mWaveAmount = Math.max(amount, 1);
    }

    public void setWaveSpeed(float speed) {
        mWaveSpeed = speed;
    }

    public void setDefWaveH(float height) {
        mDefWaveH = height;
    }

    public void setWaveHeight(float height) {
        // Clamped to 0..1: 1.4 becomes 1, and -0.2 becomes 0, which makes onDraw use the default
        // height.
        mWaveHeight = Math.max(0f, Math.min(height, 1f));
        mRunning = true;
        invalidate();
    }

    /** Stops the waves; they lie flat until a new height comes. */
    public void stop() {
        mRunning = false;
        mWaveHeight = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float midY = getHeight() / 2f;
        // With a view 100px tall and a level of 0.6, the amplitude is 30px; a level of 0 falls
        // back to mDefWaveH.
        float amplitude = (mWaveHeight > 0f ? mWaveHeight : mDefWaveH) * midY;
        // Returning before postInvalidateOnAnimation ends the frame loop until setWaveHeight calls
        // invalidate again.
        if (!mRunning) {
            canvas.drawLine(0, midY, getWidth(), midY, mPaint);
            return;
        }
        for (int w = 0; w < mWaveAmount; w++) {
            float scale = 1f - (float) w / mWaveAmount;
            mPath.reset();
            for (int x = 0; x <= getWidth(); x += 4) {
                // 1.5 full periods span the view's width; Math.max guards against a width of 0.
                double t = (x + mWaveOffsetX) / (double) Math.max(getWidth(), 1) * 2 * Math.PI * 1.5;
                // the envelope keeps both ends flat
                double envelope = Math.sin(Math.PI * x / Math.max(getWidth(), 1));
                // Each wave is shifted by its index in radians, so the waves cross instead of
                // overlapping.
                float y = (float) (midY + amplitude * scale * envelope * Math.sin(t + mPhase + w));
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        mPhase += mWaveSpeed;
        // Requests the next frame, so the waves keep moving as long as mRunning stays true, even
        // at zero amplitude.
        postInvalidateOnAnimation();
    }
}
