/*
 * Wraps a video player view with a three-way radio choice of output type and a music on/off
 * setting, and passes both to a VideoProcessView when onMakeVideo is called. The radio listener
 * maps the checked button to type 0, 1 or 2. Choosing or tapping rbVideo opens a popup whose
 * answer, delivered through onFlashbackVideoMusicSelect, sets isHasMusic and swaps that button's
 * icon. setUrl, pause, release and getDuration pass through to the player view.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivivel.tools.R;
import com.brivivel.tools.dialog.FlashbackVideoMusicSelectPopup;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

import listener.OnFlashbackVideoMusicSelectListener;
import process.VideoProcessView;

public class FlashbackGSYVideoPlayer extends FrameLayout implements OnFlashbackVideoMusicSelectListener {

    private CommandExoPlayView mPlayerView;
    private RadioGroup         mRadioGroup;
    /**
     * Starts at 1 to match rbVideo, which initRadioGroup checks first.
     */
    private int type = 1;
    private VideoProcessView mOnSaveFlashbackListener;
    private boolean isHasMusic = true;
    private RadioButton mRbVideo;
    private FlashbackVideoMusicSelectPopup selectPopup;

    public FlashbackGSYVideoPlayer(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FlashbackGSYVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FlashbackGSYVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void showVideoSelect() {
        // The popup is built on first use and then reused, with this view registered as its result
        // listener; it is not shown again while already visible.
        if (selectPopup == null) {
            selectPopup = new FlashbackVideoMusicSelectPopup(getContext());
            selectPopup.setPopupGravity(Gravity.TOP);
            selectPopup.setOnFlashbackVideoMusicSelectListener(this);
        }
        if (!selectPopup.isShowing()) {
            selectPopup.showPopupWindow(mRadioGroup);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.flashback_video_player, this);
        mRadioGroup = findViewById(R.id.radioGroup);
        mPlayerView = findViewById(R.id.playerView);
        mRbVideo = findViewById(R.id.rbVideo);

        initRadioGroup();
    }

    private void initRadioGroup() {
        // The check is made before the listener is attached, so no popup opens during
        // construction.
        mRadioGroup.check(R.id.rbVideo);
        mRadioGroup.setOnCheckedChangeListener((radioGroup, checkId) -> {
            if (checkId == R.id.rbType0){
                type = 0;
            } else if (checkId == R.id.rbVideo){
                type = 1;
                showVideoSelect();
            } else if (checkId == R.id.rbType2){
                type = 2;
            }
        });
        // A click listener is needed as well, because tapping the button that is already checked
        // fires no check change.
        findViewById(R.id.rbVideo).setOnClickListener(v -> {
            showVideoSelect();
        });
    }

    public void setUrl(String url) {
        mPlayerView.setUrl(url);
        // Playback starts as soon as the URL is set.
        mPlayerView.start();
    }

    public int getDuration() {
        if (mPlayerView == null) {
            return 0;
        }
        // Returns 0 before the player view exists; otherwise the player's duration is narrowed to
        // int.
        return (int) mPlayerView.getDuration();
    }

    public void release() {
        mPlayerView.release();
    }

    public void pause() {
        mPlayerView.pause();
    }

    public void setOnSaveFlashbackListener(VideoProcessView listener) {
        mOnSaveFlashbackListener = listener;
    }

    @Override
    public void onFlashbackVideoMusicSelect(boolean rsult) {
        isHasMusic = rsult;
        if (mRbVideo != null) {
            Drawable draw = null;
            if (rsult){
                draw = getContext().getResources().getDrawable(R.drawable.icon_music_on);
            }else {
                draw = getContext().getResources().getDrawable(R.drawable.icon_music_off);
            }
            mRbVideo.setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
        }
    }

    public void onMakeVideo(){
        // Does nothing when no listener is set; otherwise it passes the current type and music
        // flag.
        if (mOnSaveFlashbackListener != null) mOnSaveFlashbackListener.processVideo(type, isHasMusic);
    }
}
