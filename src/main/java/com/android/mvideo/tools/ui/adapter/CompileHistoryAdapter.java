/*
 * Binds each edit-history entry to a grid cell: it sizes the cell from the screen width, loads the
 * entry's cover into the image view through Glide, then shows the formatted time and the type
 * text.
 */
package com.android.mvideo.tools.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import history.TabSelectListener;

import util.FragmentPagerAdapter2;
import util.ContextUtils;

/**
 * 剪辑历史adapter
 */
public class CompileHistoryAdapter extends BaseQuickAdapter<TabSelectListener, BaseViewHolder> {

    public CompileHistoryAdapter() {
        super(R.layout.item_compile_history);
    }

    @Override
    public void convert(BaseViewHolder helper, TabSelectListener item) {
        ConstraintLayout mConstantContent = helper.getView(R.id.constrain_content);
        ViewGroup.LayoutParams layoutParams = mConstantContent.getLayoutParams();
        // Two columns share the screen width minus 36dp, and height is 4:3 of width; e.g. 1080px
        // wide at density 3 gives (1080-108)/2 = 486 by 648.
        int width = (ContextUtils.getScreenWidth(mContext) - ContextUtils.dp2px(mContext, 36)) / 2;
        int height = width * 4 / 3;
        layoutParams.width = width;
        layoutParams.height = height;
        mConstantContent.setLayoutParams(layoutParams);

        ImageView coverImageView = helper.getView(R.id.iv_cover);
        // Glide's frame option is in microseconds, so this asks for the frame one second into a
        // video cover; the same default drawable is passed to both following options.
        RequestOptions apps = new RequestOptions()
                .frame(1000000)
                .ﹶ(R.drawable.qy_drawable_radius_cover_default)
                .ʼʻ(R.drawable.qy_drawable_radius_cover_default);
        Glide.with(MYApplication.getInstance())
                .ﹳﹳ(apps)
                .load(item.getCover())
                .into(coverImageView);
        helper.setText(R.id.tv_time, FragmentPagerAdapter2.formatTime(item.getTime()));
        helper.setText(R.id.tv_type, item.getType());

    }
}
