/*
 * Holds two millisecond values inside the fixed range set at construction and maps them linearly
 * onto the view width for drawing and touch. A touch near either end picks that thumb, and drags
 * move it through the clamping setters. The listener hears the new pair on release, and also on
 * each move when notifyWhileDragging is set. The setters keep the thumbs at least minShootTime
 * apart.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The time range of one subtitle over the video's frame strip: the whole width stands for
 * absoluteMin..absoluteMax (ms), the selected range is drawn with a handle at each end that a
 * finger drags, and the subtitle's text is written inside it.
 */
public class RangeSeekBarView1 extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        /** action is the MotionEvent action: ACTION_UP (1) once the finger lifts. */
        void onRangeSeekBarValuesChanged(RangeSeekBarView1 bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMinValue;
    private final long absoluteMaxValue;
    private long selectedMinValue;
    private long selectedMaxValue;
    private long startTime;
    private long endTime;
    public String mContentText = "";
    private long minShootTime;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener listener;
    private Thumb pressedThumb;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBarView1(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        // Forces a span of at least 1 ms so valueToX never divides by zero: with min 0, a max of 0
        // becomes 1.
        this.absoluteMaxValue = Math.max(absoluteMaxValue, absoluteMinValue + 1);
        this.selectedMinValue = absoluteMinValue;
        // A new bar starts with the whole range selected.
        this.selectedMaxValue = this.absoluteMaxValue;
        density = context.getResources().getDisplayMetrics().density;
    }

    public long getSelectedMinValue() {
        return selectedMinValue;
    }

    public void setSelectedMinValue(long value) {
        // Clamped below by the absolute minimum and above by the max thumb less minShootTime. With
        // max 5000 and minShootTime 1000, a value of 4500 becomes 4000. If that upper limit falls
        // below absoluteMinValue, absoluteMinValue wins.
        selectedMinValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue - minShootTime));
        invalidate();
    }

    public long getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public void setSelectedMaxValue(long value) {
        // Mirrors the min setter: never above absoluteMaxValue and at least minShootTime past the
        // min thumb, with the absolute bound winning on conflict.
        selectedMaxValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue + minShootTime));
        invalidate();
    }

    /** The range's start and end (ms) as last reported to the listener. */
    public void setStartEndTime(long start, long end) {
        startTime = start;
        endTime = end;
        invalidate();
    }

    /** The shortest range (ms) the thumbs leave between them. */
    public void setMinShootTime(long minShootTime) {
        // Defaults to 0 and takes effect on the next setter call, not on values already held.
        this.minShootTime = minShootTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setContentText(String text) {
        mContentText = text == null ? "" : text;
        invalidate();
    }

    public void updateContentText(String text) {
        setContentText(text);
    }

    private float valueToX(long value) {
        // Linear map: over 0..10000 ms on a 1000px view, 2500 ms sits at x = 250.
        return getWidth() * (float) (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
    }

    private long xToValue(float x) {
        // Clamps to the view, guards against a zero width and truncates toward the minimum.
        float fraction = Math.max(0f, Math.min(1f, x / Math.max(1, getWidth())));
        return absoluteMinValue + (long) (fraction * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fills the offered width whatever the spec mode, and fixes the height at 40dp.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (40 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = valueToX(selectedMinValue);
        float right = valueToX(selectedMaxValue);
        float handle = 8 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99108155);
        canvas.drawRect(new RectF(left, 0, right, getHeight()), paint);
        paint.setColor(Color.WHITE);
        // Handles are drawn inside the range: the min handle extends right from its value and the
        // max handle extends left from its value.
        canvas.drawRect(new RectF(left, 0, left + handle, getHeight()), paint);
        canvas.drawRect(new RectF(right - handle, 0, right, getHeight()), paint);
        paint.setTextSize(12 * density);
        // The text starts just past the min handle, with its baseline a little below the centre.
        canvas.drawText(mContentText, left + handle + 2 * density, getHeight() / 2f + 4 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(event.getX() - valueToX(selectedMinValue));
                float toMax = Math.abs(event.getX() - valueToX(selectedMaxValue));
                // Touches more than 24dp from both thumbs are declined, and the rest of that
                // gesture is not delivered here.
                if (Math.min(toMin, toMax) > 24 * density) {
                    return false;
                }
                // On a tie, as when both thumbs sit at the same x, the min thumb is taken.
                pressedThumb = toMin <= toMax ? Thumb.MIN : Thumb.MAX;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    move(event.getX());
                    if (notifyWhileDragging) {
                        notifyChange(MotionEvent.ACTION_MOVE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is finished like a lift and reported as ACTION_UP.
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    move(event.getX());
                    notifyChange(MotionEvent.ACTION_UP);
                    // Cleared only after notifying, so the listener still learns which thumb
                    // moved.
                    pressedThumb = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float x) {
        if (pressedThumb == Thumb.MIN) {
            setSelectedMinValue(xToValue(x));
        } else {
            setSelectedMaxValue(xToValue(x));
        }
    }

    private void notifyChange(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue, action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
