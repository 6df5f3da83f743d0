/*
 * A video player that lets the user pick a playback rate from a radio group and later reports that
 * choice to a listener for export. init looks up the group and installs its handler. Each choice
 * first tries to change the rate while playing, and if that throws it sets the rate and restarts
 * playback instead. The handler keeps two shared fields: the chosen rate and its reciprocal.
 * onMakeVideo hands both to the listener unless the rate is normal.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.android.mvideo.tools.R;

import utils.ToastUtils;

import listener.FragmentPagerAdapter2;

public class VariableSpeedGSYVideoPlayer extends ControlGSYVideoPlayer {
    /**
     * Reciprocal of the chosen rate, for example 4 for 0.25x and 0.67 for 1.5x; the value 1 means
     * normal speed and stops onMakeVideo early.
     */
    private float speed = 1f;
    /**
     * The rate actually selected; it is sent to the listener together with speed.
     */
    private float mAfterChangeSpeed = 1f;

    private RadioGroup mRadioGroup;
    private FragmentPagerAdapter2 mOnSaveSpeedListener;

    public VariableSpeedGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VariableSpeedGSYVideoPlayer(Context context) {
        super(context);
    }

    public VariableSpeedGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.variable_speed_video_view;
    }


    /**
     * Requires mRadioGroup to be set, which is why init calls this only after findViewById. The
     * standard button is checked before the listener is installed, so that first check triggers no
     * speed change.
     */
    private void initRadioGroup() {
        mRadioGroup.check(R.id.rb_standard);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_0_25_speed:
                    // If the live change throws, the fallback sets the rate and restarts playback
                    // so the new rate still applies; both fields are updated on either path.
                    try {
                        setSpeedPlaying(0.25f, false);
                    } catch (Exception e) {
                        setSpeed(0.25f, false);
                        startPlayLogic();
                    }
                    speed = 4f;
                    mAfterChangeSpeed = 0.25f;
                    break;
                case R.id.rb_0_5_speed:
                    try {
                        setSpeedPlaying(0.50f, false);
                    } catch (Exception e) {
                        setSpeed(0.50f, false);
                        startPlayLogic();
                    }
                    speed = 2f;
                    mAfterChangeSpeed = 0.5f;
                    break;
                case R.id.rb_1_5_speed:
                    try {
                        setSpeedPlaying(1.5f, false);
                    } catch (Exception e) {
                        setSpeed(1.5f, false);
                        startPlayLogic();
                    }
                    // 0.67 is 1/1.5 rounded to two places.
                    speed = 0.67f;
                    mAfterChangeSpeed = 1.5f;
                    break;
                case R.id.rb_2_speed:
                    try {
                        setSpeedPlaying(2.0f, false);
                    } catch (Exception e) {
                        setSpeed(2.0f, false);
                        startPlayLogic();
                    }
                    speed = 0.5f;
                    mAfterChangeSpeed = 2f;
                    break;
                case R.id.rb_standard:
                    try {
                        setSpeedPlaying(1.0f, false);
                    } catch (Exception e) {
                        setSpeed(1.0f, false);
                        startPlayLogic();
                    }
                    speed = 1f;
                    mAfterChangeSpeed = 1f;
                    break;
            }

        });
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mRadioGroup = findViewById(R.id.include_speed);
        initRadioGroup();
    }

    /**
     * 点击导出、保存用户修改后的视频
     */
    public void onMakeVideo() {
        // An exact float comparison works here because speed is only ever assigned the literal 1f
        // for normal playback.
        if (1.0F == this.speed) {
            ToastUtils.show("正常播放无需变速");
            return;
        }
        // With no listener set, a non-normal choice is silently dropped.
        if (this.mOnSaveSpeedListener != null) {
            this.mOnSaveSpeedListener.onSpeedChanged(this.speed, mAfterChangeSpeed);
        }
    }

    public void setOnSaveSpeedListener(
            FragmentPagerAdapter2 onSaveSpeedListener) {
        this.mOnSaveSpeedListener = onSaveSpeedListener;
    }
}
