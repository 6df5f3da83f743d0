/*
 * Spaces the items of a RecyclerView laid out by a GridLayoutManager and paints a divider in the
 * gaps. getItemOffsets sets each item's margins from the leftRight and topBottom sizes inherited
 * from SpacesItemDecorationEntrust. It splits the cross-axis spacing so that every inner gap and
 * both outer edges come out equal. onDraw reads those margins back from the layout manager to
 * place the divider strips. Both methods handle vertical and horizontal grids, with the horizontal
 * case swapping the roles of the two sizes, and both cast the layout manager to GridLayoutManager.
 */
package com.brivivel.tools.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @使用方法: recycleView.addItemDecoration(new GridEntrust(mLeftRight,mTopBottom,mColor));
 */

public class GridEntrust extends SpacesItemDecorationEntrust {
    /**
     * Hands the horizontal size, vertical size and color to the superclass, whose leftRight,
     * topBottom and mDivider fields the methods below use.
     */
    public GridEntrust(int mLeftRight, int mTopBottom, int mColor) {
        super(mLeftRight, mTopBottom, mColor);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager mGridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        //当前Item位置
        int pos = parent.getChildAdapterPosition(view);
        //一共几列
        int cols = mGridLayoutManager.getSpanCount();
        //orientation

        int orientation = mGridLayoutManager.getOrientation();
        //如果是VERTICAL_LIST
        if (orientation == OrientationHelper.VERTICAL) {
            // Only span group 0 gets a leading top margin, while every item gets a bottom margin,
            // so each gap between rows is exactly topBottom.
            boolean isFirstRow = mGridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, cols) == 0;
            if (isFirstRow) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            if (params.getSpanSize() == cols) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // An item's left and right margins always sum to (cols + 1) / cols * leftRight,
                // with the share moving from left to right as spanIndex grows. With cols 3 and
                // leftRight 30, index 0 gets 30/10, index 1 gets 20/20 and index 2 gets 10/30.
                // Both outer edges are then 30 and each inner gap is 10 + 20 = 30.
                outRect.left = (int) (((float) (cols - params.getSpanIndex()) / cols) * leftRight);
                outRect.right = (int) (((float) (cols + 1) / cols) * leftRight - outRect.left);
            }
        } else {
            // The same scheme turned sideways: the first column gets a leading left margin, and
            // topBottom is split across the spans.
            boolean isFirstRow = mGridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(pos, cols) == 0;
            if (isFirstRow) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (params.getSpanSize() == cols) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) (((float) (cols - params.getSpanIndex()) / cols) * topBottom);
                outRect.bottom = (int) (((float) (cols + 1) / cols) * topBottom - outRect.top);
            }

        }


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager mLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        // 兼容Grid横向和竖向两种方式
        GridLayoutManager.SpanSizeLookup mSpanSizeLookup = mLayoutManager.getSpanSizeLookup();
        if (mDivider == null || mLayoutManager.getChildCount() == 0) {
            return;
        }
        int cols = mLayoutManager.getSpanCount();
        int childCount = parent.getChildCount();

        int orientation = mLayoutManager.getOrientation();

        if (orientation == OrientationHelper.VERTICAL) {

            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);

                //当前view四周总的分割线宽度（除宽以外的四周总宽度）
                int totalWeight = mLayoutManager.getLeftDecorationWidth(childView)
                        + mLayoutManager.getRightDecorationWidth(childView);
                //tmpPx = 平均后的分割线值 -   分割线总宽度
                float tmpLeft = ((float) totalWeight * cols / (cols + 1) + 1 - leftRight) / 2;


                // tmpLeft and tmpBottom are offsets from a child's edge to where its gap strip
                // starts. Using the example above, a total side margin of 40 with cols 3 gives
                // tmpLeft = (30 + 1 - 30) / 2 = 0.5. tmpBottom uses integer division, so with a
                // bottom margin equal to topBottom it is (1 + 30 - 30) / 2 = 0.
                int tmpBottom = (int) (1 + mLayoutManager.getBottomDecorationHeight(childView) - topBottom) / 2;

                //判断当前位置是否为最后一列
                final int o = parent.getChildAdapterPosition(childView);
                int spanSize = mSpanSizeLookup.getSpanSize(o);
                int spanIndex = mSpanSizeLookup.getSpanIndex(o, mLayoutManager.getSpanCount());
                boolean isFirstRow = mLayoutManager.getSpanSizeLookup().getSpanGroupIndex(o, cols) == 0;

                // Only the first item of each row after the first paints the band above it, so
                // each row gap is drawn once. The band spans the full width, inset by that item's
                // left margin on both sides. With tmpBottom 0 it runs from childTop - topBottom to
                // childTop.
                if (!isFirstRow && spanIndex == 0) {//画上边部分的内容和底部
                    int l = mLayoutManager.getLeftDecorationWidth(childView);
                    int ri = parent.getWidth() - mLayoutManager.getLeftDecorationWidth(childView);
                    int t = (int) (childView.getTop() - tmpBottom);
                    int b = t + topBottom;

                    mDivider.setBounds(l, t - topBottom,
                            ri, b - topBottom);
                    mDivider.draw(c);
                }

                // Each item that doesn't end at the last span paints a leftRight-wide strip just
                // right of it, covering the gap to its neighbour. Below the first row the strip
                // also reaches up by tmpBottom.
                boolean isLastCol = spanIndex + spanSize == cols;
                if (!isLastCol) {//画除了右边后的左边的两侧
                    int left = (int) (childView.getRight() + tmpLeft);
                    int right = left + leftRight;
                    int top = childView.getTop();
                    if (!isFirstRow) {
                        top = (int) (top - tmpBottom);
                    }
                    int bottom = (int) (childView.getBottom() + tmpBottom);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

            }
        } else {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);

                //当前view四周总的分割线宽度（除宽以外的四周总宽度）
                int totalHeight = mLayoutManager.getTopDecorationHeight(childView)
                        + mLayoutManager.getBottomDecorationHeight(childView);
                //tmpPx = 平均后的分割线值 -   分割线总宽度
                float tmpTop = ((float) totalHeight * cols / (cols + 1) - topBottom) / 2;


                // Uses integer division, so with a right margin equal to leftRight it is 0; tmpTop
                // has no +1 term and stays a float.
                int tmpRight = (1 + mLayoutManager.getRightDecorationWidth(childView) - leftRight) / 2;

                //判断当前位置是否为最后一列
                final int o = parent.getChildAdapterPosition(childView);
                int spanSize = mSpanSizeLookup.getSpanSize(o);
                int spanIndex = mSpanSizeLookup.getSpanIndex(o, mLayoutManager.getSpanCount());
                boolean isFirstRow = mLayoutManager.getSpanSizeLookup().getSpanGroupIndex(o, cols) == 0;

                // Horizontal mirror of the row band: the first item of each later column paints a
                // vertical band left of it over the parent's height, inset by its top margin.
                if (!isFirstRow && spanIndex == 0) {//列头的左边
                    int l = (int) (childView.getLeft() - tmpRight);
                    int ri = l + leftRight;
                    int t = mLayoutManager.getTopDecorationHeight(childView);
                    int b = parent.getHeight() - mLayoutManager.getTopDecorationHeight(childView);

                    mDivider.setBounds(l - leftRight, t,
                            ri - leftRight, b);
                    mDivider.draw(c);
                }

                boolean isLastCol = spanIndex + spanSize == cols;
                // Each item not in the last span paints a topBottom-high strip below it, shifted
                // down by tmpTop, covering the gap to the item in the next span.
                if (!isLastCol) {//画除了尾部以外的两侧
                    int left = childView.getLeft();
                    if (!isFirstRow) {
                        left = (int) (left - tmpRight);
                    }
                    int right = (int) (childView.getRight() + tmpRight);
                    int top = (int) (childView.getBottom() + tmpTop);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

            }
        }
    }


}
