/*
 * Assigns the trimmer view with id video_trimmer to ClipVideoFragment's field when constructed and
 * clears it on unbind.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.TimeCutControlGSYVideoPlayer;

import binding.ViewFinder;

public class ClipVideoFragment_ViewBinding implements Unbinder {
  private ClipVideoFragment target;

  @UiThread
  public ClipVideoFragment_ViewBinding(ClipVideoFragment target, View source) {
    this.target = target;

    // A required lookup: the id must exist in the inflated layout and be the player type.
    target.mVideoTrimmer = ViewFinder.findRequiredViewAsType(source, R.id.video_trimmer, "field 'mVideoTrimmer'", TimeCutControlGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipVideoFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVideoTrimmer = null;
  }
}
