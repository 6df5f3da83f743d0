/*
 * RecyclerView adapter for a strip of video frames. It keeps a list of frame times, creates a bare
 * ImageView for each position, and has Glide decode the frame at that time from one shared video
 * url. Times are appended one at a time with addFrame or replaced all at once with setFrames. Call
 * setUrl before frames are bound and setFrameWidth before views are created, because each value is
 * read only at that point.
 */
package com.brivivel.tools.ui.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class VideoFrameAdapter extends RecyclerView.Adapter<VideoFrameAdapter.VideoFrameViewHolder> {

    /**
     * Frame times handed to Glide's frame option, which takes microseconds.
     */
    public List<Long> frames;

    public int frameWidth;
    public String url;

    public VideoFrameAdapter() {
        frameWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        frames = new ArrayList<>();
    }

    public void addFrame(long time) {
        frames.add(time);
        // Only the new last position is announced, so thumbnails already on screen are not
        // rebound.
        notifyItemInserted(frames.size() - 1);
    }

    public void clearFrames() {
        frames.size();
        frames.clear();
        notifyDataSetChanged();
    }

    public void loadFrame(ImageView videoView, Context context, long frameTime) {
        videoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // OPTION_CLOSEST_SYNC makes the retriever return the sync frame nearest the requested time
        // rather than the exact frame, so times close together can show the same picture.
        Glide.with(context)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(frameTime)
                                .set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                                .centerCrop())
                .load(url)
                .into(videoView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoFrameViewHolder holder, int position) {
        Long times = frames.get(position);
        Log.e("yyyyy", "times  " + times);
        loadFrame(holder.imageView, holder.imageView.getContext(), times);
    }

    @NonNull
    @Override
    public VideoFrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());

        // A freshly created ImageView has no layout params yet, so the first branch builds them.
        // Width comes from frameWidth (WRAP_CONTENT unless set) and height fills the parent.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(frameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = frameWidth;
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        VideoFrameViewHolder holder = new VideoFrameViewHolder(imageView);

        return holder;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }


    public class VideoFrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public VideoFrameViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView;
        }
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFrames(List<Long> frames) {
        // The incoming list's contents are copied into this adapter's own list rather than keeping
        // the caller's reference.
        this.frames.clear();
        this.frames.addAll(frames);
        notifyDataSetChanged();
    }
}
