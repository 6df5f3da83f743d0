/*
 * Connects VideoToGifFragment's mVideoTrimmer field to the video_gif view found inside the given
 * root view, and clears that field again on unbind.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.VideoTransformGifGSYVideoPlayer;

import binding.ViewFinder;

public class VideoToGifFragment_ViewBinding implements Unbinder {
    private VideoToGifFragment target;

    @UiThread
    public VideoToGifFragment_ViewBinding(VideoToGifFragment target, View source) {
        this.target = target;

        target.mVideoTrimmer = ViewFinder.findRequiredViewAsType(source, R.id.video_gif, "field 'mVideoTrimmer'", VideoTransformGifGSYVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoToGifFragment target = this.target;
        // A second unbind call fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoTrimmer = null;
    }
}
