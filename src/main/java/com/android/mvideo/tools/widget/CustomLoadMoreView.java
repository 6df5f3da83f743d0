package com.android.mvideo.tools.widget;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.utils.NetworkUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        // The prompt text from the base binding is replaced only when offline; otherwise the
        // layout's text stays.
        if (!NetworkUtils.isNetworkAvailable()){
            holder.setText(R.id.tv_prompt,R.string.network_error_pop);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
