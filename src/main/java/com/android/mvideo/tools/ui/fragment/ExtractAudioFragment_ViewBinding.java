/*
 * Finds the preview player in the inflated layout, assigns it to ExtractAudioFragment, and clears
 * it again on unbind.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.PreviewGSYVideoPlayer;

import viewbinding.ViewFinder;

public class ExtractAudioFragment_ViewBinding implements Unbinder {
  private ExtractAudioFragment target;

  @UiThread
  public ExtractAudioFragment_ViewBinding(ExtractAudioFragment target, View source) {
    this.target = target;

    target.mPreviewGSYVideoPlayer = ViewFinder.findRequiredViewAsType(source, R.id.preview_gsy_player, "field 'mPreviewGSYVideoPlayer'", PreviewGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractAudioFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPreviewGSYVideoPlayer = null;
  }
}
