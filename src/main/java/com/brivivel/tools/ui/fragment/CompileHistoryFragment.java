/*
 * Shows compile history in a two-column grid inside a swipe-refresh layout. initData builds the
 * grid, the adapter and a 12 dp spacing decoration. Pulling to refresh only shows the spinner for
 * half a second before stopping it, since neither the refresh nor loadData loads items.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentCompileHistoryBinding;
import com.brivivel.tools.ui.adapter.CompileHistoryAdapter;
import com.brivivel.tools.widget.GridSpacingItemDecoration2;

import app.util3.ScreenUtils;

public class CompileHistoryFragment extends BaseFragment<FragmentCompileHistoryBinding>
        implements SwipeRefreshLayout.OnRefreshListener {

    public GridLayoutManager layoutManager;

    public CompileHistoryAdapter adapter;

    public static CompileHistoryFragment newInstance() {
        // The Bundle stays empty because the fragment takes no arguments.
        Bundle args = new Bundle();

        CompileHistoryFragment fragment = new CompileHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        binding.swipeRefresh.setOnRefreshListener(this);
        layoutManager = new GridLayoutManager(activity, 2);

        adapter = new CompileHistoryAdapter();

        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setAdapter(adapter);
        // The 12 dp spacing is converted to pixels for this activity's screen density and given
        // the same span count of 2 as the layout manager.
        binding.historyList.addItemDecoration(new GridSpacingItemDecoration2
                (ScreenUtils.dpToPx(activity, 12), 2, true));
    }

    @Override
    public void loadData() {

    }

    @NonNull
    @Override
    public FragmentCompileHistoryBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCompileHistoryBinding.inflate(inflater, container, false);
    }

    @Override
    public void onRefresh() {
        // postDelayed queues stopRefreshing on the refresh view's message queue, so it runs on the
        // main thread 500 ms later.
        binding.swipeRefresh.postDelayed(this::stopRefreshing, 500);
    }

    private void stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }
}
