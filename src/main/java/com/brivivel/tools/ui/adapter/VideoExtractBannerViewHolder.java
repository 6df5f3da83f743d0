/*
 * Banner page holder that shows one PlatformResponseBean as a four-column grid. initView builds
 * the RecyclerView, its layout manager and a VideoAnalysisAdapter. updateUI later hands the page's
 * platform list to that adapter, so initView must have run before updateUI.
 */
package com.brivivel.tools.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.PlatformResponseBean;

public class VideoExtractBannerViewHolder extends Holder<PlatformResponseBean> {
    public Context context;
    public RecyclerView recyclerView;
    public VideoAnalysisAdapter adapter;
    public GridLayoutManager layoutManager;

    public VideoExtractBannerViewHolder(View itemView, Context context) {
        super(itemView);
        // Kept for initView, which needs a context to build the grid layout manager.
        this.context = context;
    }

    @Override
    public void initView(View itemView) {
        recyclerView = itemView.findViewById(R.id.t6);
        layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAnalysisAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void updateUI(PlatformResponseBean data) {
        adapter.setNewData(data.getPlatform());
    }
}
