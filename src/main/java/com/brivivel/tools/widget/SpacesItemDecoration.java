package com.brivivel.tools.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a vertical list: leftRight at both sides of each row and topBottom below it, where
 * the divider (a colour other than 0) is drawn. Usage:
 * recycleView.addItemDecoration(new SpacesItemDecoration(mLeftRight, mTopBottom, mColor));
 */
public class SpacesItemDecoration extends SpacesItemDecorationEntrust {

    public SpacesItemDecoration(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(leftRight, 0, leftRight, topBottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + topBottom);
            mDivider.draw(c);
        }
    }
}
