/*
 * Renders each analysis entry as an icon and a name in an item_video_analys row.
 */
package com.android.mvideo.tools.ui.adapter;

import android.widget.ImageView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.bean.VideoAnalysisResponseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import utils.ResourceUtils;

public class VideoAnalysisAdapter extends BaseQuickAdapter<VideoAnalysisResponseBean, BaseViewHolder> {

    public VideoAnalysisAdapter() {
        super(R.layout.item_video_analys);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoAnalysisResponseBean item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The bean's icon value is resolved to a drawable id with ResourceUtils.getDrawableId and
        // the adapter context, and that id is set straight on iv_icon.
        imageView.setImageResource(ResourceUtils.getDrawableId(mContext,item.getIcon()));
        helper.setText(R.id.tv_name, item.getName());
    }
}
