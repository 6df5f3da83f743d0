/*
 * Supplies the load-more footer for a BaseViewHolder adapter: it names the footer layout and its
 * loading, failed and end views, and on each bind checks connectivity to pick the prompt text.
 */
package com.brivivel.tools.widget;

import android.widget.TextView;

import com.brivivel.tools.R;
import com.brivivel.tools.utils.NetworkUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public void convert(BaseViewHolder holder) {
        super.convert(holder);
        // The prompt text from the base binding is replaced only when offline; otherwise the
        // layout's text is restored.
        TextView prompt = holder.getView(R.id.r7);
        // The layout's first text is saved once in a tag keyed by the same id, so later binds can
        // restore it after an offline bind overwrote it.
        if (prompt.getTag(R.id.r7) == null) {
            prompt.setTag(R.id.r7, prompt.getText());
        }
        if (!NetworkUtils.isNetworkAvailable()){
            holder.setText(R.id.r7,R.string.network_error_pop);
        } else {
            prompt.setText((CharSequence) prompt.getTag(R.id.r7));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.N2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.p0;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.o0;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.n0;
    }
}
