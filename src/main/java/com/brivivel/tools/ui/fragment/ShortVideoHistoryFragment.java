/*
 * Shows one of two saved video histories in a two-column grid, picked by the "type" argument:
 * "EXTRACT" reads extracted-video records, and any other value reads made-video records converted
 * to the same item type. loadHistory is the one path that fills the adapter. It runs after setup,
 * after a pull-to-refresh and after a deletion, so the grid is reread from the database after each
 * of these. A tap plays the item's video URL. A long press opens a dialog whose confirm callback
 * deletes the record from the matching table and then reloads.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.brivivel.tools.MYApplication;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.bean.VideoExtractHistoryInfo;
import com.brivivel.tools.databinding.FragmentShortVideoHistoryBinding;
import com.brivivel.tools.db.AppDataBase;
import com.brivivel.tools.dialog.HistoryControlDialog;
import com.brivivel.tools.ui.adapter.ShortVideoHistoryAdapter;
import com.brivivel.tools.widget.GridSpacingItemDecoration2;

import dao.MakeVideoDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import navigation.ActivityNavigator;

import app.util3.ScreenUtils;

public class ShortVideoHistoryFragment extends BaseFragment<FragmentShortVideoHistoryBinding> implements SwipeRefreshLayout.OnRefreshListener {
    public GridLayoutManager layoutManager;
    public ShortVideoHistoryAdapter adapter;
    /**
     * Holds "EXTRACT" or another value passed to newInstance, and picks both the table that is
     * loaded and the table that is deleted from, so reads and deletes stay on the same table.
     */
    public String historyType;

    /**
     * The type is stored in the arguments Bundle under "type" so it survives fragment recreation,
     * and initData reads it back before any loading.
     */
    public static ShortVideoHistoryFragment newInstance(String historyType) {
        ShortVideoHistoryFragment fragment = new ShortVideoHistoryFragment();
        Bundle args = new Bundle();
        args.putString("type", historyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Precondition: the fragment comes from newInstance, which supplies these arguments. The
        // value must be read before loadHistory below, which branches on it.
        historyType = getArguments().getString("type");

        binding.swipeRefresh.setOnRefreshListener(this);

        layoutManager = new GridLayoutManager(activity, 2);
        adapter = new ShortVideoHistoryAdapter();
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The span count 2 given here matches the GridLayoutManager's 2 columns, with 12dp spacing
        // between cells.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration2(ScreenUtils.dp2px(activity, 12.0F), 2, true));

        binding.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<VideoExtractHistoryInfo> datas = adapter.getData();
                // An empty list means the empty view is on screen, so a touch there has no record
                // to act on.
                if (datas.isEmpty()) {
                    return;
                }
                VideoExtractHistoryInfo info = (VideoExtractHistoryInfo) datas.get(position);
                ActivityNavigator.playVideo(getContext(), info.getVideoUrl());
            }
        });
        binding.recyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                List<VideoExtractHistoryInfo> datas = adapter.getData();
                if (datas.isEmpty()) {
                    return;
                }
                VideoExtractHistoryInfo info = (VideoExtractHistoryInfo) datas.get(position);
                showControlDialog(info);
            }
        });

        loadHistory();
    }

    public final void showControlDialog(VideoExtractHistoryInfo info) {
        // The dialog only receives a callback, and the captured info is deleted when that callback
        // fires, not when the dialog opens.
        HistoryControlDialog dialog = HistoryControlDialog.Companion.newInstance(() -> deleteHistoryItem(info));

        dialog.show(getChildFragmentManager(), "HistoryControlDialog");
    }

    // Invoked as a Kotlin callback from the dialog, hence the Unit return type.
    private Unit deleteHistoryItem(VideoExtractHistoryInfo info) {
        AppDataBase db = MYApplication.getInstance().getDatabase();
        // Extract records are deleted as they are. Made-video items in the grid were converted to
        // VideoExtractHistoryInfo, so the stored MakeVideoInfo row is looked up by its video URL
        // and that row is deleted.
        if ("EXTRACT".equals(historyType)) {
            db.getExtractVideoDao().delete(info);
        } else {
            MakeVideoDao dao = db.getMakeVideoDao();
            dao.delete(dao.findByVideoUrl(info.getVideoUrl()));
        }
        // Reloading after a delete refreshes the grid, and it switches to the empty view when the
        // last record was removed.
        loadHistory();
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh() {
        // The 500 ms delay keeps the refresh spinner visible briefly, and the reload runs through
        // the view's message queue on the main thread.
        binding.swipeRefresh.postDelayed(this::reloadAndStopRefresh, 500);
    }

    private void reloadAndStopRefresh() {
        loadHistory();
        // The spinner stops only after loadHistory returns, because the database reads there run
        // synchronously on this thread.
        binding.swipeRefresh.setRefreshing(false);
    }

    public final void showEmptyMessage(String msg) {
        // Clearing the data first lets the adapter display the empty view that is set below.
        adapter.setNewData(null);
        View emptyView = View.inflate(requireContext(), R.layout.layout_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(msg);
        adapter.setEmptyView(emptyView);
    }

    @Override
    @NonNull
    public FragmentShortVideoHistoryBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentShortVideoHistoryBinding.inflate(inflater, container, false);
    }

    public final void loadHistory() {
        AppDataBase db = MYApplication.getInstance().getDatabase();
        if ("EXTRACT".equals(historyType)) {
            VideoExtractHistoryInfo[] infos = db.getExtractVideoDao().getAll();
            if (infos.length > 0) {
                adapter.setNewData(Arrays.asList(infos));
            } else {
                showEmptyMessage(getString(R.string.no_extract_history));
            }
        } else {
            MakeVideoInfo[] infos = db.getMakeVideoDao().getAll();
            int createCount  = infos.length;
            if (createCount > 0) {
                List<VideoExtractHistoryInfo> datas = new ArrayList<>();
                for (int i = 0; i < createCount; i++) {
                    // Each made-video record is converted so both history types share the
                    // adapter's single item type.
                    datas.add(MakeVideoInfo.Companion.convertExtractVideo(infos[i]));
                }
                adapter.setNewData((List<VideoExtractHistoryInfo>) datas);
            } else {
                showEmptyMessage(getString(R.string.no_make_history));
            }
        }
    }
}
