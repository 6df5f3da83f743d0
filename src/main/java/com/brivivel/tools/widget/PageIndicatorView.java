/*
 * Draws a centred horizontal row of ImageView dots, one per page; the selected dot uses its own
 * drawable and size and the others use the unselected ones. Drawables, sizes and margins come from
 * styled attributes whose dp defaults are computed from the density read in init. initIndicator
 * builds the dots and selects the first. setCurrentTab then moves the highlight by resizing and
 * re-imaging the old and new dots, tracked through currentPosition. Sizes, position and density
 * are saved in a Bundle that wraps the superclass state, and they are read back on restore.
 */
package com.brivivel.tools.widget;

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

import com.brivivel.tools.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页指示器
 */
public class PageIndicatorView extends LinearLayout {

    //保存状态用的key
    private static String SELECT_INDICATOR_WIDTH = "select_indicator_width";
    /**
     * These keys must match between onSaveInstanceState and onRestoreInstanceState, or restored
     * fields fall back to 0.
     */
    private static String SELECT_INDICATOR_HEIGHT = "select_indicator_height";
    private static String UN_SELECT_INDICATOR_WIDTH = "un_select_indicator_width";
    private static String UN_SELECT_INDICATOR_HEIGHT = "un_select_indicator_height";
    private static String CURRENT_POSITION = "current_position";
    private static String DENSITY = "density";

