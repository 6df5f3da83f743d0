// Stand-in for PictureSelector v3 (not served): the picker's settings, then forResult to open it.
// The settings that shape this stand-in's plain list are used (selection mode, max/min count,
// GIFs, orientation, image engine for thumbnails); the others (camera, paging, animation, grid
// span, previews, sounds, style) are kept only.
package com.luck.picture.lib.basic;

import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

public final class PictureSelectionModel {

    final PictureSelector selector;
    final int mimeType;
    ImageEngine imageEngine;
    PictureSelectorStyle style;
    int selectionMode = SelectModeConfig.MULTIPLE;
    int maxSelectNum = 9;
    int minSelectNum = 0;
    int requestedOrientation = -1;
    boolean displayCamera = true;
    boolean pageStrategy = true;
    int recyclerAnimationMode;
    int imageSpanCount = 4;
    boolean previewImage = true;
    boolean previewVideo = true;
    boolean previewAudio = true;
    boolean syncCover;
    boolean gif;
    boolean openClickSound;
    boolean videoPauseResumePlay;
    OnResultCallbackListener<LocalMedia> listener;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        this.style = style;
        return this;
    }

    /** SelectModeConfig.SINGLE returns on the first tap; MULTIPLE gathers taps until confirmed. */
    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean pageStrategy) {
        this.pageStrategy = pageStrategy;
        return this;
    }

    public PictureSelectionModel setRecyclerAnimationMode(int animationMode) {
        this.recyclerAnimationMode = animationMode;
        return this;
    }

    public PictureSelectionModel setImageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
        return this;
    }

    public PictureSelectionModel isPreviewAudio(boolean previewAudio) {
        this.previewAudio = previewAudio;
        return this;
    }

    public PictureSelectionModel isSyncCover(boolean syncCover) {
        this.syncCover = syncCover;
        return this;
    }

    /** false leaves GIF images out of the list. */
    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean openClickSound) {
        this.openClickSound = openClickSound;
        return this;
    }

    public PictureSelectionModel isVideoPauseResumePlay(boolean videoPauseResumePlay) {
        this.videoPauseResumePlay = videoPauseResumePlay;
        return this;
    }

    /** The choice comes back to onActivityResult(requestCode, RESULT_OK, data); read it with obtainSelectorList. */
    public void forResult(int requestCode) {
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(open(), requestCode);
        } else {
            selector.activity.startActivityForResult(open(), requestCode);
        }
    }

    /** The choice comes back to listener.onResult, a cancel to listener.onCancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
        context().startActivity(open());
    }

    private Context context() {
        return selector.fragment != null ? selector.fragment.requireContext() : selector.activity;
    }

    private Intent open() {
        PictureSelectorSupporterActivity.model = this;
        return new Intent(context(), PictureSelectorSupporterActivity.class);
    }
}
