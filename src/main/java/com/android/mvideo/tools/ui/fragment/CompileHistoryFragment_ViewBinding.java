/*
 * Assigns the swipe-refresh container and the recycler view to CompileHistoryFragment's fields by
 * id when constructed. unbind nulls both fields and drops the target reference, so the fragment
 * must not touch those views afterwards.
 */
package com.android.mvideo.tools.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.android.mvideo.tools.R;

import binding.ViewFinder;

public class CompileHistoryFragment_ViewBinding implements Unbinder {
  private CompileHistoryFragment target;

  @UiThread
  public CompileHistoryFragment_ViewBinding(CompileHistoryFragment target, View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong view type fails here, during binding.
    target.mSwipeRefresh = ViewFinder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileHistoryFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields lets the fragment's views be released with the layout.
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