    //状态key（标准状态key时使用）
    private static String STATE = "state";
    //屏幕密度
    private float density;
    //选中状态
    private Drawable selectIndicator;
    //未选中状态
    private Drawable unSelectIndicator;
    //选择时宽
    private int selectIndicatorWidth;
    //选择时高
    private int selectIndicatorHeight;
    //未选中宽
    private int unSelectIndicatorWidth;
    //未选中高
    private int unSelectIndicatorHeight;
    //当前是哪一页
    private int currentPosition;
    //indicator的外边间隔，默认3dp
    private int indicatorMargins = 6;
    //保存所有indicator view的数组
    private List<ImageView> indicatorViews = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 先取得屏幕密度，默认尺寸的dip2px才有效
        init();
        // Must follow init: with density still 0, dip2px(5f) gives (int)(0 + 0.5) = 0, so every
        // default size would be 0.
        obtainAttributes(attrs);
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        //获取到屏幕的密度
        density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
    }


    private void obtainAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.D);
        // If an attribute is not set, the drawable is null and the dots show no image.
        selectIndicator = array.getDrawable(R.styleable.D_selectIndicator);
        unSelectIndicator = array.getDrawable(R.styleable.D_unSelectIndicator);
        // getDimension returns pixels as a float and the cast truncates; the 5dp default at
        // density 3.0 becomes 15.
        selectIndicatorWidth = (int) array.getDimension(R.styleable.D_selectIndicatorWidth, dip2px(5f));
        selectIndicatorHeight = (int) array.getDimension(R.styleable.D_selectIndicatorHeight, dip2px(5f));
        unSelectIndicatorWidth = (int) array.getDimension(R.styleable.D_unSelectIndicatorWidth, dip2px(5f));
        unSelectIndicatorHeight = (int) array.getDimension(R.styleable.D_unSelectIndicatorHeight, dip2px(5f));
        indicatorMargins = (int) array.getDimension(R.styleable.D_indicatorMargins, dip2px(3f));
        // The TypedArray is returned for reuse, so it must not be read after this.
        array.recycle();
    }

    /**
     * 更新指示器选中状态
     */
    private void updateTabSelection(int position) {
        // Requires initIndicator to have run, because indicatorViews starts null; with zero pages,
        // nothing changes.
        if (indicatorViews.size() <= 0) {
            return;
        }
        //将之前选中置为未选中状态
        ImageView currentView = indicatorViews.get(currentPosition);
        //获取参数布局
        LinearLayout.LayoutParams layoutParams = (LayoutParams) currentView.getLayoutParams();
        //修改宽、高
        layoutParams.width = unSelectIndicatorWidth;
        layoutParams.height = unSelectIndicatorHeight;
        //更换背景
        currentView.setImageDrawable(unSelectIndicator);
        // Setting the params again is what makes the changed width and height take effect in
        // layout.
        currentView.setLayoutParams(layoutParams);

        //将自己置为选中状态，同上
        ImageView selectView = indicatorViews.get(position);
        layoutParams = (LayoutParams) selectView.getLayoutParams();
        layoutParams.width = selectIndicatorWidth;
        layoutParams.height = selectIndicatorHeight;
        selectView.setImageDrawable(selectIndicator);
        selectView.setLayoutParams(layoutParams);
        // Updated last so that the next call knows which dot to reset.
        currentPosition = position;
    }

    /**
     * dip2px
     */
    public int dip2px(float dipValue) {
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5, which
        // truncates to 8.
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * 初始化指示器
     */
    public void initIndicator(int pageCount) {
        // The first call creates the list; later calls clear both the list and the child views, so
        // the dots are rebuilt from scratch.
        if (null == indicatorViews)
            indicatorViews = new ArrayList<>();
        else {
            indicatorViews.clear();
            removeAllViews();
        }

        for (int index = 0; index < pageCount; ++index) {
            //设置缺省状态的大小、间距
            LinearLayout.LayoutParams layoutParams = new LayoutParams(unSelectIndicatorWidth, unSelectIndicatorHeight);
            //设置每个Indicator的左右间隔
            layoutParams.setMargins(indicatorMargins, 0, indicatorMargins, 0);
            ImageView indicatorView = new ImageView(getContext());
            indicatorView.setImageDrawable(unSelectIndicator);
            // CENTER draws the drawable unscaled in the middle of the view, so the width and
            // height set the box and not the drawable's size.
            indicatorView.setScaleType(ImageView.ScaleType.CENTER);
            addView(indicatorView, layoutParams);
            indicatorViews.add(indicatorView);
        }
        // Matches the first dot being selected below; with pageCount 0, no dot exists but the
        // position is still 0.
        currentPosition = 0;
        //设置第一个为选择状态
        if (indicatorViews.size() > 0) {
            ImageView firstIndicator = indicatorViews.get(0);
            ViewGroup.LayoutParams layoutParams = firstIndicator.getLayoutParams();
            layoutParams.width = selectIndicatorWidth;
            layoutParams.height = selectIndicatorHeight;
            firstIndicator.setLayoutParams(layoutParams);
            firstIndicator.setImageDrawable(selectIndicator);
        }
    }

    //恢复保存的状态
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State that is not a Bundle was not produced by onSaveInstanceState here, so it goes
        // straight to the superclass.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        //恢复宽、高、位置和密度
        selectIndicatorWidth = bundle.getInt(SELECT_INDICATOR_WIDTH);
        selectIndicatorHeight = bundle.getInt(SELECT_INDICATOR_HEIGHT);
        unSelectIndicatorWidth = bundle.getInt(UN_SELECT_INDICATOR_WIDTH);
        unSelectIndicatorHeight = bundle.getInt(UN_SELECT_INDICATOR_HEIGHT);
        currentPosition = bundle.getInt(CURRENT_POSITION);
        // The saved density replaces the value that init read.
        density = bundle.getFloat(DENSITY);
        // Unwraps the superclass state from where onSaveInstanceState nested it under STATE.
        super.onRestoreInstanceState(bundle.getParcelable(STATE));
    }


    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        //保存状态
        bundle.putParcelable(STATE, super.onSaveInstanceState());
        //宽、高、位置和密度
        bundle.putInt(SELECT_INDICATOR_WIDTH, selectIndicatorWidth);
        bundle.putInt(SELECT_INDICATOR_HEIGHT, selectIndicatorHeight);
        bundle.putInt(UN_SELECT_INDICATOR_WIDTH, unSelectIndicatorWidth);
        bundle.putInt(UN_SELECT_INDICATOR_HEIGHT, unSelectIndicatorHeight);
        bundle.putInt(CURRENT_POSITION, currentPosition);
        bundle.putFloat(DENSITY, density);
        // The Bundle is returned in place of the superclass state, which is nested inside it.
        return bundle;
    }

    /**
     * 设置显示的tab的状态
     */
    public void setCurrentTab(int currentTab) {
        // Passes the index through unchecked, so the range rule of updateTabSelection applies.
        updateTabSelection(currentTab);
    }

}
