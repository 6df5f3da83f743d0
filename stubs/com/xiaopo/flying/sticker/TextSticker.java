/*
 * Stand-in for the sticker view library (com.xiaopo.flying:sticker, not served here): a sticker of text,
 * laid out centred in a box sized to the text when resizeText is called.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int maxWidth;
    private final float scaledDensity;
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(24 * scaledDensity);
        textPaint.setColor(Color.WHITE);
        maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        resizeText();
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public String getText() {
        return text;
    }

    /** The size, in sp, the text is drawn at (at most). */
    public TextSticker setMaxTextSize(float size) {
        textPaint.setTextSize(size * scaledDensity);
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    /**
     * Lays the text out again; the sticker takes the size of the laid-out text.
     */
    public TextSticker resizeText() {
        int width = (int) Math.min(maxWidth, Math.ceil(Layout.getDesiredWidth(text, textPaint)) + 1);
        layout = new StaticLayout(text, textPaint, Math.max(1, width), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return Math.max(1, layout.getHeight());
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }
}
