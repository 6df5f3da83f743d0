/*
 * Binds the three views of DeleteWatermarkFragment from its inflated layout and routes taps on the
 * status icon to onViewClick; unbind undoes both. The binder keeps a reference to the clicked view
 * so unbind can detach the listener after the fragment's fields have been cleared.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.DelWatermarkView;
import com.android.mvideo.tools.widget.DelWatermarkViewGSYVideoPlayer;

import viewbinding.ViewClickListener;
import viewbinding.ViewFinder;

public class DeleteWatermarkFragment_ViewBinding implements Unbinder {
  private DeleteWatermarkFragment target;

  private View viewIvVideoStatus;

  @UiThread
  public DeleteWatermarkFragment_ViewBinding(final DeleteWatermarkFragment target, View source) {
    this.target = target;

    View view;
    target.mVideo = ViewFinder.findRequiredViewAsType(source, R.id.empty_video, "field 'mVideo'", DelWatermarkViewGSYVideoPlayer.class);
    target.mDelWatermarkView = ViewFinder.findRequiredViewAsType(source, R.id.del_view, "field 'mDelWatermarkView'", DelWatermarkView.class);
    // The status icon is looked up once as a plain view, so the same instance serves both the
    // field and the click listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_video_status, "field 'mIvVideoStatus' and method 'onViewClick'");
    target.mIvVideoStatus = ViewFinder.findRequiredViewOfType(view, R.id.iv_video_status, "field 'mIvVideoStatus'", ImageView.class);
    viewIvVideoStatus = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Can run only once, because a second call finds target null and throws. It clears the
   * fragment's view fields and removes the click listener, so the binder no longer holds any
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeleteWatermarkFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVideo = null;
    target.mDelWatermarkView = null;
    target.mIvVideoStatus = null;

    viewIvVideoStatus.setOnClickListener(null);
    viewIvVideoStatus = null;
  }
}
