/*
 * Plays video with its own layout, skips the base player's network confirmation step, and keeps
 * the start button image in step with playback: the pause image while playing, the play image in
 * every other state.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.mvideo.tools.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** 普通模式 */
public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {

    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isShowNetConfirm() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_normal;
    }

    @Override
    public void updateStartImage() {
        // Only a start button that is an ImageView is updated; any other view type is left as the
        // layout drew it. The error state and all other non-playing states share the same play
        // image.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }
}
