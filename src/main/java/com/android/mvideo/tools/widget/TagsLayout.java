/*
 * Lays out views supplied by an adapter from left to right, wrapping to a new row when the next
 * view would pass the right padding. The adapter owns an observable. setAdapter registers this
 * layout's single observer with it, and notifyDataSetChanged then calls back into
 * layoutAllChildren, which discards all children and asks the adapter for fresh ones. onMeasure
 * measures each child and sums the row heights, and onLayout repeats the same wrapping to place
 * the children, so both passes must keep identical row-break rules.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class TagsLayout extends ViewGroup {
    private Adapter mAdapter;
    /**
     * Default spacings in pixels, converted from dp. They must stay declared above the two fields
     * that copy them, since Java rejects a forward reference in a field initializer.
     */
    private final int SPACING_ORIENTATION_H = dp2value(6.0F);
    private final int SPACING_ORIENTATION_V = dp2value(10.0F);
    /**
     * Row gap (V) and in-row gap (H) in pixels; the row gap goes only between rows, never above
     * the first one.
     */
    private int mSpacingOrientationV = SPACING_ORIENTATION_V;
    private int mSpacingOrientationH = SPACING_ORIENTATION_H;
    private final TagsLayoutDataObserver mObserver = new TagsLayoutDataObserver();

    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    public TagsLayout(Context context) {
        super(context);
        init();
    }
    @Override
    public LayoutParams generateLayoutParams(LayoutParams lp) {
        return new MarginLayoutParams(lp);
    }

    private int dp2value(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        // Children are cleared in both branches. With null, the observer is detached, so later
        // notifications from the old adapter no longer rebuild this layout.
        removeAllViews();
        if (adapter == null) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mObserver);
                mAdapter = null;
            }
            postInvalidate();
            return;
        }
        setAdapterInner(adapter);
    }

    public int getSpacingOrientationH() {
        return mSpacingOrientationH;
    }

    public void setSpacingOrientationH(int spacing) {
        mSpacingOrientationH = spacing;
        requestLayout();
    }

    public int getSpacingOrientationV() {
        return mSpacingOrientationV;
    }

    public void setSpacingOrientationV(int spacing) {
        mSpacingOrientationV = spacing;
        requestLayout();
    }

    public class TagsLayoutDataObserver extends AdapterDataObserver {
        private TagsLayoutDataObserver() {
            super();
        }

        @Override
        public void onChanged() {
            layoutAllChildren();
        }
    }

    public abstract class AdapterDataObserver {
        private AdapterDataObserver() {
        }

        public abstract void onChanged();
    }

    public static abstract class Adapter {

        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getCount();
        public abstract View getView(int position, ViewGroup parent);

        public void registerAdapterDataObserver(TagsLayout.AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(TagsLayout.AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        /**
         * Every registered observer's onChanged runs on the calling thread and rebuilds child
         * views, so call this where views may be changed.
         */
        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {

        private AdapterDataObservable() {
        }

        public void notifyChanged() {
            for (AdapterDataObserver observer : mObservers) {
                if (observer == null) continue;

                observer.onChanged();
            }
        }
    }

    private void setAdapterInner(Adapter adapter) {
        // Unregistering before registering keeps mObserver registered with mAdapter alone.
        // Observable throws IllegalStateException on a duplicate register or an unknown
        // unregister, so passing the same adapter again relies on this order.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        if (adapter != null) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(mObserver);
        }

        layoutAllChildren();
    }

    private void layoutAllChildren() {
        Adapter adapter = getAdapter();
        if (null == adapter) {
            return;
        }
        // The rebuild is full: every call removes all current children and requests every position
        // again, so the adapter's views are created anew each time unless the adapter caches them.
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, this);
            // Null or GONE views are never added, so adapter positions and child indices can
            // differ.
            if (null == child || View.GONE == child.getVisibility()) {
                continue;
            }
            addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int hSpacing = getSpacingOrientationV();
        final int wSpacing = getSpacingOrientationH();
        // Right limit in layout coordinates. Because left starts at the left padding, this is the
        // same fit test onMeasure does with a zero-based left, so both passes break rows at the
        // same children.
        final int maxWidth = getMeasuredWidth() - getPaddingRight();

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int line = 0;
        int ret = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (null == child || View.GONE == child.getVisibility()) {
                continue;
            }

            final int childHeight = child.getMeasuredHeight();
            final int childWidth = child.getMeasuredWidth();
            ret = left + childWidth;

            if (ret <= maxWidth) {
                child.layout(left, top, ret, childHeight + top);
                line = Math.max(line, childHeight);
                left += childWidth + wSpacing;
            } else {
                // Starts a new row below the tallest child of the current row, whose height is in
                // line. When index 0 does not fit, line is still 0 and no gap is added, so that
                // child stays on the top row.
                top = top + line + (0 == i ? 0 : hSpacing);
                child.layout(getPaddingLeft(), top, getPaddingLeft() + childWidth, top + childHeight);
                left = getPaddingLeft() + childWidth + wSpacing;
                line = childHeight;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int hSpacing = getSpacingOrientationV();
        final int wSpacing = getSpacingOrientationH();

        final int maxWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        int top = getPaddingTop();
        int left = 0;
        int line = 0;
        int ret = 0;
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (null == child || View.GONE == child.getVisibility()) {
                continue;
            }

            // measureChild subtracts this layout's padding from the specs before a child sees
            // them.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final int childHeight = child.getMeasuredHeight();
            final int childWidth = child.getMeasuredWidth();

            ret = left + childWidth;
            if (ret <= maxWidth) {
                line = Math.max(line, childHeight);
                left += childWidth + wSpacing;
            } else {
                top = top + line + (0 == i ? 0 : hSpacing);
                left = childWidth + wSpacing;
                line = childHeight;
            }
        }

        // 最后一行的高度在循环中没有计入 top，这里补上
        int totalHeight = top + (line + getPaddingBottom());

        // 高度不是 EXACTLY 时按内容计算出的高度测量
        if (MeasureSpec.EXACTLY != MeasureSpec.getMode(heightMeasureSpec)) {
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));
        }
    }
}
