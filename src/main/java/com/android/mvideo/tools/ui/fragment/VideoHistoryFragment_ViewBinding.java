/*
 * Binds VideoHistoryFragment's tab bar from tl_history as a SegmentTabLayout and its pager from
 * vp_history as a ViewPager. unbind nulls both fields. The binding can be cleared only once; after
 * target is set to null, a second unbind throws.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;
import com.flyco.tablayout.SegmentTabLayout;

import bindings.ViewFinder;

public class VideoHistoryFragment_ViewBinding implements Unbinder {
  private VideoHistoryFragment target;

  @UiThread
  public VideoHistoryFragment_ViewBinding(VideoHistoryFragment target, View source) {
    this.target = target;

    target.mTLHistory = ViewFinder.findRequiredView(source, R.id.tl_history, "field 'mTLHistory'", SegmentTabLayout.class);
    target.mVpHistory = ViewFinder.findRequiredView(source, R.id.vp_history, "field 'mVpHistory'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any later call.
    this.target = null;

    target.mTLHistory = null;
    target.mVpHistory = null;
  }
}
