/*
 * Feeds a paged RecyclerView with MediaData items shown as square thumbnails, with at most one row
 * marked as selected by a checkbox background. Tapping a row reports it to the
 * OnAudioItemClickListener and then moves the selection. Tapping the full-screen icon opens
 * MediaPreviewActivity for a result, and in audio extraction mode it first copies the selection
 * into AudioExtractActivity. The selection is kept only in selectedPosition and previousPosition,
 * and updateSelection redraws the two affected rows so onBindViewHolder can repaint them. The host
 * activity is held weakly, so binding and preview stop quietly once it is gone.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.common.utils.DisplayUtils;
import com.huawei.hms.videoeditor.ui.common.utils.TimeUtils;
import com.huawei.hms.videoeditor.ui.common.view.image.RoundImage;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity;
import com.huawei.hms.videoeditor.ui.preview.ClickDelegate;
import com.huawei.hms.videoeditor.ui.preview.MaterialDownloadManager;

import java.lang.ref.WeakReference;

public class AudioExtractAdapter extends PagedListAdapter<MediaData, AudioExtractAdapter.ViewHolder> {
    /**
     * Held weakly so the adapter does not keep a finished activity alive. Every use checks for
     * null and returns early.
     */
    private final WeakReference<Activity> activityRef;

    private final MaterialDownloadManager mediaManager;

    /**
     * Adapter position of the highlighted row; -1 means nothing is selected yet.
     */
    private int selectedPosition = -1;

    /**
     * Selection before the latest updateSelection call, kept so that row can be redrawn without
     * its checkbox.
     */
    private int previousPosition = -1;

    /**
     * Passed to every ViewHolder, which hides its index layout when this is true.
     */
    private final boolean hideIndex;

    private OnAudioItemClickListener listener;

    /**
     * When true, opening a preview also moves the selection and tells the preview it is for audio
     * extraction.
     */
    private boolean audioExtract = true;

    /**
     * Side length in pixels of each square cell. It stays 0 if the activity was already gone at
     * construction.
     */
    private int itemSize;

    public AudioExtractAdapter(Activity activity, boolean isSelfBuilt) {
        super(new AudioExtractDiffCallback());
        activityRef = new WeakReference<>(activity);
        hideIndex = isSelfBuilt;

        mediaManager = MaterialDownloadManager.getInstance();

        Activity localActivity = activityRef.get();
        if (localActivity != null) {
            // Three cells share the screen width left after subtracting dp2Px(48). For example, a
            // width of 1080 and a dp2Px result of 144 give (1080 - 144) / 3 = 312.
            itemSize = (DisplayUtils.getScreenWidth(localActivity) - DisplayUtils.dp2Px(localActivity, 48)) / 3;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_extract, parent,
                false);
        return new ViewHolder(view, hideIndex);
    }

    /**
     * The selection is updated in both the adapter and AudioExtractActivity before launch, so both
     * agree on the chosen row while the preview is open. The chosen media is also stored in
     * MaterialDownloadManager before the activity starts.
     */
    private void openPreview(int position, MediaData mediaData, View view) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MediaPreviewActivity.class);
        if (audioExtract) {
            updateSelection(position);
            if (activity instanceof AudioExtractActivity) {
                AudioExtractActivity extractActivity = (AudioExtractActivity) activity;
                extractActivity.updateSelection(position);
            }
        }
        intent.putExtra("mediainfo", mediaData);
        intent.putExtra("bus_type", 2);
        intent.putExtra("isAudioExtract", audioExtract);
        mediaManager.setCurrentMedia(mediaData);
        activity.startActivityForResult(intent, 1000);
    }

    public void setAudioExtract(boolean audioExtract) {
        this.audioExtract = audioExtract;
    }

    public void setOnItemClickListener(OnAudioItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Sized before the null checks, so placeholder rows from the paged list still take up a
        // full square.
        holder.mContentLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
        MediaData mediaData = getItem(position);
        if (mediaData == null) {
            return;
        }
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        Glide.with(context).load(mediaData.getPath())
                .apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop()))).into(holder.mMediaIv);
        // Only the selected row shows the indicator. Its text is blanked so that only the checkbox
        // drawable appears.
        if (selectedPosition == position) {
            holder.mIndexTv.setText(" ");
            holder.mIndexTv.setBackgroundResource(R.drawable.ic_checkbox_selected_enabled);
            holder.mIndexTv.setVisibility(View.VISIBLE);
        } else {
            holder.mIndexTv.setVisibility(View.GONE);
        }
        if (mediaData.isVideo()) {
            holder.mDurationTv.setVisibility(View.VISIBLE);
            holder.mDurationTv.setText(TimeUtils.formatDuration(mediaData.getDuration()));
        } else {
            holder.mDurationTv.setVisibility(View.GONE);
        }
        // Both handlers capture the position and item as they were at bind time.
        holder.itemView.setOnClickListener(new ClickDelegate(v -> AudioExtractAdapter.this.onItemClick(position, mediaData, v)));
        holder.ifFull.setOnClickListener(new ClickDelegate(v -> openPreview(position, mediaData, v)));
    }

    /**
     * The listener is told first, and then the highlight moves to the clicked row.
     */
    private void onItemClick(int position, MediaData mediaData, View view) {
        listener.onAudioItemSelected(position, mediaData);
        updateSelection(position);
    }

    /**
     * Redraws only the old and new rows. For example, moving from 2 to 5 sets previousPosition to
     * 2 and selectedPosition to 5, and rebinds rows 2 and 5.
     */
    public void updateSelection(int position) {
        previousPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(previousPosition);
        notifyItemChanged(position);
    }

    public interface OnAudioItemClickListener {
        void onAudioItemSelected(int position, MediaData mediaData);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Item container layout
         */
        RelativeLayout mContentLayout;
        /**
         * Media preview image
         */
        RoundImage mMediaIv;
        /**
         * Video duration text
         */
        TextView mDurationTv;
        /**
         * Video index location layout
         */
        LinearLayout mIndexLayout;
        /**
         * Video index text
         */
        TextView mIndexTv;

        ImageFilterView ifFull;

        /**
         * When isSelfBuilt is true the index layout is hidden for the life of this holder.
         */
        public ViewHolder(@NonNull View itemView, boolean isSelfBuilt) {
            super(itemView);
            mContentLayout = itemView.findViewById(R.id.content_layout);
            mMediaIv = itemView.findViewById(R.id.iv_media);
            mDurationTv = itemView.findViewById(R.id.tv_duration);
            mIndexLayout = itemView.findViewById(R.id.tv_index_layout);
            mIndexTv = itemView.findViewById(R.id.tv_index);

            ifFull = itemView.findViewById(R.id.if_full);

            if (isSelfBuilt) {
                mIndexLayout.setVisibility(View.GONE);
            }
        }
    }
}
