/*
 * Binds VideoPreviewActivity's player and banner fields from a root view and routes tv_save clicks
 * to onClickView. Unbind nulls both fields, detaches the listener, and throws if it is called a
 * second time.
 */
package com.android.mvideo.tools.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.BannerADView;
import com.android.mvideo.tools.widget.PreviewGSYVideoPlayer;

import bindings.DebouncingClickListener;
import bindings.ViewFinder;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  private View saveView;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mPreviewLayout = ViewFinder.findRequiredViewAsType(source, R.id.preview_layout, "field 'mPreviewLayout'", PreviewGSYVideoPlayer.class);
    target.mTempView = ViewFinder.findRequiredViewAsType(source, R.id.mTempView, "field 'mTempView'", BannerADView.class);
    // tv_save has no field; the view is kept only so unbind can detach its listener.
    view = ViewFinder.findRequiredView(source, R.id.tv_save, "method 'onClickView'");
    saveView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as unbound.
    this.target = null;

    target.mPreviewLayout = null;
    target.mTempView = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
