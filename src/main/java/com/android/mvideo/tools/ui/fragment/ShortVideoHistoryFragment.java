/*
 * Lists saved history entries in a two-column grid and picks the table from the "type" argument.
 * "EXTRACT" reads the extract table, and any other value reads the OpenAppDao table, converting
 * each MakeVideoInfo to a VideoExtractHistoryInfo so one adapter serves both. A tap opens the
 * player on the entry's video URL. A long press opens a dialog whose callback deletes that entry
 * and reloads the list. Pull-to-refresh waits 500 ms, reloads, then stops the spinner.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.android.mvideo.tools.bean.MakeVideoInfo;
import com.android.mvideo.tools.bean.VideoExtractHistoryInfo;
import com.android.mvideo.tools.db.AppDataBase;
import com.android.mvideo.tools.ui.adapter.ShortVideoHistoryAdapter;
import com.android.mvideo.tools.widget.GridSpacingItemDecoration2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseFragment;

import common.EmptyResult;

import dao.OpenAppDao;

import dialog.HistoryControlDialog;

import utils.ContextUtils;

import router.ActivityRouter;

/**
 * 短视频历史记录
 */
public class ShortVideoHistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private GridLayoutManager layoutManager;
    private ShortVideoHistoryAdapter adapter;
    /**
     * Set once in initData from the arguments. loadHistory and deleteHistory both branch on it, so
     * both must test the same "EXTRACT" string.
     */
    private String historyType;

    /**
     * The type is stored under "type" and read back in initData; VideoHistoryFragment passes
     * "EXTRACT" or "MAKE".
     */
    public static ShortVideoHistoryFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        ShortVideoHistoryFragment fragment = new ShortVideoHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_history;
    }

    @Override
    public void initData() {
        historyType = getArguments().getString("type");
        mSwipeRefresh.setOnRefreshListener(this);

        // Two columns. The decoration below is given the same count of 2, plus a 12 dp spacing
        // converted to pixels for the current screen.
        layoutManager = new GridLayoutManager(mActivity, 2);
        adapter = new ShortVideoHistoryAdapter();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(ContextUtils.dp2px(mActivity, 12f), 2, true));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<VideoExtractHistoryInfo> datas = adapter.getData();
                if (datas.isEmpty()) {
                    return;
                }
                VideoExtractHistoryInfo info = datas.get(position);
                //起播放界面
                ActivityRouter.startPlayer(getContext(), info.getVideoUrl());
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                List<VideoExtractHistoryInfo> datas = adapter.getData();
                if (datas.isEmpty()) {
                    return;
                }
                VideoExtractHistoryInfo info = datas.get(position);
                showControlDialog(info);
            }
        });

        loadHistory();
    }

    @Override
    public void setListeners() {
    }

    private void showControlDialog(VideoExtractHistoryInfo info) {
        // The dialog only receives a callback. When it runs, deleteHistory chooses the table by
        // historyType.
        HistoryControlDialog dialog = HistoryControlDialog.Companion.newInstance(() -> {
            return deleteHistory(info);
        });
        dialog.show(getChildFragmentManager(), "HistoryControlDialog");
    }


    @Override
    public void onRefresh() {
        // Posting onRefreshDone 500 ms later on the refresh layout keeps the spinner visible at
        // least that long, since loadHistory reads the DAO directly on this thread.
        mSwipeRefresh.postDelayed(this::onRefreshDone, 500);
    }

    private void onRefreshDone() {
        loadHistory();
        // Reloading before hiding the spinner means the list already shows fresh data when
        // refreshing stops.
        mSwipeRefresh.setRefreshing(false);
    }


    private void loadHistory() {
        AppDataBase database = MYApplication.getInstance().getDatabase();
        // Only the exact string "EXTRACT" selects the extract table; null or any other type falls
        // through to the edit table.
        if ("EXTRACT".equals(historyType)) {
            VideoExtractHistoryInfo[] infos = database.getExtractDao().getAll();
            if (infos.length > 0) {
                adapter.setNewData(Arrays.asList(infos));
            } else {
                showEmptyView("暂无提取记录");
            }
        } else {
            MakeVideoInfo[] makeInfos = database.getOpenAppDao().getAll();
            int size = makeInfos.length;
            if (size > 0) {
                // Rows are converted in the order getAll returns them; for example, three
                // MakeVideoInfo rows become a three-item list in the same order.
                ArrayList<VideoExtractHistoryInfo> infos = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    infos.add(MakeVideoInfo.Companion.convertExtractVideo(makeInfos[i]));
                }
                adapter.setNewData(infos);
            } else {
                showEmptyView("暂无编辑记录");
            }
        }
    }

    private EmptyResult deleteHistory(VideoExtractHistoryInfo info) {
        AppDataBase database = MYApplication.getInstance().getDatabase();
        if ("EXTRACT".equals(historyType)) {
            database.getExtractDao().delete(info);
        } else {
            OpenAppDao openAppDao = database.getOpenAppDao();
            // Edit entries are shown as converted copies, so the matching row is looked up again
            // by video URL before it is deleted.
            MakeVideoInfo makeVideoInfo = openAppDao.findByUrl(info.getVideoUrl());
            openAppDao.delete(makeVideoInfo);
        }
        // Reloading after the delete refreshes the grid, or shows the empty view if the last entry
        // was removed.
        loadHistory();
        return null;
    }

    private void showEmptyView(String tip) {
        // Passing null clears the list, so the grid shows the empty view set below with the given
        // tip.
        adapter.setNewData(null);
        View emptyView = View.inflate(requireContext(), R.layout.item_empty_history, null);
        TextView mTVContent = (TextView) emptyView.findViewById(R.id.mTVContent);
        mTVContent.setText(tip);
        adapter.setEmptyView(emptyView);
    }
}
