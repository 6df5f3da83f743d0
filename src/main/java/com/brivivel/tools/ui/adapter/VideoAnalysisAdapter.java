/*
 * Grid cell adapter that shows an icon and a name for each VideoAnalysisResponseBean. The icon
 * resource is looked up from the bean's icon value through ImageSize.resolveIconId with the
 * adapter's context.
 */
package com.brivivel.tools.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.VideoAnalysisResponseBean;

import app.util3.ImageSize;

public class VideoAnalysisAdapter extends BaseQuickAdapter<VideoAnalysisResponseBean, BaseViewHolder> {

    public VideoAnalysisAdapter() {
        super(R.layout.e2);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoAnalysisResponseBean item) {
        ((ImageView) helper.getView(R.id.c0)).setImageResource(ImageSize.resolveIconId(mContext, item.getIcon()));
        helper.setText(R.id.o7,item.getName());
    }


}
