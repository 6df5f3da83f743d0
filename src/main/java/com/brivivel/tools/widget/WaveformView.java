package com.brivivel.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Audio waveform of the music being trimmed, drawn as one vertical line per pixel around the
 * centre line; recomputeHeights rescales it for the screen density.
 */
public class WaveformView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint();
    private float density = 1f;
    /**
     * Line heights in dp, one per pixel column.
     */
    private int[] heights = new int[0];

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#FF4081"));
        centerPaint.setColor(Color.parseColor("#66FFFFFF"));
        density = getResources().getDisplayMetrics().density;
    }

    public void recomputeHeights(float density) {
        this.density = density;
        centerPaint.setStrokeWidth(density);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        canvas.drawLine(0, center, getWidth(), center, centerPaint);
        for (int x = 0; x < heights.length && x < getWidth(); x++) {
            float h = Math.min(center, heights[x] * density);
            canvas.drawLine(x, center - h, x, center + h, linePaint);
        }
    }
}
