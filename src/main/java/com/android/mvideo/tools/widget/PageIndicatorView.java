/*
 * Draws a horizontal, centred row of dot images that marks which page is current. The constructor
 * reads sizes, margin and the two drawables from XML attributes. initIndicator then builds one
 * ImageView per page and selects the first. After that, setCurrentTab moves the selection by
 * giving the old dot the unselected size and drawable and the new dot the selected ones.
 * currentPosition is the state that ties these calls together, and the sizes, position and density
 * are kept across a save and restore through a Bundle.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import res.ResourceIds;

public class PageIndicatorView extends LinearLayout {
    private Drawable selectIndicator, unSelectIndicator;// 亮的indicator
    private int indicatorMargins = 6;
    private int currentPosition;
    /**
     * These are pixel sizes: a selected dot can differ in size from an unselected one, and
     * updateTabSelection swaps the layout params between the two pairs.
     */
    private int selectIndicatorWidth, selectIndicatorHeight, unSelectIndicatorWidth, unSelectIndicatorHeight;
    private float density;
    /**
     * This stays null until initIndicator first runs, so initIndicator must be called before
     * setCurrentTab.
     */
    private List<ImageView> indicatorViews = null;

    /**
     * These Bundle keys are shared by onSaveInstanceState and onRestoreInstanceState, and each one
     * must match between the two methods.
     */
    private static String SELECT_INDICATOR_WIDTH = "select_indicator_width";
    private static String SELECT_INDICATOR_HEIGHT = "select_indicator_height";
    private static String UN_SELECT_INDICATOR_WIDTH = "un_select_indicator_width";
    private static String UN_SELECT_INDICATOR_HEIGHT = "un_select_indicator_height";
    private static String DENSITY = "density";
    private static String STATE = "state";
    private static String CURRENT_POSITION = "current_position";


    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before obtainAttributes because the default sizes come from dip2px, which
        // reads density. With density still 0, every default would round down to 0.
        init();
        obtainAttributes(attrs);
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
    }

    private void obtainAttributes(AttributeSet attrs) {
        // Each size falls back to 5dp and the margin to 3dp when the attribute is absent. The
        // TypedArray is recycled once all values are read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.PageIndicatorView);
        selectIndicator = a.getDrawable(1);
        unSelectIndicator = a.getDrawable(4);
        selectIndicatorWidth = (int) a.getDimension(3, dip2px(5));
        selectIndicatorHeight = (int) a.getDimension(2, dip2px(5));
        unSelectIndicatorWidth = (int) a.getDimension(6, dip2px(5));
        unSelectIndicatorHeight = (int) a.getDimension(5, dip2px(5));
        indicatorMargins = (int) a.getDimension(0, dip2px(3));
        a.recycle();

    }

    private void updateTabSelection(int currentPosition) {
        // This deselects the dot at the stored position, selects the one at the new index, then
        // stores the new index. The order matters because this.currentPosition must still name the
        // old dot. Passing the current index leaves that dot selected, and an index outside the
        // list makes List.get throw.
        if (indicatorViews.size() <= 0) {
            return;
        }
        ImageView indicatorViewLast = indicatorViews.get(this.currentPosition);
        LayoutParams paramsLast = (LayoutParams) indicatorViewLast.getLayoutParams();
        paramsLast.width = unSelectIndicatorWidth;
        paramsLast.height = unSelectIndicatorHeight;

        indicatorViewLast.setImageDrawable(unSelectIndicator);
        indicatorViewLast.setLayoutParams(paramsLast);

        ImageView indicatorViewCurrent = indicatorViews.get(currentPosition);
        LayoutParams paramsCurrent = (LayoutParams) indicatorViewCurrent.getLayoutParams();
        paramsCurrent.width = selectIndicatorWidth;
        paramsCurrent.height = selectIndicatorHeight;
        indicatorViewCurrent.setImageDrawable(selectIndicator);
        indicatorViewCurrent.setLayoutParams(paramsCurrent);

        this.currentPosition = currentPosition;
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest value. At density 2.0, 5dp gives 10.5,
     * which truncates to 10; at density 1.5, 3dp gives 5.0, so 5.
     */
    public int dip2px(float dpValue) {
        return (int) (dpValue * this.density + 0.5f);
    }

    public void initIndicator(int indicatorCount) {
        // Rebuilding clears both the list and the child views so repeated calls leave no stale
        // dots. currentPosition returns to 0 to match the dot selected below.
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
            this.removeAllViews();
        }
        currentPosition = 0;
        for (int i = 0; i < indicatorCount; i++) {
            // Every dot starts with the unselected size and drawable and gets the margin on its
            // left and right.
            LayoutParams params = new LayoutParams(unSelectIndicatorWidth, unSelectIndicatorHeight);
            params.setMargins(indicatorMargins, 0, indicatorMargins, 0);
            ImageView imgV = new ImageView(getContext());
            imgV.setImageDrawable(unSelectIndicator);
            imgV.setScaleType(ImageView.ScaleType.CENTER);
            addView(imgV, params);
            indicatorViews.add(imgV);
        }
        // With a count of 0 the loop adds nothing, and this block is skipped.
        if (indicatorViews.size() > 0) {
            ImageView imgV = indicatorViews.get(0);
            ViewGroup.LayoutParams params = imgV.getLayoutParams();
            params.width = selectIndicatorWidth;
            params.height = selectIndicatorHeight;
            imgV.setLayoutParams(params);
            (imgV).setImageDrawable(selectIndicator);

        }

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restoring only reads the saved numbers and does not rebuild the dots; the values take
        // effect the next time initIndicator or setCurrentTab runs. Any state that is not a Bundle
        // goes straight to the parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            selectIndicatorWidth = bundle.getInt(SELECT_INDICATOR_WIDTH);
            selectIndicatorHeight = bundle.getInt(SELECT_INDICATOR_HEIGHT);
            unSelectIndicatorWidth = bundle.getInt(UN_SELECT_INDICATOR_WIDTH);
            unSelectIndicatorHeight = bundle.getInt(UN_SELECT_INDICATOR_HEIGHT);
            currentPosition = bundle.getInt(CURRENT_POSITION);
            density = bundle.getFloat(DENSITY);
            super.onRestoreInstanceState(bundle.getParcelable(STATE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent's own state is nested under STATE so that onRestoreInstanceState can hand it
        // back unchanged.
        bundle.putParcelable(STATE, super.onSaveInstanceState());
        bundle.putInt(SELECT_INDICATOR_WIDTH, selectIndicatorWidth);
        bundle.putInt(SELECT_INDICATOR_HEIGHT, selectIndicatorHeight);
        bundle.putInt(UN_SELECT_INDICATOR_WIDTH, unSelectIndicatorWidth);
        bundle.putInt(UN_SELECT_INDICATOR_HEIGHT, unSelectIndicatorHeight);
        bundle.putInt(CURRENT_POSITION, currentPosition);
        bundle.putFloat(DENSITY, density);
        return bundle;
    }

    public void setCurrentTab(int position) {
        updateTabSelection(position);
    }


}
