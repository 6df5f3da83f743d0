package com.brivivel.tools.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal frame strip of thumbnailsCount frames: space before the first and after
 * the last, so that each end can scroll to the strip's margin, and topBottom above and below.
 */
public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;
    private final int thumbnailsCount;
    private final int topBottom;

    public SpacesItemDecoration2(int space, int thumbnailsCount, int topBottom) {
        this.space = space;
        this.thumbnailsCount = thumbnailsCount;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(position == 0 ? space : 0, topBottom, position == thumbnailsCount - 1 ? space : 0, topBottom);
    }
}
