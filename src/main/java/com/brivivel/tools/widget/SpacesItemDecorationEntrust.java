package com.brivivel.tools.widget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the spacing decorations (GridEntrust, SpacesItemDecoration): the gaps between items and, for a colour other than
 * 0, the divider drawn in them.
 */
public abstract class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {
    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }
}
