/*
 * Binds GIFPreviewActivity's preview ImageView and save view from a given root view, sends clicks
 * on the save view to onClickView, and clears both in unbind.
 */
package com.android.mvideo.tools.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;

import binding.ClickListener;
import binding.ViewFinder;

public class GIFPreviewActivity_ViewBinding implements Unbinder {
  private GIFPreviewActivity target;

  private View saveView;

  @UiThread
  public GIFPreviewActivity_ViewBinding(GIFPreviewActivity target) {
    // With only the activity given, the window's decor view is the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GIFPreviewActivity_ViewBinding(final GIFPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mIVPreview = ViewFinder.findRequiredViewAsType(source, R.id.iv_preview, "field 'mIVPreview'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_save, "method 'onClickView'");
    saveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GIFPreviewActivity target = this.target;
    // unbind works once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVPreview = null;

    // saveView is kept as a field only so its listener can be detached here.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
