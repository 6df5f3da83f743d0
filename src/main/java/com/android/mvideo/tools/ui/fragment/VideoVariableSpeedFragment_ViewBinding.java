/*
 * Connects VideoVariableSpeedFragment's mSpeedVideo field to the speed_video view found inside the
 * given root view, and clears that field on unbind.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.VariableSpeedGSYVideoPlayer;

import binding.ViewFinder;

public class VideoVariableSpeedFragment_ViewBinding implements Unbinder {
    private VideoVariableSpeedFragment target;

    @UiThread
    public VideoVariableSpeedFragment_ViewBinding(VideoVariableSpeedFragment target, View source) {
        this.target = target;

        target.mSpeedVideo = ViewFinder.findRequiredViewAsType(source, R.id.speed_video, "field 'mSpeedVideo'", VariableSpeedGSYVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoVariableSpeedFragment target = this.target;
        // Calling unbind twice throws here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpeedVideo = null;
    }
}
