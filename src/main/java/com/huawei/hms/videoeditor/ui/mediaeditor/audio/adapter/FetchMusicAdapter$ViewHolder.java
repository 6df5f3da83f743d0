/*
 * Holds the views of one media grid cell: container, thumbnail, mask, duration text, index layout
 * and selection image. All six are looked up once when the holder is built. It sets no content or
 * visibility itself, so whichever adapter uses it must fill and show these views.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;

public class FetchMusicAdapter$ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Item container layout
     */
    RelativeLayout mContentLayout;
    /**
     * Media preview image
     */
    ImageView mMediaIv;
    /**
     * Video mask layer display
     */
    View mMaskView;
    /**
     * Video duration text
     */
    TextView mDurationTv;
    /**
     * Video index location layout
     */
    LinearLayout mIndexLayout;
    /**
     * Selection indicator image
     */
    ImageView mIndexIv;

    /**
     * Each lookup expects the matching id in the inflated item layout; a missing id leaves that
     * field null.
     */
    public FetchMusicAdapter$ViewHolder(@NonNull View itemView) {
        super(itemView);
        mContentLayout = itemView.findViewById(R.id.content_layout);
        mMediaIv = itemView.findViewById(R.id.iv_media);
        mMaskView = itemView.findViewById(R.id.mask_view);
        mDurationTv = itemView.findViewById(R.id.tv_duration);
        mIndexLayout = itemView.findViewById(R.id.tv_index_layout);
        mIndexIv = itemView.findViewById(R.id.iv_select);
    }
}
