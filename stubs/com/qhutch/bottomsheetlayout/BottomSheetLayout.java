/*
 * Stand-in for BottomSheetLayout (com.qhutch.bottomsheetlayout, not served here): a FrameLayout
 * that slides between collapsed (only its first child, the handle, shows) and expanded; the
 * progress (0 collapsed .. 1 expanded) goes to the OnProgressListener as it animates.
 */
package com.qhutch.bottomsheetlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    public interface OnProgressListener {
        void onProgress(float progress);
    }

    private float progress;
    private OnProgressListener onProgressListener;
    private ValueAnimator animator;

    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    public boolean isExpended() {
        return progress == 1f;
    }

    public void toggle() {
        if (isExpended()) collapse();
        else expand();
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setProgress((float) a.getAnimatedValue()));
        animator.start();
    }

    private void setProgress(float progress) {
        this.progress = progress;
        applyTranslation();
        if (onProgressListener != null) onProgressListener.onProgress(progress);
    }

    private void applyTranslation() {
        int collapsed = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        setTranslationY((getHeight() - collapsed) * (1 - progress));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyTranslation();
    }
}
