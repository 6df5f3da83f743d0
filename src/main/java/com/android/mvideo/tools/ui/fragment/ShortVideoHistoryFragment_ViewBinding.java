/*
 * Attaches ShortVideoHistoryFragment's two views, swipe_refresh and recycler_view, to its fields
 * when constructed. unbind nulls both fields after dropping the fragment reference. Unbind works
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;

import bindings.ViewFinder;

public class ShortVideoHistoryFragment_ViewBinding implements Unbinder {
  private ShortVideoHistoryFragment target;

  @UiThread
  public ShortVideoHistoryFragment_ViewBinding(ShortVideoHistoryFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = ViewFinder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the null check above rejects any later unbind.
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
