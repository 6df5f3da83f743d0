/*
 * Keeps one crop rectangle in view coordinates and draws it as a white frame with everything
 * outside it darkened. Every size change resets the rectangle to the centre half of the view. A
 * touch near a corner resizes from that corner, one inside moves the whole frame, and any other
 * touch is declined. Moves and resizes are clamped to the view, and each side stays at least 48dp
 * long.
 */
package com.brivivel.tools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame over the playing video: dragging inside moves the frame, dragging near a corner
 * resizes it. getCropRect gives it in this view's pixels.
 */
public class CropVideoView extends View {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF rect = new RectF();
    private final float touchSlop;
    private final float minSize;
    /**
     * Index in the order top-left, top-right, bottom-left, bottom-right; -1 while moving the frame
     * or idle.
     */
    private int corner = -1;
    private float lastX, lastY;

    public CropVideoView(Context context) {
        this(context, null);
    }

    public CropVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(Color.parseColor("#80000000"));
    }

    public Rect getCropRect() {
        Rect out = new Rect();
        // Rounds each edge to the nearest whole pixel into a new Rect the caller may keep.
        rect.round(out);
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any resize, including the first layout, discards the user's frame.
        rect.set(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Four strips shade everything outside the frame: full width above and below it, and the
        // two sides between its top and bottom.
        canvas.drawRect(0, 0, getWidth(), rect.top, shadePaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shadePaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, shadePaint);
        canvas.drawRect(rect, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                float[][] corners = {{rect.left, rect.top}, {rect.right, rect.top}, {rect.left, rect.bottom}, {rect.right, rect.bottom}};
                for (int i = 0; i < 4; i++) {
                    // When the frame is so small that several corners lie within the slop, the
                    // last match wins.
                    if (Math.abs(x - corners[i][0]) < touchSlop && Math.abs(y - corners[i][1]) < touchSlop) corner = i;
                }
                // Returning false declines the gesture, so none of its later events arrive here.
                if (corner < 0 && !rect.contains(x, y)) return false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if (corner < 0) {
                    // Clamps the shift so the frame stays inside the view: with left at 10, a dx
                    // of -30 becomes -10.
                    dx = Math.max(-rect.left, Math.min(getWidth() - rect.right, dx));
                    dy = Math.max(-rect.top, Math.min(getHeight() - rect.bottom, dy));
                    rect.offset(dx, dy);
                } else {
                    // Corners 0 and 2 move the left edge and corners 1 and 3 the right. Each edge
                    // stops at the view bound and at minSize from the opposite edge.
                    if (corner == 0 || corner == 2) rect.left = Math.max(0, Math.min(rect.right - minSize, rect.left + dx));
                    else rect.right = Math.min(getWidth(), Math.max(rect.left + minSize, rect.right + dx));
                    if (corner < 2) rect.top = Math.max(0, Math.min(rect.bottom - minSize, rect.top + dy));
                    else rect.bottom = Math.min(getHeight(), Math.max(rect.top + minSize, rect.bottom + dy));
                }
                invalidate();
                break;
            default:
                corner = -1;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
