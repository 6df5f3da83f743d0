/*
 * Binds ScreenCaptureActivity's floating button. The constructor finds the required view in the
 * source tree, casts it into target.mFloating and attaches a click listener that calls
 * target.onClickView. unbind clears the field and detaches the listener.
 */
package com.android.mvideo.tools.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import binding.ClickListener;
import binding.ViewFinder;

public class ScreenCaptureActivity_ViewBinding implements Unbinder {
  private ScreenCaptureActivity target;

  private View floatingView;

  @UiThread
  public ScreenCaptureActivity_ViewBinding(ScreenCaptureActivity target) {
    // With no source given, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenCaptureActivity_ViewBinding(final ScreenCaptureActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.mFloating, "field 'mFloating' and method 'onClickView'");
    target.mFloating = ViewFinder.castView(view, R.id.mFloating, "field 'mFloating'", FloatingActionButton.class);
    // The view is kept here so unbind can detach its listener after the target field is cleared.
    floatingView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenCaptureActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloating = null;

    floatingView.setOnClickListener(null);
    floatingView = null;
  }
}
