/*
 * Shows a preview video in its own layout, with a separate thumbnail image. init turns off auto
 * rotation, landscape lock, release on audio loss, touch gestures and the Wi-Fi tip, and turns on
 * the full-screen lock button. Each state change goes to an optional StateAndUiListener after the
 * base player handles it. setViewShowState refuses every request to hide the base thumbnail layer,
 * so that layer is hidden only directly, once the video surface updates.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import loader.TabSelectListener;

import request.AppIds;

/**
 *   视频播放组件
 *
 */

public class PreviewGSYVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView thumbImage;

    private StateAndUiListener stateAndUiListener;

    public String getUrl(){
        return mUrl;
    }

    @Override
    public boolean isShowNetConfirm() {
        return false;
    }

    public PreviewGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public PreviewGSYVideoPlayer(Context context) {
        super(context);
    }

    public PreviewGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.preview_video_layout_standard;
    }

    @Override
    public void init(Context context) {
        // The base setup runs first, so the lookup and the settings below act on the player it has
        // prepared.
        super.init(context);
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        setRotateViewAuto(false);  //是否自动旋转
        setLockLand(false);  //是否锁屏横屏
        setReleaseWhenLossAudio(false);  //失去音频焦点时是否释放视频
        setIsTouchWiget(false);  //设置touch显示控制ui的消失，用于是否可通过触摸拖动百分比
        setNeedLockFull(true);   //全屏时是否显示锁屏按钮
        setNeedShowWifiTip(false); //是否显示wifi提示
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The listener is told only after the base player has updated its own UI, and a null
        // listener skips the call.
        if(stateAndUiListener!=null)stateAndUiListener.setStateAndUi(state);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // This sets visibility directly rather than through setViewShowState, which would refuse
        // to hide this layer.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置进度条是否可用
     */
    public void setProgressBarEnabled(boolean enabled) {
        SeekBar progressBar = mProgressBar;
        if (progressBar == null) {
            return;
        }
        progressBar.setEnabled(enabled);
    }

    /**
     * 状态监听，便于修改自己的view
     */
    public void setStateAndUi(StateAndUiListener stateAndUiListener) {
        this.stateAndUiListener = stateAndUiListener;
    }

    public void setThumb(String url) {
        // Loading happens only when thumbImage was found and the URL is non-empty. The same cover
        // drawable serves as both placeholder and error image, and this variant also sets a
        // timeout of 1000000.
        if (thumbImage != null && !TextUtils.isEmpty(url)) {
            AppIds options = new AppIds()
                    .timeout(1000000L)
                    .placeholder(R.drawable.qy_drawable_radius_cover_default)
                    .error(R.drawable.qy_drawable_radius_cover_default);
            TabSelectListener.with(MYApplication.getInstance()).apply(options).load(url).into(thumbImage);
        }
    }

    /**
     * This works like setThumb but without the timeout, and it applies the options after load
     * rather than before.
     */
    public void setThumb1(String url) {
        if (thumbImage != null && !TextUtils.isEmpty(url)) {
            AppIds options = new AppIds()
                    .placeholder(R.drawable.qy_drawable_radius_cover_default)
                    .error(R.drawable.qy_drawable_radius_cover_default);
            TabSelectListener.with(MYApplication.getInstance()).load(url).apply(options).into(thumbImage);
        }
    }

    /**
     * 缩略图层只允许被设为可见
     *
     * @param view
     * @param state
     */
    @Override
    public void setViewShowState(View view, int state) {
        // Any request to hide the thumbnail layer is dropped, so only onSurfaceUpdated can hide
        // it.
        if (view == mThumbImageViewLayout && state != VISIBLE) {
            return;
        }
        super.setViewShowState(view, state);
    }

    /**
     * 播放状态变化的监听接口
     */
    public interface StateAndUiListener {
        void setStateAndUi(int state);
    }
}
