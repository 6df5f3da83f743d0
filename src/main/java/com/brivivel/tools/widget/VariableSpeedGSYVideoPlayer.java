/*
 * A frame layout holding a player view and a radio group of playback-speed choices. Checking a
 * choice sets the player's rate and records two matching values. onMakeVideo passes those values
 * to the save listener unless normal speed is selected. setUrl loads a source and starts it.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.brivivel.tools.R;
import com.brivivel.tools.R.ViewIds;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

import app.util3.ToastUtils;

import listener.OnSaveSpeedListener;

public class VariableSpeedGSYVideoPlayer extends FrameLayout {

    private CommandExoPlayView mCommandExo;
    private RadioGroup mRadioGroup;
    private OnSaveSpeedListener mOnSaveSpeedListener;

    public VariableSpeedGSYVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    public VariableSpeedGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initRadioGroup() {
        // The default is checked before the listener is attached, so no callback fires for it and
        // both speed fields keep their initial 1f.
        mRadioGroup.check(ViewIds.rbSpeed1);
        // speed is the inverse factor handed to the save listener, mAfterChangeSpeed the playback rate
        mRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == ViewIds.rbSpeed025) {
                //0.25f
                mCommandExo.setSpeed(0.25f);
                speed = 4f;
                mAfterChangeSpeed = 0.25f;
            } else if (checkedId == ViewIds.rbSpeed05) {
                //0.5f
                mCommandExo.setSpeed(0.5f);
                speed = 2f;
                mAfterChangeSpeed = 0.5f;
            } else if (checkedId == ViewIds.rbSpeed1) {
                //1.0f
                mCommandExo.setSpeed(1f);
                speed = 1f;
                mAfterChangeSpeed = 1f;
            } else if (checkedId == ViewIds.rbSpeed15) {
                //1.5f
                mCommandExo.setSpeed(1.5f);
                // 0.67 is 1/1.5 rounded to two places, so this factor is not an exact inverse.
                speed = 0.67f;
                mAfterChangeSpeed = 1.5f;
            } else if (checkedId == ViewIds.rbSpeed2) {
                //2f
                mCommandExo.setSpeed(2f);
                speed = 0.5f;
                mAfterChangeSpeed = 2f;
            }
        });
    }

    private void initViews() {
        // Inflation must come first, because the findViewById calls below only find children once
        // the layout is attached to this view.
        inflate(getContext(), R.layout.layout_variable_speed_player, this);
        mCommandExo = findViewById(ViewIds.commandExoPlayView);
        mRadioGroup = findViewById(ViewIds.radioGroupSpeed);
        mCommandExo.setProgressBarEnabled(false);
        initRadioGroup();
    }

    public int getDuration() {
        // Returns 0 when the player view is absent; the cast to int truncates the player's
        // duration value.
        return null == mCommandExo ? 0 : ((int) mCommandExo.getDuration());
    }

    /**
     * These defaults match the rbSpeed1 choice that is checked at start-up.
     */
    private float speed = 1f;
    private float mAfterChangeSpeed = 1f;

    public void onMakeVideo() {
        // Exact float comparison holds here because speed is only ever assigned literals. Choosing
        // 2x stores 0.5 and 2, so the listener receives (0.5, 2). At 1x it gets a toast saying
        // normal playback needs no speed change.
        if (1f == speed) {
            ToastUtils.showToastText("正常播放无需变速");
            return;
        }
        if (null != mOnSaveSpeedListener) {
            mOnSaveSpeedListener.onSaveSpeed(speed, mAfterChangeSpeed);
        }
    }

    public void pause() {
        mCommandExo.pause();
    }

    public void release() {
        mCommandExo.release();
    }

    public void setOnSaveSpeedListener(OnSaveSpeedListener onSaveSpeedListener) {
        mOnSaveSpeedListener = onSaveSpeedListener;
    }

    public void setUrl(String url) {
        // Playback starts as soon as the source is set.
        mCommandExo.setUrl(url);
        mCommandExo.start();
    }
}
