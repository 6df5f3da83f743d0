/*
 * Shows each string in the list as the text of one row, with no other binding.
 */
package com.brivivel.tools.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivel.tools.R;

public class UpdateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UpdateAdapter() {
        super(R.layout.c2);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.n7, item);

    }
}
