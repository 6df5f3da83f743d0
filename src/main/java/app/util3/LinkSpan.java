/*
 * A ClickableSpan that forwards each click to a View.OnClickListener and paints its text in one
 * fixed colour with the underline turned off.
 */
package app.util3;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable stretch of text in the given colour, without underline.
 */
public class LinkSpan extends ClickableSpan {

    private final int color;
    private final View.OnClickListener listener;

    public LinkSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // This replaces ClickableSpan's default look of link colour plus underline with the stored
        // colour and no underline.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
