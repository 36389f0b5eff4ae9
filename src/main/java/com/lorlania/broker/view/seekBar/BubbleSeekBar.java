/*
 * A horizontal seek bar drawn as a track, a played segment and a round thumb. mProgress is a float
 * kept between 0 and mMax. setProgress and ConfigBuilder.build set it from code and report
 * fromUser false. Touch events map the x position through trackTo and report fromUser true. During
 * a touch the listener hears onStartTrackingTouch on down, onProgressChanged on each down, move
 * and release, and then getProgressOnActionUp and getProgressOnFinally.
 */
package com.lorlania.broker.view.seekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The audio players' seek bar: a track, its played part and a thumb. Dragging the thumb changes
 * the progress (0 to max) and tells the listener, with fromUser true.
 */
public class BubbleSeekBar extends View {

    /** Told of progress changes; the touch start and release are optional. */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        default void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        }

        default void onStartTrackingTouch() {
        }

        /** Told last when a touch ends, after getProgressOnActionUp. */
        default void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        }
    }

    /** Changes the bar's range; {@link #build()} applies it. */
    public class ConfigBuilder {
        /**
         * Starts from the bar's current max, so calling build without max() keeps the range.
         */
        private float mMax = BubbleSeekBar.this.mMax;

        public float getMax() {
            return mMax;
        }

        public ConfigBuilder max(float max) {
            mMax = max;
            return this;
        }

        public void build() {
            // A negative max becomes 0. The current progress is then rounded and re-clamped
            // through setProgress, which tells the listener with fromUser false. For example,
            // progress 80.6 with a new max of 50 becomes 50.
            BubbleSeekBar.this.mMax = Math.max(mMax, 0f);
            setProgress(Math.round(mProgress));
        }
    }

    private float mMax = 100f;
    private float mProgress;
    private OnProgressChangedListener mListener;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPlayedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTrackHeight;
    private final float mThumbRadius;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 2dp track height and 7dp thumb radius, converted to pixels with the screen density.
        mTrackHeight = 2 * density;
        mThumbRadius = 7 * density;
        mTrackPaint.setColor(0xFFD8D8D8);
        mPlayedPaint.setColor(0xFF3E82F7);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    /** Nothing to correct: the bar reads touches relative to itself. */
    public void correctOffsetWhenContainerOnScrolling(boolean correct) {
    }

    public void correctOffsetWhenContainerOnScrolling() {
        correctOffsetWhenContainerOnScrolling(true);
    }

    /** Lets go of the listener when the player that owns the bar is released. */
    public void destory() {
        // Only clears the listener; later progress changes are reported to no one.
        mListener = null;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public OnProgressChangedListener getOnProgressChangedListener() {
        return mListener;
    }

    public int getProgress() {
        // Rounds the float progress to the nearest int, so 49.5 reads as 50.
        return Math.round(mProgress);
    }

    /** Sets the progress (kept within 0 to max); the listener is told with fromUser false. */
    public void setProgress(int progress) {
        // For example, with max 100, setProgress(150) stores 100 and setProgress(-5) stores 0.
        mProgress = Math.max(0f, Math.min(progress, mMax));
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), mProgress, false);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the thumb's diameter plus padding; the width is taken straight from the
        // spec's size whatever its mode.
        int height = resolveSize((int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * Both ends of the track are inset by the thumb radius so the thumb stays inside the view at 0
     * and at max.
     */
    private float left() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // A max of 0 would divide by zero, so the thumb sits at the left end instead.
        float fraction = mMax > 0 ? mProgress / mMax : 0f;
        float x = left() + (right() - left()) * fraction;
        canvas.drawRect(left(), cy - mTrackHeight / 2, right(), cy + mTrackHeight / 2, mTrackPaint);
        canvas.drawRect(left(), cy - mTrackHeight / 2, x, cy + mTrackHeight / 2, mPlayedPaint);
        canvas.drawCircle(x, cy, mThumbRadius, mPlayedPaint);
    }

    private void trackTo(float x) {
        float width = right() - left();
        // For example, with width 200, no padding and a thumb radius of 14, the track spans 14 to
        // 186. A touch at x 100 is half way, which gives progress 50 of 100. Touches past either
        // end are clamped, and a zero-width track gives 0.
        float fraction = width > 0 ? (x - left()) / width : 0f;
        mProgress = Math.max(0f, Math.min(fraction, 1f)) * mMax;
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), mProgress, true);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops ancestors from taking over the gesture while dragging; up and cancel hand
                // it back.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch();
                }
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Up and cancel both apply the last x before the final two callbacks report the
                // progress.
                trackTo(event.getX());
                if (mListener != null) {
                    mListener.getProgressOnActionUp(this, getProgress(), mProgress);
                    mListener.getProgressOnFinally(this, getProgress(), mProgress, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
