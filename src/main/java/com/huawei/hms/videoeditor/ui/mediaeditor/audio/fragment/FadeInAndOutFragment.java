/*
 * Edits the fade-in and fade-out lengths of the selected audio asset with two seek bars whose
 * progress is in tenths of a second. initViews binds and mirrors the views and flags the presenter
 * as editing a fade. initData then loads the asset's current fade times into the bars and labels,
 * and initListeners wires the bars only if an audio asset was found. Each progress change rewrites
 * its label, and applyFadeEffect parses both labels back to milliseconds for the presenter, so the
 * labels carry the state between steps. release clears the editing flag, removes the timeline
 * listener and combines the recorded history actions.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.videoeditor.common.utils.LanguageUtils;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAudioAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVEAudioLane;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.common.EditorManager;
import com.huawei.hms.videoeditor.ui.common.utils.DisplayUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ItemDividerUtils;
import com.huawei.hms.videoeditor.ui.common.utils.LayoutDirectionUtils;
import com.huawei.hms.videoeditor.ui.common.view.EditorTextView;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MySeekBar;
import com.huawei.hms.videoeditor.ui.preview.ClickDelegate;

/**
 * Fade in and fade out fragment
 */
public class FadeInAndOutFragment extends BaseFragment {

    /**
     * Last fade-in value from the bar, in seconds. It is shown as progress text while the bar is
     * touched.
     */
    private float fadeInSeconds = 0f;

    private float fadeOutSeconds = 0f;

    /**
     * Fade-in length stored on the asset, read once in initData.
     */
    private int fadeInMs;

    private int fadeOutMs;

    private MySeekBar seekBarIn;

    private MySeekBar seekBarOut;

    private TextView titleTv;

    private TextView timeInTv;

    private TextView timeOutTv;

    private ImageView confirmIv;

    /**
     * Clip duration in milliseconds from the presenter. It sets the bar maximum and the clamp on
     * the initial values.
     */
    private long duration;

    /**
     * Stays null unless the selected asset is audio. In that case initData and initListeners
     * return early.
     */
    private HVEAudioAsset selectedAsset = null;

