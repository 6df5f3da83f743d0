/*
 * Binds each extraction history record to a row by loading a cover from the record's video URL
 * into iv_cover and filling the time, displayed path and source text views. A null or empty URL
 * starts no cover load, but the text views are still set.
 */
package com.android.mvideo.tools.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.bean.VideoExtractHistoryInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import imageloader.TabSelectListener;

import request.BaseRequestOptions;
import request.AppIds;

import utils.FragmentPagerAdapter2;

public class ShortVideoHistoryAdapter extends BaseQuickAdapter<VideoExtractHistoryInfo, BaseViewHolder> {
    public ShortVideoHistoryAdapter() {
        super(R.layout.item_shor_video_history);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoExtractHistoryInfo item) {
        ImageView imageView = helper.getView(R.id.iv_cover);

        String path = item.getVideoUrl();

        // One default drawable serves as both the error and the placeholder image. The gif branch
        // applies these options directly, while the other branch passes them only through
        // thumbnail after frame(1000*1000).
        BaseRequestOptions options = new AppIds().error(R.drawable.qy_drawable_radius_cover_default)
                .placeholder(R.drawable.qy_drawable_radius_cover_default);
        if (!TextUtils.isEmpty(path)) {
            // This is a plain case-sensitive suffix match, so "a.gif" and "agif" take this branch
            // and "a.GIF" does not.
            if (path.endsWith("gif")) {
                TabSelectListener.with(mContext).asGif().load(path).apply(options).into(imageView);
            } else {
                TabSelectListener.with(mContext)
                        .thumbnail((AppIds) options.frame(1000*1000))
                        .load(path).into(imageView);
            }
        }

        // A null path shows as empty text. Otherwise every occurrence of the prefix is replaced by
        // a fixed label, so /storage/emulated/0/Movies/a.mp4 shows as the label followed by
        // /Movies/a.mp4.
        String localPath=path == null ? "" : path.replace("/storage/emulated/0","文件管理");
        String time= FragmentPagerAdapter2.formatTime(item.getTime());
        helper.setText(R.id.tv_time,time);
        helper.setText(R.id.tv_name,localPath);
        helper.setText(R.id.tv_type,item.getFrom());
    }
}
