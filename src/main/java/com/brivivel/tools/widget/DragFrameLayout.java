/*
 * Lets the user drag this frame with one finger while keeping it fully inside a bounding area.
 * onMeasure records the view's own size and that area: the parent's measured size, or with no
 * parent the screen size minus the status and navigation bars. onTouchEvent then repositions the
 * view with layout() on each move event and clamps it to the area. isDrag tells callers whether
 * the last gesture moved the view, so a drag can be told apart from a tap.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class DragFrameLayout extends FrameLayout {
    private Context context;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns the default display's full height in pixels, which includes the system bars; that is
     * why onMeasure subtracts them.
     */
    public static int getMaxHeight(Context context) {
        WindowManager wm = (WindowManager)context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    public static int getMaxWidth(Context context) {
        WindowManager wm = (WindowManager)context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    /**
     * The config_showNavigationBar bool must exist and be true; otherwise 0 is returned.
     */
    public int getNavigationBarHeight() {
        int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0 && getResources().getBoolean(resourceId)) {
            //虚拟键的高度
            int resourceId1 = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int height = context.getResources().getDimensionPixelSize(resourceId1);
            return height;
        }
        return 0;
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * True once the current or last gesture has moved the view; each ACTION_DOWN resets it to
     * false.
     */
    public boolean isDrag() {
        return isDrag;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width =  getMeasuredWidth();
        height =  getMeasuredHeight();
        ViewGroup viewGroup = ((ViewGroup) getParent());
        if (viewGroup != null) {
            maxWidth = viewGroup.getMeasuredWidth();
            maxHeight = viewGroup.getMeasuredHeight();
        }else {
            maxWidth = getMaxWidth(context);
            maxHeight = getMaxHeight(context) - getStatusBarHeight() - getNavigationBarHeight();
        }
    }

    private boolean isDrag = false;
    /**
     * Holds the touch point at ACTION_DOWN in this view's own coordinates, and moves never update
     * it. After layout() shifts the view by the finger's delta, the finger is back at this point
     * relative to the view. So each move event's getX() - downX is the distance still to travel.
     */
    private float downX;
    private float downY;
    private int maxWidth;
    private int maxHeight;
    private int width;
    private int height;

    public boolean onTouchEvent(MotionEvent event) {
        // super still runs, so FrameLayout's click and pressed-state handling sees every event.
        // Its result is ignored, and the event is consumed whenever the view is enabled.
        super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX() - downX;
                    float moveY = event.getY() - downY;
                    // A move of 3 pixels or less on both axes is ignored, so a slightly shaky tap
                    // neither moves the view nor sets isDrag.
                    if (Math.abs(moveX) > 3 || Math.abs(moveY) > 3){

                        int left = (int) (getLeft() + moveX);
                        int right = width + left;
                        int top = (int) (getTop() + moveY);
                        int bottom = height + top;

                        // Clamping keeps the width and height fixed. For example, width 100,
                        // maxWidth 1080 and left 1000 give right 1100, so right becomes 1080 and
                        // left 980.
                        if (left < 0){
                            left = 0;
                            right = 0 + width;
                        }else if (right > maxWidth){
                            right = maxWidth;
                            left = right - width;
                        }

                        if (top < 0){
                            top = 0;
                            bottom = 0 + height;
                        }else if (bottom > maxHeight){
                            bottom = maxHeight;
                            top = bottom - height;
                        }

                        layout(left, top, right, bottom);
                        isDrag = true;
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    return true;
            }
        } else {
            // When disabled, returns false so the event goes on to the views behind.
            return false;
        }
        return true;
    }
}
