/*
 * A RelativeLayout that intercepts every gesture from its first event.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children get no touches: the layout takes them all.
 */
public class ForbidRelativeLayout extends RelativeLayout {

    public ForbidRelativeLayout(Context context) {
        super(context);
    }

    public ForbidRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbidRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting from ACTION_DOWN means no child gets any event of the gesture. The events
        // go to this layout's onTouchEvent, which consumes them only if the layout is clickable.
        return true;
    }
}
