/*
 * Wraps an inflated layout holding a radio group and a CommandExoPlayView, and maps the checked
 * radio button to a quality level of 0, 1 or 2. setUrl, pause, release and getDuration are passed
 * to the player view, and onMakeVideo reports the current quality to the registered listener. Both
 * constructors inflate the layout first, so the views exist before any other call.
 */
package com.brivivel.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.brivivel.tools.R;
import com.brivivel.tools.R.ViewIds;
import com.brivivel.tools.widget.exo.CommandExoPlayView;

import listener.OnSaveFlashbackListener;

public class CompressGSYVideoPlayer extends FrameLayout {
    private RadioGroup mRadioGroup;
    private CommandExoPlayView mCommandExo;
    private OnSaveFlashbackListener mOnSaveCompressListener;
    /**
     * Starts at 1 to match the button checked in initRadioGroup; a checked ID other than the three
     * leaves it unchanged.
     */
    private int quality = 1;

    public CompressGSYVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    private void initRadioGroup() {
        // Checked before the listener is attached, so no callback fires for this first selection
        // and quality keeps its initial 1.
        mRadioGroup.check(ViewIds.b6);
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == ViewIds.e6) {
                quality = 0;
            } else if (checkedId == ViewIds.b6) {
                quality = 1;
            } else if (checkedId == ViewIds.d6) {
                quality = 2;
            }
        });
    }

    private void initViews() {
        // Attaches the children to this frame, so findViewById below searches them.
        View.inflate(getContext(), R.layout.C2, this);

        mRadioGroup = findViewById(ViewIds.Q);
        mCommandExo = findViewById(ViewIds.H0);

        initRadioGroup();
    }

    public CompressGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int getDuration() {
        if (mCommandExo == null) return 0;
        // The player's duration is narrowed to int.
        return (int) mCommandExo.getDuration();
    }

    public void onMakeVideo() {
        if (mOnSaveCompressListener != null) {
            // Without a listener the call does nothing.
            mOnSaveCompressListener.onQualitySelected(quality);
        }
    }

    public void pause() {
        mCommandExo.pause();
    }

    public void release() {
        mCommandExo.release();
    }

    public void setOnSaveFlashbackListener(OnSaveFlashbackListener onSaveCompressListener) {
        this.mOnSaveCompressListener = onSaveCompressListener;
    }

    public void setUrl(String url) {
        mCommandExo.setUrl(url);
        // Playback starts as soon as the source is set.
        mCommandExo.start();
    }
}
