package com.brivivel.tools.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable between the video slots of the side-by-side screen: to the right of
 * each slot in a horizontal list, below each slot in a vertical list, and in a two-column grid to
 * the right of the left column and below the first row (type 5: the two slots on top; type 6: the
 * full-width slot on top).
 */
public class HorizontalTwoItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private Drawable divider;
    private int type;

    public HorizontalTwoItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (divider == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanSize() == 1 && params.getSpanIndex() == 0) {
                outRect.right = divider.getIntrinsicWidth();
            }
            if (type == 5 ? position < 2 : position == 0) {
                outRect.bottom = divider.getIntrinsicHeight();
            }
        } else if (position < state.getItemCount() - 1) {
            if (orientation == HORIZONTAL) {
                outRect.right = divider.getIntrinsicWidth();
            } else {
                outRect.bottom = divider.getIntrinsicHeight();
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = manager.getRightDecorationWidth(child);
            int bottom = manager.getBottomDecorationHeight(child);
            if (right > 0) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + right, child.getBottom() + bottom);
                divider.draw(c);
            }
            if (bottom > 0) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + right, child.getBottom() + bottom);
                divider.draw(c);
            }
        }
    }
}
