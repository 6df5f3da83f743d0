package com.brivivel.tools.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.brivivel.tools.R;
import com.brivivel.tools.ui.activity.PhotoDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Pages of the photo preview: each page shows one picture URL, whole and zoomable; a tap shows or
 * hides the preview's title bar.
 */
public class PhotoDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final PhotoDetailActivity activity;

    public PhotoDetailAdapter(PhotoDetailActivity activity) {
        super(R.layout.item_photo_detail);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView photo = helper.getView(R.id.mPhotoView);
        Glide.with(mContext).load(item).into(photo);
        photo.setOnClickListener(v -> activity.toggleTitleBar());
    }
}
