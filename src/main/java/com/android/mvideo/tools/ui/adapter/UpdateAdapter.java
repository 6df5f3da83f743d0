/*
 * Shows a list of strings one per row, writing each string unchanged into tv_log of item_update.
 */
package com.android.mvideo.tools.ui.adapter;

import com.android.mvideo.tools.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UpdateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UpdateAdapter() {
        super(R.layout.item_update);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_log, item);
    }
}
