/*
 * Shows a two-column grid backed by CompileHistoryAdapter inside a swipe-to-refresh container.
 * initView wires the refresh listener, the grid layout manager, the adapter and a spacing
 * decoration. A pull to refresh does not reload anything here; it only stops the spinner after
 * half a second.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.ui.adapter.CompileHistoryAdapter;
import com.android.mvideo.tools.widget.GridSpacingItemDecoration2;

import base.BaseFragment;

import utils.ContextUtils;

/**
 * Description :视频剪辑记录
 */
public class CompileHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    private GridLayoutManager layoutManager;
    private CompileHistoryAdapter adapter;

    /**
     * Expects mSwipeRefresh to still be bound when the delayed call runs.
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Takes no parameters and sets an empty argument bundle.
     */
    public static CompileHistoryFragment newInstance() {
        Bundle args = new Bundle();

        CompileHistoryFragment fragment = new CompileHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // The 500 ms delay keeps the spinner visible briefly before it is cleared.
        mSwipeRefresh.postDelayed(() -> stopRefresh(), 500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compile_history;
    }

    @Override
    public void initView() {
        mSwipeRefresh.setOnRefreshListener(this);

        // The span count of 2 here must match spanCount passed to the decoration below, or the
        // spacing would be computed for a different column count.
        layoutManager = new GridLayoutManager(activity, 2);
        adapter = new CompileHistoryAdapter();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        int spanCount = 2;
        int spacing = ContextUtils.dp2px(activity, 12);//item间的间隔
        // Spacing is 12dp converted to pixels; the final true argument is passed to
        // GridSpacingItemDecoration2 alongside spacing and span count.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(spacing, spanCount, true));// 间距
    }
}
