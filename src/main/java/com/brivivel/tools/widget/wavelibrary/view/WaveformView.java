package com.brivivel.tools.widget.wavelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Waveform area of the music cutter: the track's loudness over time, one vertical line per pixel
 * column around the centre line.
 */
public class WaveformView extends View {

    private final Paint centerPaint = new Paint();
    private final Paint linePaint = new Paint();
    /** The track's peaks from start to end, each 0..1. */
    private float[] peaks = new float[0];
    /** Half line heights in px, one per pixel column; made by recomputeHeights. */
    private float[] heights = new float[0];

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerPaint.setColor(Color.parseColor("#66FFFFFF"));
        centerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.parseColor("#FFA3F43D"));
    }

    public void setPeaks(float[] peaks) {
        this.peaks = peaks;
    }

    /**
     * Spreads the peaks over the view's width and scales them to its height, less a 4 dp margin
     * at the given screen density.
     */
    public void recomputeHeights(float density) {
        centerPaint.setStrokeWidth(density);
        int width = Math.max(getWidth(), 1);
        float half = Math.max(getHeight() / 2f - 4 * density, density);
        heights = new float[width];
        for (int x = 0; x < width && peaks.length > 0; x++) {
            heights[x] = Math.max(peaks[(int) ((long) x * peaks.length / width)] * half, density / 2);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        recomputeHeights(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        canvas.drawLine(0, center, getWidth(), center, centerPaint);
        for (int x = 0; x < heights.length; x++) {
            canvas.drawLine(x, center - heights[x], x, center + heights[x], linePaint);
        }
    }
}
