/*
 * Wraps the standard GSY video player with a watermark-removal layout, disabling rotation,
 * landscape lock, touch seeking and the mobile-data prompt, and keeping playback going when audio
 * focus is lost. Each playback callback (resume, pause, start, completion, auto-completion) runs
 * the base behaviour first and then forwards to an optional VideoPlayListener. The thumbnail layer
 * is shielded from being hidden by the base class and is hidden only once the video surface
 * updates, so the cover stays up until real frames arrive.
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import loader.TabSelectListener;

import options.AppIds;

import listener.VideoPlayListener;

public class DelWatermarkViewGSYVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView thumbImage;
    /**
     * Optional; every forwarding override checks it for null, so playback works without one.
     */
    private VideoPlayListener mOnVideoPlayListener;

    public DelWatermarkViewGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DelWatermarkViewGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelWatermarkViewGSYVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_del_watermark;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Must come after super.init, which inflates getLayoutId(); before that the view lookup
        // would find nothing.
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        setRotateViewAuto(false);
        setLockLand(false);
        setReleaseWhenLossAudio(false);
        //触摸屏幕是否可以快进或声音调节
        setIsTouchWiget(false);
        setNeedLockFull(false);
    }

    @Override
    public boolean isShowNetConfirm() {
        //不开启流量提示
        return false;
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        if (mOnVideoPlayListener != null) {
            mOnVideoPlayListener.onVideoResume();
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        if (mOnVideoPlayListener != null) {
            mOnVideoPlayListener.onVideoPause();
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (mOnVideoPlayListener != null) {
            mOnVideoPlayListener.onAutoCompletion();
        }
    }

    public void setThumb(String thumb) {
        // Skips the load when the view was not found or the URL is null or empty, leaving whatever
        // image is already shown.
        if (thumbImage != null && !TextUtils.isEmpty(thumb)) {
            // The cover drawable is used both while loading and when loading fails.
            TabSelectListener.with(MYApplication.getInstance())
                    .apply(new AppIds()
                            .timeout(1000000L)
                            .placeholder(R.drawable.qy_drawable_radius_cover_default)
                            .error(R.drawable.qy_drawable_radius_cover_default))
                    .load(thumb)
                    .into(thumbImage);
        }
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Any attempt to hide the thumbnail layout is dropped; only making it VISIBLE reaches the
        // base class. This keeps the cover up during the base player's state changes until
        // onSurfaceUpdated hides it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        if (mOnVideoPlayListener != null) {
            mOnVideoPlayListener.onStartPlay();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (mOnVideoPlayListener != null) {
            mOnVideoPlayListener.onCompletion();
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The visibility check makes repeated surface updates cheap: the layout is hidden once and
        // later frames do nothing.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.mOnVideoPlayListener = videoPlayListener;
    }
}
