/*
 * Binds SplashActivity's ad view. The constructor finds the required view with id mSplashAD in the
 * source tree and stores it, typed as SplashADView, in target.mSplashAD. unbind clears that field
 * and rejects a second call.
 */
package com.android.mvideo.tools.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.SplashADView;

import binding.ViewFinder;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no source given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashAD = ViewFinder.findRequiredViewAsType(source, R.id.mSplashAD, "field 'mSplashAD'", SplashADView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The target is nulled on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashAD = null;

  }
}
