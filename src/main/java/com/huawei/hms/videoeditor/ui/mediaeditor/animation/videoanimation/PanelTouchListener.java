/*
 * Forwards every timeline touch to AnimationPanelFragment.onTimelineTouched and always returns
 * false.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import android.view.MotionEvent;

import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

/**
 * Notifies the animation panel when the timeline is touched.
 *
 */
class PanelTouchListener implements VideoClipsActivity.OnTimelineListener {
    final AnimationPanelFragment fragment;

    public PanelTouchListener(AnimationPanelFragment animationPanelFragment) {
        this.fragment = animationPanelFragment;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        AnimationPanelFragment.onTimelineTouched(this.fragment);
        return false;
    }
}
