package com.brivivel.tools.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.brivivel.tools.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Pages of the pictures a share link was parsed into: each page loads one picture URL.
 */
public class ExtractImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExtractImageAdapter() {
        super(R.layout.item_extract_image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.mIVImage));
    }
}
