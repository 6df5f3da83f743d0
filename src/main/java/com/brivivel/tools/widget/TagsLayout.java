/*
 * Arranges child views left to right and wraps them onto new lines, like a row of tags. An Adapter
 * supplies the children: setAdapter registers a TagsLayoutDataObserver with the adapter's
 * observable, and each notifyDataSetChanged rebuilds every child through layoutAllChildren.
 * onMeasure sums the line heights into the view's height using a fit test equivalent to
 * onLayout's, and onLayout then places each child on the current line or a new one. Item and line
 * spacing start at 6dp and 10dp and can be changed at runtime in pixels.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class TagsLayout extends ViewGroup {

    /**
     * Field initializers run after the ViewGroup constructor, so getResources is available here.
     */
    private final int SPACING_ORIENTATION_H = dp2value(6);
    private final int SPACING_ORIENTATION_V = dp2value(10);


    private int mSpacingOrientationV = SPACING_ORIENTATION_V;
    private int mSpacingOrientationH = SPACING_ORIENTATION_H;
    private Adapter mAdapter;
    private final TagsLayoutDataObserver mObserver = new TagsLayoutDataObserver();

    public TagsLayout(Context context) {
        super(context);
        init();
    }


    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * Truncates rather than rounds, so 6dp at density 1.33 gives 7 px, not 8.
     */
    private int dp2value(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * Removes every existing view and asks the adapter for each position in order. Positions that
     * yield null or a GONE view get no child, so child indices may differ from adapter positions.
     */
    private void layoutAllChildren() {
        final Adapter adapter = getAdapter();
        if (adapter == null) return;
        removeAllViews();
        for (int adapterCount = adapter.getCount(), i = 0; i < adapterCount; i++) {
            final View view = adapter.getView(i, this);
            if (view == null || View.GONE == view.getVisibility()) continue;
            final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(view, layoutParams);
        }
    }

    /**
     * Unregistering first matters because the platform Observable throws when an observer is
     * registered twice, which would happen if the current adapter is set again.
     */
    private void setAdapterInner(Adapter adapter) {
        if (null != mAdapter) mAdapter.unregisterAdapterDataObserver(mObserver);
        if (null != adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(mObserver);
        }
        layoutAllChildren();
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public int getSpacingOrientationH() {
        return mSpacingOrientationH;
    }

    public int getSpacingOrientationV() {
        return mSpacingOrientationV;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int itemSpacingVertical = getSpacingOrientationV();
        final int itemSpacingHorizontal = getSpacingOrientationH();
        // Right boundary for child edges; the offsets below are absolute and start at the left
        // padding.
        final int groupMeasuredWidth = getMeasuredWidth() - getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();
        final int childCount = getChildCount();
        int topOffset = paddingTop;
        int leftOffset = paddingLeft;
        int lineMaxHeight = 0;
        for (int i = 0; i < childCount; ++i) {
            final View view = getChildAt(i);
            if (null == view || View.GONE == view.getVisibility()) continue;
            final int itemHeight = view.getMeasuredHeight();
            final int itemWidth = view.getMeasuredWidth();
            // A child stays on the current line while its right edge stays within the measured
            // width less the right padding.
            if (leftOffset + itemWidth <= groupMeasuredWidth) {
                view.layout(leftOffset, topOffset, leftOffset + itemWidth, topOffset + itemHeight);
                lineMaxHeight = Math.max(lineMaxHeight, itemHeight);
                leftOffset += itemWidth + itemSpacingHorizontal;
                continue;
            }
            //换行
            final int lineSpacing = (0 == i) ? 0 : itemSpacingVertical;
            topOffset += lineMaxHeight + lineSpacing;
            view.layout(getPaddingLeft(), topOffset, getPaddingLeft() + itemWidth, topOffset + itemHeight);
            leftOffset = getPaddingLeft() + itemWidth + itemSpacingHorizontal;
            lineMaxHeight = itemHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int itemSpacingVertical = getSpacingOrientationV();
        final int itemSpacingHorizontal = getSpacingOrientationH();
        // lineMaxWidth counts from the left padding, so comparing it with the width inside both
        // paddings matches onLayout's absolute test.
        final int groupMeasuredWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        int lineMaxHeight = 0;
        int lineMaxWidth = 0;
        int verticalOffset = getPaddingTop();
        for (int i = 0, childCount = getChildCount(); i < childCount; ++i) {
            final View view = getChildAt(i);
            if (null == view || View.GONE == view.getVisibility()) continue;
            // Children are measured here because onLayout only reads their measured sizes.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            final int itemHeight = view.getMeasuredHeight();
            final int itemWidth = view.getMeasuredWidth();
            if (lineMaxWidth + itemWidth <= groupMeasuredWidth) {
                lineMaxHeight = Math.max(lineMaxHeight, itemHeight);
                lineMaxWidth += itemWidth + itemSpacingHorizontal;
                continue;
            }
            final int lineSpacing = (0 == i) ? 0 : itemSpacingVertical;
            verticalOffset += lineMaxHeight + lineSpacing;
            lineMaxWidth = itemWidth + itemSpacingHorizontal;
            lineMaxHeight = itemHeight;
        }
        verticalOffset += lineMaxHeight + getPaddingBottom();
        // With an exact height from the parent, the size from super.onMeasure stands and the
        // computed height goes unused.
        if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) return;
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(verticalOffset, MeasureSpec.EXACTLY));
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        // A null adapter detaches the old adapter, removes the children and redraws.
        if (null == adapter) {
            if (null != mAdapter) mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter = null;
            postInvalidate();
            return;
        }
        setAdapterInner(adapter);
    }

    public void setSpacingOrientationH(int spacingHorizontal) {
        // requestLayout reruns onMeasure and onLayout so the new pixel spacing takes effect.
        mSpacingOrientationH = spacingHorizontal;
        requestLayout();
    }

    public void setSpacingOrientationV(int spacingVertical) {
        mSpacingOrientationV = spacingVertical;
        requestLayout();
    }

    /**
     * Supplies the tag views and owns the observable the layout listens on; subclasses call
     * notifyDataSetChanged after changing their data so every child is rebuilt.
     */
    public static abstract class Adapter {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public abstract int getCount();

        /**
         * Get a View that displays the data at the specified position in the data set.
         *
         * @param postion The position of the item within the adapter's data set of the item.
         * @param parent  The ViewGroup that is used for inflating the new view.
         * @return A View corresponding to the data at the specified position.
         */
        public abstract View getView(int postion, ViewGroup parent);

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    /**
     * The private constructor means only code inside TagsLayout can create it, as Adapter does
     * once per instance.
     */
    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        private AdapterDataObservable() {
        }

        public void notifyChanged() {
            for (AdapterDataObserver observer : mObservers) {
                if (null == observer) continue;
                observer.onChanged();
            }
        }
    }

    /**
     * Being non-static with a private constructor, every subclass lives in TagsLayout and every
     * instance belongs to a TagsLayout.
     */
    public abstract class AdapterDataObserver {
        private AdapterDataObserver() {
        }

        public abstract void onChanged();
    }

    public class TagsLayoutDataObserver extends AdapterDataObserver {
        private TagsLayoutDataObserver() {
            super();
        }

        @Override
        public void onChanged() {
            // Any data change rebuilds all children rather than updating single positions.
            layoutAllChildren();
        }
    }
}
