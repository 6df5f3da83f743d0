/*
 * Holds a growing list of bitmaps and shows each one in a fixed-width thumbnail cell of a
 * RecyclerView. Callers push frames one at a time through addBitmap, which appends and refreshes
 * the list. The item count and binding both read that same list, so a position equals insertion
 * order.
 */
package com.android.mvideo.tools.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mvideo.tools.R;

import java.util.ArrayList;
import java.util.List;

import utils.ScreenInfo;

public class VideoTrimmerAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Entries are only appended, and their insertion order is the display order.
     */
    private List<Bitmap> thumbs = new ArrayList<>();

    public VideoTrimmerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return thumbs.size();
    }

    /**
     * The cast holds because onCreateViewHolder returns a ThumbHolder for every viewType.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ThumbHolder) holder).thumbView.setImageBitmap(thumbs.get(position));
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbHolder(inflater.inflate(R.layout.video_thumb_item_layout, parent, false));
    }

    public final class ThumbHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        public ThumbHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbView.getLayoutParams();
            // Integer division makes each cell one fifteenth of screenWidth, so 1080 gives 72 and
            // 15 cells span the width. The cast above requires the thumb's layout params to be
            // LinearLayout ones.
            layoutParams.width = ScreenInfo.screenWidth / 15;
            thumbView.setLayoutParams(layoutParams);
        }
    }

    public void addBitmap(Bitmap thumb) {
        thumbs.add(thumb);
        // Every row is rebound on each add, so adding n frames triggers n full refreshes.
        notifyDataSetChanged();
    }
}
