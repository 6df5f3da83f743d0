/*
 * Turns the image another 90 degrees over 200 ms each time a click is performed, adding to
 * whatever rotation it already has. It then runs the normal click handling, so click listeners
 * still fire.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The circle menu's centre image; each click turns it a quarter turn.
 */
public class SrcMenu extends AppCompatImageView {

    public SrcMenu(Context context) {
        this(context, null);
    }

    public SrcMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrcMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        animate().rotationBy(90f).setDuration(200).start();
        return super.performClick();
    }
}
