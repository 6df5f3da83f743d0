/*
 * Splits the width into equal swatches, one per colour, and tracks the selected index. A touch
 * maps its x to an index, redraws and tells the listener the picked colour.
 */
package com.brivivel.tools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of colour swatches. Touching or dragging over it picks the colour under the finger; the
 * picked swatch is marked with a dot whose diameter is the model width (the brush width).
 */
public class JColorBar extends View {

    public interface ColorsUpdateListener {
        void update(int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[]{Color.WHITE, Color.BLACK};
    private int selected;
    private float modelWidth = 10;
    private ColorsUpdateListener colorsUpdateListener;

    public JColorBar(Context context) {
        this(context, null);
    }

    public JColorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JColorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Reset so the index stays within the new array; the listener is not told.
        selected = 0;
        invalidate();
    }

    public void setColorsUpdateListener(ColorsUpdateListener listener) {
        this.colorsUpdateListener = listener;
    }

    public void setModelWidth(float modelWidth) {
        this.modelWidth = modelWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.length == 0) return;
        float w = getWidth() / (float) colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
        int c = colors[selected];
        // Picks a dot colour that contrasts with the swatch: white (sum 765) gets a black dot and
        // black (0) a white one. Mid grey at 128 each sums to 384 and still gets a white one.
        paint.setColor(Color.red(c) + Color.green(c) + Color.blue(c) > 384 ? Color.BLACK : Color.WHITE);
        // The dot never grows wider than the swatch or taller than the view.
        float r = Math.min(Math.min(modelWidth, w), getHeight()) / 2;
        canvas.drawCircle((selected + 0.5f) * w, getHeight() / 2f, r, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0) return false;
        // Maps x to a swatch: with 5 colours on 500px, x = 230 gives 230 * 5 / 500 = 2. The width
        // is kept at least 1, and the index is clamped so drags past either end stay on the end
        // swatches.
        int index = (int) (event.getX() * colors.length / Math.max(1, getWidth()));
        index = Math.max(0, Math.min(colors.length - 1, index));
        // The listener fires on every touch-down and otherwise only when the finger crosses into
        // another swatch.
        if (index != selected || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            selected = index;
            invalidate();
            if (colorsUpdateListener != null) colorsUpdateListener.update(colors[index]);
        }
        return true;
    }
}
