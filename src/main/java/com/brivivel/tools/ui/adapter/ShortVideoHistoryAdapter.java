/*
 * Binds extraction history rows: a cover taken from the item's path, the formatted time, a display
 * form of the path, and the item's source text. Glide loads the cover either as a bitmap or as a
 * video frame, depending on how the path ends.
 */
package com.brivivel.tools.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.VideoExtractHistoryInfo;

import app.util3.TimeFormatter;

public class ShortVideoHistoryAdapter extends BaseQuickAdapter<VideoExtractHistoryInfo, BaseViewHolder> {

    public ShortVideoHistoryAdapter() {
        super(R.layout.a2);
    }


    @Override
    public void convert(BaseViewHolder helper, VideoExtractHistoryInfo item) {

        ImageView mImageView = helper.getView(R.id.Z);
        String videoUrl = item.getVideoUrl();
        RequestOptions options =
                new RequestOptions().error(R.drawable.k3).placeholder(R.drawable.k3);
        // An empty or null path skips the image load entirely.
        if (!TextUtils.isEmpty(videoUrl)) {
            // The check is case-sensitive, so a path ending in ".GIF" goes to the video branch. A
            // path ending in gif is loaded as a bitmap, so only a still image is shown.
            if (videoUrl.endsWith("gif")) {
                Glide.with(mContext).asBitmap().load(videoUrl).apply(options).into(mImageView);

            } else {
                // 视频取第 1 秒的帧作为封面
                Glide.with(mContext)
                        .setDefaultRequestOptions(options.frame(1000000))
                        .load(videoUrl)
                        .into(mImageView);
            }
        }

        // Replaces the storage root prefix with a label, so "/storage/emulated/0/Movies/a.mp4"
        // becomes "文件管理/Movies/a.mp4". A null path stays null.
        String jsdf = videoUrl;
        if (jsdf != null) {
            jsdf = jsdf.replace("/storage/emulated/0", "文件管理");
        }

        helper.setText(R.id.w7, TimeFormatter.formatTime(item.getTime()));
        helper.setText(R.id.o7, jsdf);
        helper.setText(R.id.A7, item.getFrom());

    }



}
