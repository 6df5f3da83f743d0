package com.brivivel.tools.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the Mine menu grid: half of space on each side of an item, so two neighbours are
 * space apart, and topSpace above every item.
 */
public class MineMenuItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int topSpace;

    public MineMenuItemDecoration(int space, int topSpace) {
        this.space = space;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.top = topSpace;
    }
}
