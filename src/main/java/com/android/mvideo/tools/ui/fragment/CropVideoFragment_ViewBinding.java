/*
 * Assigns the player, cut view, status label and progress bar of CropVideoFragment by id when
 * constructed. It also sends clicks on the status label to onViewClick. unbind clears the four
 * fields and removes the click listener, and it may run only once.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.CutView;
import com.android.mvideo.tools.widget.EmptyControlGSYVideoPlayer;

import binding.ViewClickListener;
import binding.ViewFinder;

public class CropVideoFragment_ViewBinding implements Unbinder {
  private CropVideoFragment target;

  /**
   * Keeps the status label so unbind can remove its click listener after the fragment's fields are
   * cleared.
   */
  private View statusView;

  @UiThread
  public CropVideoFragment_ViewBinding(final CropVideoFragment target, View source) {
    this.target = target;

    target.mVideo = ViewFinder.findRequiredViewAsType(source, R.id.empty_video, "field 'mVideo'", EmptyControlGSYVideoPlayer.class);
    target.mCutView = ViewFinder.findRequiredViewAsType(source, R.id.cut_view, "field 'mCutView'", CutView.class);
    View view;
    // The label is found as a plain View first, so that the same reference can take the click
    // listener, and is then cast to TextView for the field.
    target.mTvVideoStatus = ViewFinder.castView(view = ViewFinder.findRequiredView(source, R.id.tv_video_status, "field 'mTvVideoStatus' and method 'onViewClick'"), R.id.tv_video_status, "field 'mTvVideoStatus'", TextView.class);
    statusView = view;
    // Every click is forwarded to onViewClick, which checks the view id itself.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mProgressBar = ViewFinder.findRequiredViewAsType(source, R.id.bottom_progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropVideoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVideo = null;
    target.mCutView = null;
    target.mTvVideoStatus = null;
    target.mProgressBar = null;

    // Removing the listener drops the anonymous class, which holds a reference to the fragment.
    statusView.setOnClickListener(null);
    statusView = null;
  }
}
