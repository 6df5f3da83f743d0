/*
 * Passes scroll changes, and the start and end of touches, to a single listener. Scroll changes go
 * out after the base class has handled them. Touch down and up go out before the base class
 * scrolls, and its result is returned unchanged. With no listener set, the view behaves as a plain
 * HorizontalScrollView.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView over a strip of video frames that reports its scroll offset and when a
 * finger goes down and up.
 */
public class VideoFrameHorizontalScrollView extends HorizontalScrollView {

    private OnScrollChangeListener mOnScrollChangeListener;

    public VideoFrameHorizontalScrollView(Context context) {
        super(context);
    }

    public VideoFrameHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFrameHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnScrollChangeListener getMOnScrollChangeListener() {
        return mOnScrollChangeListener;
    }

    public void setMOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onCustomScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mOnScrollChangeListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mOnScrollChangeListener.onTouchDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mOnScrollChangeListener.onTouchUp();
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * l and t are the new scroll offsets in px; oldl and oldt are the previous ones.
     */
    public interface OnScrollChangeListener {
        void onCustomScrollChanged(int l, int t, int oldl, int oldt);

        void onTouchDown();

        void onTouchUp();
    }
}
