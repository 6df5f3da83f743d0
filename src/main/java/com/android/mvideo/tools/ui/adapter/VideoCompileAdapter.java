/*
 * Renders each entry as a row with its name in tv_title, drawn in a font loaded from assets, and
 * its icon resolved through ResourceUtils.
 */
package com.android.mvideo.tools.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.bean.VideoAnalysisResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import utils.ResourceUtils;

public class VideoCompileAdapter extends BaseQuickAdapter<VideoAnalysisResponseBean, BaseViewHolder> {
    public VideoCompileAdapter() {
        super(R.layout.item_video_compile);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoAnalysisResponseBean item) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getName());
        // createFromAsset runs on every bind, so din_mittelschrift.ttf is read again each time a
        // row is bound or rebound.
        textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"din_mittelschrift.ttf"));
        helper.setImageResource(R.id.iv_icon, ResourceUtils.getDrawableId(mContext,item.getIcon()));
    }
}
