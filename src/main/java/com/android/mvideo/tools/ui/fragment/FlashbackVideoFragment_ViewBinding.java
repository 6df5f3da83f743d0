/*
 * Connects a FlashbackVideoFragment to its inflated view: the constructor fills mFlashbackVideo
 * from the video_flashback view as a FlashbackGSYVideoPlayer, and unbind clears it again. Each
 * binding can be unbound once, because unbind drops the fragment reference and throws if called
 * again.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.FlashbackGSYVideoPlayer;

import bindings.ViewFinder;

public class FlashbackVideoFragment_ViewBinding implements Unbinder {
  private FlashbackVideoFragment target;

  @UiThread
  public FlashbackVideoFragment_ViewBinding(FlashbackVideoFragment target, View source) {
    this.target = target;

    target.mFlashbackVideo = ViewFinder.findRequiredView(source, R.id.video_flashback, "field 'mFlashbackVideo'", FlashbackGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashbackVideoFragment target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlashbackVideo = null;
  }
}
