package com.brivivel.tools.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even grid spacing from a column index. With isHasHead, adapter position 0 gets no offsets.
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private int   space;
    private int   spanCount;
    private boolean includeEdge;
    private boolean isHasHead;

    public GridSpacingItemDecoration2(int space, int spanCount, boolean includeEdge) {
        this.space = space;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration2(int space, int spanCount, boolean includeEdge, boolean isHasHead) {
        this.space = space;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        this.isHasHead = isHasHead;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildAdapterPosition(view);
        if (isHasHead) {
            if (childCount == 0) return;
            // The position is shifted by one before taking the column; with spanCount 3, positions
            // 1, 2, 3 give columns 2, 0, 1.
            childCount++;
            int column = childCount % spanCount; // item column
            if (includeEdge) {
                // Example, space 30 and spanCount 3: columns 0, 1, 2 get left/right 30/10, 20/20,
                // 10/30, so edges and gaps are all 30. Integer division truncates.
                outRect.left = space - column * space / spanCount; // space - column * ((1f / spanCount) * space)
                outRect.right = (column + 1) * space / spanCount; // (column + 1) * ((1f / spanCount) * space)
                // Only the first row gets top spacing; every row gets bottom.
                if (childCount < spanCount) {
                    outRect.top = space;
                }
                outRect.bottom = space; // item bottom
            } else {
                // Without edges: columns 0, 1, 2 get 0/20, 10/10, 20/0, so only inner gaps are 30.
                outRect.left = column * space / spanCount; // column * ((1f / spanCount) * space)
                outRect.right = space - (column + 1) * space / spanCount; // space - (column + 1) * ((1f / spanCount) * space)
                if (childCount >= spanCount) {
                    outRect.top = space; // item top
                }
            }
        } else {
            int column = childCount % spanCount; // item column
            if (includeEdge) {
                outRect.left = space - column * space / spanCount; // space - column * ((1f / spanCount) * space)
                outRect.right = (column + 1) * space / spanCount; // (column + 1) * ((1f / spanCount) * space)
                if (childCount < spanCount) {
                    outRect.top = space;
                }
                outRect.bottom = space; // item bottom
            } else {
                outRect.left = column * space / spanCount; // column * ((1f / spanCount) * space)
                outRect.right = space - (column + 1) * space / spanCount; // space - (column + 1) * ((1f / spanCount) * space)
                if (childCount >= spanCount) {
                    outRect.top = space; // item top
                }
            }
        }
    }
}
