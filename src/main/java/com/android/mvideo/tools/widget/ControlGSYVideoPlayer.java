/*
 * A GSY standard video player with its own control layout, no network confirmation prompt,
 * rotation and landscape lock off, play-through on audio focus loss, touch widgets off and
 * looping; it is also the base of the compression player. It manages a cover: loadThumb draws a
 * video frame into the cover image via Glide, onSurfaceUpdated hides the cover layout once the
 * surface is updated, and setViewShowState drops any attempt routed through it to hide that
 * layout.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ControlGSYVideoPlayer extends StandardGSYVideoPlayer {
    private ImageView coverImageView;

    public ControlGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public ControlGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlGSYVideoPlayer(Context context) {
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
        // Looked up after super.init so the layout from getLayoutId is already inflated; it stays
        // null if that layout lacks thumbImage.
        coverImageView = findViewById(R.id.thumbImage);
        setRotateViewAuto(false);
        setLockLand(false);
        setReleaseWhenLossAudio(false);
        setIsTouchWiget(false);
        setNeedLockFull(true);
        setLooping(true);
    }

    public void loadThumb(String url) {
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

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // setVisibility is called directly because a hide request sent through setViewShowState
        // would be discarded by the override below.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE)
            mThumbImageViewLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // once playback has started the cover layout may only be shown, never hidden again here
        if (view == mThumbImageViewLayout) {
            if (visibility != VISIBLE) {
                return;
            }
        }
        // Every view other than the cover layout, and the cover layout when made VISIBLE, is
        // handled by the base class unchanged.
        super.setViewShowState(view, visibility);
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // After the base logic, these flags are cleared so a full-screen drag does not carry on as
        // a seek, volume or brightness gesture.
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
}
