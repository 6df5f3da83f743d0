/*
 * Binds MainActivity's tab layout and pager fields to views found by id in a source view, and
 * clears both fields on unbind. The one-argument constructor uses the window's decor view as the
 * source. Each field description is passed to findRequiredViewAsType for its error message. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.android.mvideo.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.android.mvideo.tools.widget.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;

import binding.ViewFinder;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mCommonTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tl_home, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mVpRoot = ViewFinder.findRequiredViewAsType(source, R.id.vp_root, "field 'mVpRoot'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.mVpRoot = null;
  }
}
