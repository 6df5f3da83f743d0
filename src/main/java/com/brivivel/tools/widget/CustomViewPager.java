/*
 * A ViewPager whose touch paging can be switched on and off; the flag starts false, so touch
 * paging stays off until setCanScroller(true) is called.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {


    private boolean isCanScroller;

    public boolean isCanScroller() {
        return isCanScroller;
    }

    public void setCanScroller(boolean canScroller) {
        isCanScroller = canScroller;
    }

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, both methods return false without calling the base class, so the
        // pager neither intercepts nor consumes the touch and its children receive it.
        return isCanScroller() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isCanScroller() && super.onTouchEvent(event);
    }
}