    /**
     * Lets helper classes pop this fragment from the back stack.
     */
    public static void closeFragment(FadeInAndOutFragment fragment) {
        fragment.popBackStack();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fade_in_and_out;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        HVEAsset assetTmp = this.presenter.getSelectedAsset();
        if (assetTmp == null) {
            SmartLog.i("FadeInAndOutFragment", "asset is null");
            return;
        }
        if (assetTmp.getType() == HVEAsset.HVEAssetType.AUDIO) {
            selectedAsset = (HVEAudioAsset)assetTmp;
        }
        if (selectedAsset == null) {
            SmartLog.i("FadeInAndOutFragment", "selectedAsset is null");
            return;
        }
        fadeInMs = selectedAsset.getFadeInTimeMs();
        fadeOutMs = selectedAsset.getFadeOutTimeMs();
        duration = presenter.getDuration();

        titleTv.setText(R.string.edit_item8_0_14);

        // Over 20 s the maximum is 100 tenths, or 10 s. Between 200 ms and 20 s it is duration /
        // 200 tenths, which is half the clip; for example, 8000 ms gives 40, or 4.0 s. At 200 ms
        // or less it is 1.
        if (duration > 20 * 1000) {
            seekBarIn.setMaxProgress(100);
            seekBarOut.setMaxProgress(100);
        } else if (duration > 200) {
            seekBarIn.setMaxProgress((int) (10 * duration / 2000));
            seekBarOut.setMaxProgress((int) (10 * duration / 2000));
        } else {
            seekBarIn.setMaxProgress(1);
            seekBarOut.setMaxProgress(1);
        }
        seekBarIn.setMinProgress(0);
        seekBarIn.setAnchorProgress(0);
        seekBarIn.setProgress(fadeInMs / 100);// Progress is in tenths of a second.
        timeInTv.setText(ItemDividerUtils.divide(fadeInMs, 1000d, 1) + "s");
        // A stored fade longer than half the clip is shown as half. For example, with duration
        // 2000 and fadeInMs 1500, the progress becomes 10 and the label comes from divide(2000,
        // 2000d, 1).
        if (fadeInMs > duration / 2) {
            seekBarIn.setProgress((int) (10 * duration / 2000));
            timeInTv.setText(ItemDividerUtils.divide(duration, 2000d, 1) + "s");
        }

        seekBarOut.setMinProgress(0);
        seekBarOut.setAnchorProgress(0);
        seekBarOut.setProgress(fadeOutMs / 100);
        timeOutTv.setText(ItemDividerUtils.divide(fadeOutMs, 1000d, 1) + "s");
        if (fadeOutMs > duration / 2) {
            seekBarOut.setProgress((int) (10 * duration / 2000));
            timeOutTv.setText(ItemDividerUtils.divide(duration, 2000d, 1) + "s");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initListeners() {
        // Without an audio asset no bar or confirm listener is wired, so the controls do nothing.
        if (selectedAsset == null) {
            return;
        }
        seekBarIn.setOnProgressChangedListener(this::onFadeInProgress);
        seekBarIn.setcSeekBarListener(new FadeInSeekBarListener(this));
        seekBarIn.setcTouchListener(this::onFadeInTouch);

        seekBarOut.setcSeekBarListener(new FadeOutSeekBarListener(this));
        seekBarOut.setOnProgressChangedListener(this::onFadeOutProgress);
        seekBarOut.setcTouchListener(this::onFadeOutTouch);

        confirmIv.setOnClickListener(new ClickDelegate(this::onConfirmClick));
    }

    @Override
    public void initViews(View view) {
        ConstraintLayout seekBarInLayout = view.findViewById(R.id.seek_bar_in_layout);
        ConstraintLayout seekBarOutLayout = view.findViewById(R.id.seek_bar_out_layout);
        EditorTextView inTextView = view.findViewById(R.id.tv_in);
        EditorTextView outTextView = view.findViewById(R.id.tv_out);
        seekBarIn = view.findViewById(R.id.sb_items_in);
        seekBarOut = view.findViewById(R.id.sb_items_out);
        // In right-to-left layouts the bar rows and their labels are mirrored with a negative
        // horizontal scale.
        if (LayoutDirectionUtils.isRtl()) {
            seekBarInLayout.setScaleX(-1);
            seekBarOutLayout.setScaleX(-1);
            inTextView.setScaleX(-1);
            outTextView.setScaleX(-1);
        } else {
            seekBarInLayout.setScaleX(1);
            seekBarOutLayout.setScaleX(1);
            inTextView.setScaleX(1);
            outTextView.setScaleX(1);
        }

        this.titleTv = view.findViewById(R.id.tv_title);
        this.timeInTv = view.findViewById(R.id.tv_time_in);
        this.timeOutTv = view.findViewById(R.id.tv_time_out);
        this.confirmIv = view.findViewById(R.id.iv_certain);
        ConstraintLayout.LayoutParams layoutParams;
        // The label column is 36 dp wide when LanguageUtils.isZh() is true and 64 dp otherwise.
        if (LanguageUtils.isZh()) {
            layoutParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2Px(context,36), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(DisplayUtils.dp2Px(context,64), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(DisplayUtils.dp2Px(context, 16), 0, 0, DisplayUtils.dp2Px(context,3));
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = R.id.sb_items_in;
        inTextView.setLayoutParams(layoutParams);
        // Copies width, margins and start constraint from the fade-in label, then anchors only the
        // bottom to the fade-out bar.
        ConstraintLayout.LayoutParams outLayoutParams = new ConstraintLayout.LayoutParams(layoutParams);
        outLayoutParams.bottomToBottom = R.id.sb_items_out;
        outTextView.setLayoutParams(outLayoutParams);
        // Paired with setEditingFade(false) in release.
        presenter.setEditingFade(true);
    }

    @Override
    public void registerListener () {
        if (this.activity instanceof VideoClipsActivity) {
            ((VideoClipsActivity) this.activity).addTimelineListener(timelineListener);
        }
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        backgroundColor = R.color.color_20;
        super.onCreate(savedInstanceState);
    }

    /**
     * Created with this fragment at construction. It is added in registerListener and removed in
     * release, so one instance must be used for both calls.
     */
    VideoClipsActivity.OnTimelineListener timelineListener = new FadeInAndOutTimelineListener(this);

    @Override
    public void release() {
        // Ends the fade editing state started in initViews. The presenter is then reset and the
        // timeline refreshed, and the history manager's actions are combined.
        this.presenter.setEditingFade(false);
        if (this.activity instanceof VideoClipsActivity) {
            ((VideoClipsActivity) this.activity).removeTimelineListener(timelineListener);
        }
        if (this.presenter != null) {
            this.presenter.resetEditState();
            this.presenter.refreshTimeline();

        }
        HuaweiVideoEditor tempEditor = presenter.getEditor();
        if (tempEditor != null) {
            tempEditor.getHistoryManager().combineAction();
        }
    }

    /**
     * Reads both labels, finds the audio lane by the asset's lane index and applies the fade
     * there. It then refreshes that audio and plays the asset's own time range. It returns without
     * a change if there is no selected audio asset, no timeline or no lane.
     */
    public void commitFadeEffect () {
        String inStr = timeInTv.getText().toString();
        String outStr = timeOutTv.getText().toString();
        // The label's last character is dropped and the rest is parsed as seconds, so "2.5s"
        // becomes 2500 ms. Labels must keep the number-plus-one-suffix format.
        int inMs = (int) (Double.parseDouble(inStr.substring(0, inStr.length() - 1)) * 1000);
        int outMs = (int) (Double.parseDouble(outStr.substring(0, outStr.length() - 1)) * 1000);
        HVEAsset assetTmp = this.presenter.getSelectedAsset();
        if (assetTmp == null  || assetTmp.getType() != HVEAsset.HVEAssetType.AUDIO
                || EditorManager.getInstance().getTimeLine() == null) {
            return;
        }
        HVEAudioAsset audioAsset = (HVEAudioAsset) assetTmp;
        HVEAudioLane audioLane = EditorManager.getInstance().getTimeLine().getAudioLane(audioAsset.getLaneIndex());
        if (audioLane == null) {
            return;
        }
        selectedAsset.setFadeEffectAction(audioLane, inMs, outMs);
        this.presenter.refreshAudio(audioAsset.getUuid());
        EditorManager.getInstance().getEditor().playTimeLine(selectedAsset.getStartTime(), selectedAsset.getEndTime());
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback, including the range started by commitFadeEffect, when the fragment
        // leaves the foreground.
        EditorManager.getInstance().getEditor().pauseTimeLine();
    }

    /**
     * Applies the current label values before going back, so the last bar positions are kept.
     */
    private void onConfirmClick(View v) {
        applyFadeEffect();
        this.activity.onBackPressed();
    }

    private void onFadeInProgress(int progress) {
        // Converts tenths to seconds; for example, progress 25 gives 2.5 and the label "2.5s". The
        // label is written before applyFadeEffect because that method reads it.
        fadeInSeconds = (float) (progress / 10.0);
        timeInTv.setText(fadeInSeconds + "s");
        presenter.setProgressText(String.valueOf(fadeInSeconds));
        applyFadeEffect();
    }

    /**
     * When true is passed, the presenter shows the current seconds; when false, the text is
     * cleared.
     */
    private void onFadeInTouch(boolean isFadeIn) {
        presenter.setProgressText(isFadeIn ? String.valueOf(fadeInSeconds) : "");
    }

    private void onFadeOutProgress(int progress) {
        fadeOutSeconds = (float) (progress / 10.0);
        timeOutTv.setText(fadeOutSeconds + "s");
        presenter.setProgressText(String.valueOf(fadeOutSeconds));
        applyFadeEffect();
    }

    private void onFadeOutTouch(boolean isFadeOut) {
        presenter.setProgressText(isFadeOut ? String.valueOf(fadeOutSeconds) : "");
    }

    /**
     * Converts both labels to milliseconds in the same way as commitFadeEffect. It names the top
     * history action with the fade-in and fade-out strings joined together, then hands both values
     * to presenter.updateFade.
     */
    private void applyFadeEffect () {
        String inStr = timeInTv.getText().toString();
        String outStr = timeOutTv.getText().toString();
        int inMs = (int) (Double.parseDouble(inStr.substring(0, inStr.length() - 1)) * 1000);
        int outMs = (int) (Double.parseDouble(outStr.substring(0, outStr.length() - 1)) * 1000);

        HuaweiVideoEditor editor = presenter.getEditor();
        if (editor != null) {
            editor
                    .getHistoryManager()
                    .setTopActionName(
                            activity.getString(R.string.fade_in)
                                    + activity.getString(R.string.fade_out));
        }
        presenter.updateFade(inMs, outMs);
    }
}
