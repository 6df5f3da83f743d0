/*
 * Replaces ProgressBar's own drawing with a ring: onDraw never calls the superclass, draws a full
 * track circle, then an arc sweeping progress over max from the top. The radius comes from
 * setRadius or, when that is 0, from the view's size.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Determinate progress drawn as a ring: a faint track and an arc from 12 o'clock that sweeps
 * progress / max of the circle.
 */
public class CircleProgressView extends ProgressBar {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * 0 means the ring fills the view.
     */
    private int radius;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps progress and max meaningful; onDraw reads only these two values.
        setIndeterminate(false);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF4081"));
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the stroke is taken off so the stroke stays inside the view: a 100x80 view with an
        // 8px stroke gets r = 40 - 4 = 36.
        float r = radius > 0 ? radius : Math.min(cx, cy) - half;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        int max = getMax();
        if (max > 0) {
            // Angle -90 is 12 o'clock; progress 25 of max 100 sweeps 90 degrees, to 3 o'clock. A
            // max of 0 skips the arc and avoids dividing by zero.
            canvas.drawArc(oval, -90, 360f * getProgress() / max, false, progressPaint);
        }
    }
}
