/*
 * Draws expanding, fading filled rings behind its children, driven by one looping animator.
 * startRippleAnimation creates the animator, whose updates store the progress and redraw, and
 * onDraw turns that progress into three staggered rings. stopRippleAnimation, also called on
 * detach, drops the animator, which is what switches drawing off.
 */
package com.lorlania.starmate.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Rings that spread from the centre and fade while it listens (the voice input button's halo).
 */
public class FSRippleLayout extends RelativeLayout {

    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000L;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Animation progress from 0 to 1 within one 3-second cycle.
     */
    private float mProgress;

    public FSRippleLayout(Context context) {
        this(context, null);
    }

    public FSRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RelativeLayout skips onDraw by default; without this no ring would be drawn. Rings
        // drawn in onDraw come before the children, so they sit beneath them.
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF4B7CFF);
    }

    public void startRippleAnimation() {
        // A running animator is kept, so repeated starts neither restart nor stack cycles.
        if (isRippleAnimationRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> {
            mProgress = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopRippleAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mProgress = 0f;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null animator means stopped, so nothing is drawn.
        if (mAnimator == null) {
            return;
        }
        // The largest ring fits the shorter side: in a 200x120 view it reaches 60.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Rings are a third of a cycle apart. At progress 0.5 they sit at 0.5, 0.83 and 0.17
            // of the radius with alphas 51, 17 and 85, so a ring fades as it grows.
            float p = (mProgress + (float) i / RIPPLE_COUNT) % 1f;
            mPaint.setAlpha((int) (255 * (1f - p) * 0.4f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endlessly repeating animator so it stops redrawing a detached view.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
