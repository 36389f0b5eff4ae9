/*
 * Draws a white filled shape whose top edge is a quadratic curve that can be moved by calling
 * changeArc. The curve runs from the left edge to the right edge at height h * factor, with its
 * control point at (w/2, -h), and a rectangle fills the area from that height down to the bottom.
 * With the default factor 1.0 and h = 100, the ends sit at y = 100 and the midpoint of the curve
 * reaches 0.25*100 + 0.5*(-100) + 0.25*100 = 0, the top edge.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FSArcView extends View {
    private float factor = 1.0f;
    private Paint paint;
    private Path path;
    private RectF rectF;

    public FSArcView(Context context) {
        this(context, null);
    }

    public FSArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FSArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rectF = new RectF();
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Stores the new factor and requests a redraw; the value is used as a fraction of the view
     * height.
     */
    public void changeArc(float currentY) {
        factor = currentY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The shared Path is reset on each draw so that earlier curves do not build up.
        path.reset();
        path.moveTo(0, h * factor);
        path.quadTo(w >> 1, -h, w, h * factor);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawRect(0, h * factor, w, h, paint);


    }
}
