/*
 * Shows a small options dialog for one video item with three actions: remove, delete and add to
 * likes. Each action passes the item and its list position to the listener and then closes the
 * dialog. The values come from Companion.newInstance or the setters and are read when the view is
 * set up, because onInitFastData checks the type and like state once to decide whether the
 * add-like action is shown.
 */
package com.brivivel.tools.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.easy.exoplayer.base.BaseDialog;
import com.brivivel.tools.bean.VideoInfo;
import com.brivivel.tools.bean.WallpaperType;
import com.brivivel.tools.databinding.DialogWallpaperBinding;

import listener.WallpaperListener;

import app.util3.ScreenUtils;

@StabilityInferred(parameters = 0)
public final class WallpaperDialog extends BaseDialog<DialogWallpaperBinding> {
    public static final int DEFAULT_SIZE = 8;
    @Nullable
    public VideoInfo data;
    @Nullable
    public WallpaperListener listener;
    @NonNull
    public static final Companion companion = new Companion();
    /**
     * Index of the item in the caller's list, handed back unchanged with each action.
     */
    public int position;
    @Nullable
    public WallpaperType wallpaperType;

    public static final class Companion {
        @NonNull
        public final WallpaperDialog newInstance(@NonNull VideoInfo data, @Nullable WallpaperListener listener, @Nullable WallpaperType wallpaperType, int position) {
            WallpaperDialog fragment = new WallpaperDialog();
            fragment.data = data;
            fragment.listener = listener;
            fragment.wallpaperType = wallpaperType;
            fragment.position = position;
            return fragment;
        }

        public Companion() {
        }
    }

    @Override // com.easy.exoplayer.base.BaseDialog
    public int getDialogWidth() {
        // Three quarters of the screen width, truncated to an int; a 1080-pixel-wide screen gives
        // 810.
        return (int) (ScreenUtils.getScreenWidth(requireContext()) * 0.75d);
    }

    @Override // com.easy.exoplayer.base.BaseDialog
    public void onInitFastData() {
        // Hides add-like when the type is LIKE_VIDEO or the video's like flag is TRUE; a null flag
        // or null video counts as not liked, so the action stays visible.
        if (this.wallpaperType != WallpaperType.LIKE_VIDEO) {
            VideoInfo videoInfo = this.data;
            boolean liked = videoInfo != null && Boolean.TRUE.equals(videoInfo.isLike());
            if (liked) {
                getBinding().tvAddLikeVideo.setVisibility(View.GONE);
            }
        } else {
            getBinding().tvAddLikeVideo.setVisibility(View.GONE);
        }

        // Handlers are attached to all three views, including an add-like view already hidden,
        // which receives no taps.
        getBinding().tvRemoveVideo.setOnClickListener(view -> onRemoveClick(this, view));

        getBinding().tvDeleteVideo.setOnClickListener(view -> onDeleteClick(this, view));

        getBinding().tvAddLikeVideo.setOnClickListener(view -> onAddLikeClick(this, view));

    }

    /**
     * With no listener, a tap only closes the dialog; the other two actions follow the same
     * pattern.
     */
    public static final void onRemoveClick(WallpaperDialog dialog, View view) {
        WallpaperListener wallpaperListener = dialog.listener;
        if (wallpaperListener != null) {
            wallpaperListener.onRemoveVideo(dialog.data, dialog.position);
        }
        dialog.dismiss();
    }

    public static final void onDeleteClick(WallpaperDialog dialog, View view) {
        WallpaperListener wallpaperListener = dialog.listener;
        if (wallpaperListener != null) {
            wallpaperListener.onDeleteVideo(dialog.data, dialog.position);
        }
        dialog.dismiss();
    }

    public static final void onAddLikeClick(WallpaperDialog dialog, View view) {
        WallpaperListener wallpaperListener = dialog.listener;
        if (wallpaperListener != null) {
            wallpaperListener.onAddLikeVideo(dialog.data, dialog.position);
        }
        dialog.dismiss();
    }

    @Nullable
    public final VideoInfo getData() {
        return this.data;
    }

    /**
     * Setters change only the fields and do not recompute the add-like visibility set in
     * onInitFastData.
     */
    public final void setData(@Nullable VideoInfo videoInfo) {
        this.data = videoInfo;
    }

    @Nullable
    public final WallpaperListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable WallpaperListener wallpaperListener) {
        this.listener = wallpaperListener;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    @Nullable
    public final WallpaperType getWallpaperType() {
        return this.wallpaperType;
    }

    public final void setWallpaperType(@Nullable WallpaperType wallpaperType) {
        this.wallpaperType = wallpaperType;
    }
}
