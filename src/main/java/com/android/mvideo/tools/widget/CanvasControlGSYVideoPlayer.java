/*
 * A GSY standard video player with its own control layout that never asks for network
 * confirmation, keeps rotation and landscape lock off, keeps playing when audio focus is lost,
 * disables touch widgets and loops. init applies these settings after the base initialisation and
 * caches the cover image view, which loadThumb fills with a video frame through Glide.
 * resolveTypeUI maps a numeric display mode to GSYVideoType's static show type and scale ratio,
 * then reapplies it to the texture view, but only after playback has begun.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CanvasControlGSYVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView coverImageView;

    public CanvasControlGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public CanvasControlGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanvasControlGSYVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_control_view;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isShowNetConfirm() {
        return false;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // If the layout has no thumbImage view this stays null and loadThumb silently does
        // nothing.
        coverImageView = findViewById(R.id.thumbImage);
        setRotateViewAuto(false);
        setLockLand(false);
        setReleaseWhenLossAudio(false);
        setIsTouchWiget(false);
        setNeedLockFull(true);
        setLooping(true);
    }

    public void loadThumb(String url) {
        // A null or empty url makes no request, so whatever the cover currently shows is kept.
        if (coverImageView != null && !TextUtils.isEmpty(url)) {
            // frame in microseconds: show the video frame at 1 s as the cover
            Glide.with(MYApplication.getInstance())
                    .setDefaultRequestOptions(new RequestOptions()
                            .frame(1000000L)
                            .placeholder(R.drawable.qy_drawable_radius_cover_default)
                            .error(R.drawable.qy_drawable_radius_cover_default)
                    )
                    .load(url)
                    .into(coverImageView);
        }
    }

    public void resolveTypeUI(int mType) {
        // Before any playback the call returns without touching the display settings; after it, a
        // mode outside 1 to 6 leaves the show type as it was but still reapplies it below.
        if (!mHadPlay) {
            return;
        }
        switch (mType) {
            case 1:
                // GSYVideoType setters are static, so each choice here is class-wide rather than
                // held by this player instance.
                GSYVideoType.setShowType(0);
                break;
            case 2:
                // Modes 2, 3 and 5 share show type -5 and differ only in the scale ratio: 1.0, 0.8
                // and 9/16 = 0.5625 respectively.
                GSYVideoType.setShowType(-5);
                GSYVideoType.setScreenScaleRatio(1.0f);
                break;
            case 3:
                GSYVideoType.setShowType(-5);
                GSYVideoType.setScreenScaleRatio(0.8f);
                break;
            case 4:
                GSYVideoType.setShowType(1);
                break;
            case 5:
                GSYVideoType.setShowType(-5);
                GSYVideoType.setScreenScaleRatio(9f / 16f);
                break;
            case 6:
                GSYVideoType.setShowType(2);
                break;
        }
        // The new static type only reaches the screen once the texture view's show type is
        // refreshed and, if a texture view exists, its transform recomputed.
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.updateTransform();
    }


    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base logic runs first; the position, volume and brightness flags it may have set are
        // then cleared, so a full-screen drag does not proceed as one of those gestures.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
}
