/*
 * Shows music library entries in a RecyclerView as square preview images with names below them.
 * Every cell uses one width, computed once from the screen width. A tap passes the bound
 * MaterialsCutContent to an optional OnMusicItemClickListener. The list passed to the constructor
 * is used as given, so its size and order decide what is shown.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.utils.DisplayUtils;
import com.huawei.hms.videoeditor.ui.preview.ClickDelegate;

import java.util.List;

public class MusicLibraryBannerAdapter extends RecyclerView.Adapter<MusicLibraryBannerAdapter.ViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder; changing it requires notifying the
     * adapter.
     */
    private final List<MaterialsCutContent> contents;
    private final Context context;
    /**
     * Computed as (screen width - dp2Px(48)) / 3. For example, 1080 and 144 give 312 pixels.
     */
    private final int itemWidth;

    private OnMusicItemClickListener listener;

    public MusicLibraryBannerAdapter(Context context, List<MaterialsCutContent> contents) {
        this.context = context;
        this.contents = contents;

        itemWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2Px(context, 48)) / 3;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @NonNull
    @Override
    public MusicLibraryBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_music_library_banner_item, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnMusicItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MaterialsCutContent materialsCutContent = contents.get(position);
        // The picture is square at itemWidth, and the name below it uses the same width with a
        // wrapped height, so columns line up.
        LinearLayout.LayoutParams pictureParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        holder.mPictureIv.setLayoutParams(pictureParams);

        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.mNameTv.setLayoutParams(nameParams);
        // The image is center-cropped first and then given rounded corners with a radius of
        // dp2Px(8), so the rounding applies to the cropped square.
        Glide.with(context).load(materialsCutContent.getPreviewImageUrl()).apply(new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2Px(context, 8))))).into(holder.mPictureIv);
        holder.mNameTv.setText(materialsCutContent.getContentName());
        holder.itemView.setOnClickListener(new ClickDelegate(v -> MusicLibraryBannerAdapter.this.onItemClick(materialsCutContent, v)));
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void onItemClick(MaterialsCutContent materialsCutContent, View v) {
        if (listener != null) {
            listener.onMusicItemSelected(materialsCutContent);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPictureIv;

        TextView mNameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mPictureIv = itemView.findViewById(R.id.music_icon);
            mNameTv = itemView.findViewById(R.id.music_name_tv);
        }
    }

    public interface OnMusicItemClickListener {
        void onMusicItemSelected(MaterialsCutContent materialsCutContent);
    }
}
