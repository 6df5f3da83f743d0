/*
 * Adapter for a thumbnail strip of bitmaps that are already decoded. addBitmap appends one and
 * refreshes the whole list. Each row inflates layout G2 and fixes the image width at a fifteenth
 * of VideoUtils.CONTENT_WIDTH.
 */
package com.brivivel.tools.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.tools.R;

import java.util.ArrayList;
import java.util.List;

import app.util3.VideoUtils;

public class VideoTrimmerAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List<Bitmap> bitmaps = new ArrayList<>();

    public VideoTrimmerAdapter(@NonNull Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addBitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ThumbnailViewHolder )holder).imageView.setImageBitmap(bitmaps.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(inflater.inflate(R.layout.G2, parent, false));
    }

    public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.O6);
            // This cast requires the image's parent in layout G2 to be a LinearLayout. The width
            // uses integer division, so a content width of 900 gives 60-pixel thumbnails.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = VideoUtils.CONTENT_WIDTH / 15;
            imageView.setLayoutParams(layoutParams);
        }
    }

}
