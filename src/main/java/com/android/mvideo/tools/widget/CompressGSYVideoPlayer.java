/*
 * A compression preview player that inherits ControlGSYVideoPlayer's playback and cover handling
 * but uses its own layout, adding a radio group that picks a quality level of 0, 1 or 2.
 * onMakeVideo hands the current level to the registered listener.
 */
package com.android.mvideo.tools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.android.mvideo.tools.R;

import listener.OnSaveCompressListener;

public class CompressGSYVideoPlayer extends ControlGSYVideoPlayer {
    private RadioGroup mRadioGroup;
    /**
     * Starts at 1 to agree with the middle button that initRadioGroup checks.
     */
    private int quality = 1;
    private OnSaveCompressListener mOnSaveCompressListener;

    @Override
    public int getLayoutId() {
        return R.layout.video_compress;
    }

    public CompressGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public CompressGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompressGSYVideoPlayer(Context context) {
        super(context);
    }

    private void initRadioGroup() {
        // The check is made before the listener is attached, so it does not pass through
        // setQualityFromCheckedId; quality already holds 1.
        mRadioGroup.check(R.id.rb_center_quality);
        mRadioGroup.setOnCheckedChangeListener(this::setQualityFromCheckedId);
    }

    private void setQualityFromCheckedId(RadioGroup group, int checkedId) {
        // A checked id other than the three quality buttons leaves quality unchanged.
        switch (checkedId) {
            case R.id.rb_low_quality:
                quality = 0;
                break;
            case R.id.rb_center_quality:
                quality = 1;
                break;
            case R.id.rb_hi_quality:
                quality = 2;
                break;
        }

    }

    @Override
    public void init(Context context) {
        super.init(context);
        mRadioGroup = findViewById(R.id.include_compress_control);
        // Must follow super.init, which inflates the layout that findViewById searches.
        initRadioGroup();
    }

    public void onMakeVideo() {
        // With no listener set this does nothing; otherwise the level goes out as-is, e.g. picking
        // the high button sends 2.
        if (null != mOnSaveCompressListener) {
            mOnSaveCompressListener.onSaveCompress(quality);
        }
    }

    public void setOnSaveFlashbackListener(OnSaveCompressListener onSaveCompressListener) {
        mOnSaveCompressListener = onSaveCompressListener;
    }
}
