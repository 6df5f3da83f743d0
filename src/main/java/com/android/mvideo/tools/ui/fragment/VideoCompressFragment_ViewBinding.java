/*
 * Fills VideoCompressFragment's mVideoView from the control_video view as a CompressGSYVideoPlayer
 * and clears it on unbind. Each binding unbinds once; a repeat call throws IllegalStateException
 * because the fragment reference is already dropped.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.CompressGSYVideoPlayer;

import bindings.ViewFinder;

public class VideoCompressFragment_ViewBinding implements Unbinder {
  private VideoCompressFragment target;

  @UiThread
  public VideoCompressFragment_ViewBinding(VideoCompressFragment target, View source) {
    this.target = target;

    target.mVideoView = ViewFinder.findRequiredView(source, R.id.control_video, "field 'mVideoView'", CompressGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCompressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the field is what makes that check reject a repeat.
    this.target = null;

    target.mVideoView = null;
  }
}
