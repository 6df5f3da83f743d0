/*
 * Draws the latest buffer handed to setWaveData. onDraw samples 64 evenly spaced bytes and turns
 * each byte's magnitude into a height from the centre line. Each height is drawn upward as a
 * filled bar, downward as a joined line, or both, as the two styles from setStyle choose. The
 * buffer reference is the only state shared between the caller's thread and drawing.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live audio levels from the recorder: the latest data drawn as lumps above the centre line and
 * as a wave below it, each half in the style it was given.
 */
public class AudioView extends View {

    public enum ShowStyle {
        /** bars */
        STYLE_HOLLOW_LUMP,
        /** polyline */
        STYLE_WAVE,
        /** bars and polyline */
        STYLE_ALL,
        STYLE_NOTHING
    }

    private static final int LUMP_COUNT = 64;
    private final Paint lumpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShowStyle upShowStyle = ShowStyle.STYLE_HOLLOW_LUMP;
    private ShowStyle downShowStyle = ShowStyle.STYLE_WAVE;
    private byte[] waveData;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lumpPaint.setColor(Color.parseColor("#FF4081"));
        wavePaint.setColor(Color.parseColor("#CCFFFFFF"));
        wavePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * The new styles are used only from the next redraw; nothing here requests one.
     */
    public void setStyle(ShowStyle upShowStyle, ShowStyle downShowStyle) {
        this.upShowStyle = upShowStyle;
        this.downShowStyle = downShowStyle;
    }

    /**
     * Keeps the data and redraws; may be called from the recorder's thread.
     */
    public void setWaveData(byte[] data) {
        this.waveData = data;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read once into a local so that a buffer swapped in from another thread mid-draw cannot
        // mix two buffers.
        byte[] data = waveData;
        if (data == null || data.length == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float step = getWidth() / (float) LUMP_COUNT;
        float prevX = 0, prevY = centerY;
        for (int i = 0; i < LUMP_COUNT; i++) {
            // Takes every (length/64)-th byte, so a 16-byte buffer repeats each byte 4 times. A
            // byte of -128 gives 128, the largest magnitude.
            int value = Math.abs((int) data[i * data.length / LUMP_COUNT]);
            // Scales to half the view: on a 200px-tall view a byte of -64 gives 64, so h = 100 *
            // 64 / 128 = 50px.
            float h = centerY * Math.min(value, 128) / 128f;
            float x = i * step;
            if (upShowStyle == ShowStyle.STYLE_HOLLOW_LUMP || upShowStyle == ShowStyle.STYLE_ALL) {
                canvas.drawRect(x + step / 4, centerY - h, x + step * 3 / 4, centerY, lumpPaint);
            }
            if (downShowStyle == ShowStyle.STYLE_WAVE || downShowStyle == ShowStyle.STYLE_ALL) {
                // The line starts at the left edge on the centre line and joins each bar's
                // midpoint below the centre.
                canvas.drawLine(prevX, prevY, x + step / 2, centerY + h, wavePaint);
                prevX = x + step / 2;
                prevY = centerY + h;
            }
        }
    }
}
