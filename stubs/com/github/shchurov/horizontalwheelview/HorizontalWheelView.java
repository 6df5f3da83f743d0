/*
 * Stand-in for HorizontalWheelView (com.github.shchurov:horizontalwheelview, not served here): a
 * horizontal wheel of tick marks turned by dragging; one view width of drag is half a turn. The
 * angle is reported in radians to the Listener.
 */
package com.github.shchurov.horizontalwheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalWheelView extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    private static final int MARKS = 40;

    public static class Listener {
        public void onRotationChanged(double radians) {
        }

        public void onScrollStateChanged(int state) {
        }
    }

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Listener listener;
    private double radiansAngle;
    private float lastX;

    public HorizontalWheelView(Context context) {
        this(context, null);
    }

    public HorizontalWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours and mark sizes are fixed here, and none of the library's XML attributes
        // (colours, marks count, end lock and the like) are read from attrs.
        float density = getResources().getDisplayMetrics().density;
        markPaint.setStrokeWidth(density);
        markPaint.setColor(Color.parseColor("#FFBDBDBD"));
        cursorPaint.setStrokeWidth(2 * density);
        cursorPaint.setColor(Color.parseColor("#FFFF4081"));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public double getRadiansAngle() {
        return radiansAngle;
    }

    public double getDegreesAngle() {
        return Math.toDegrees(radiansAngle);
    }

    /**
     * The angle as a fraction of a whole turn (1.0 = 2π), negative when turned left.
     */
    public double getCompleteTurnFraction() {
        return radiansAngle / (2 * Math.PI);
    }

    public void setRadiansAngle(double radians) {
        radiansAngle = radians;
        invalidate();
        if (listener != null) listener.onRotationChanged(radians);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        double step = Math.PI / MARKS;
        double shift = radiansAngle % step;
        for (int i = -MARKS / 2; i <= MARKS / 2; i++) {
            double a = i * step - shift;
            if (a < -Math.PI / 2 || a > Math.PI / 2) continue;
            float x = (float) (w / 2 + Math.sin(a) * w / 2);
            float mh = (float) (h / 4 * Math.cos(a));
            canvas.drawLine(x, h / 2 - mh, x, h / 2 + mh, markPaint);
        }
        canvas.drawLine(w / 2, h / 8, w / 2, h * 7 / 8, cursorPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onScrollStateChanged(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                setRadiansAngle(radiansAngle - (event.getX() - lastX) / Math.max(1, getWidth()) * Math.PI);
                break;
            default:
                // Lifting the finger reports idle at once, with no fling. The library can fling
                // the wheel and report a settling state before it goes idle.
                if (listener != null) listener.onScrollStateChanged(SCROLL_STATE_IDLE);
                break;
        }
        lastX = event.getX();
        return true;
    }
}
