/*
 * Fragment that lets the user pick a time range on a video track and cut it out. initPlayer sets
 * up the player and routes the track view's callbacks, which move the player and update the time
 * labels. The activity-scoped ToolbarRightConfirmViewModel drives the cut. Its confirm event leads
 * to startCut, which shows the loading dialog and asks ClipPresenter for the clip. The presenter's
 * success and failure callbacks come back through the view model's resultPath and backEvent.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;

import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;

import kotlin.Unit;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentClipVideoBinding;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import navigation.ActivityNavigator;

import app.presenter.ClipPresenter;

import app.view.ProgressView;

import app.util3.ToastUtils;
import app.util3.TimeUtils;

@UnstableApi
public class ClipVideoFragment extends BaseFragment<FragmentClipVideoBinding> implements ProgressView, Player.Listener {



    public String videoUrl;
    public AdEngine adProvider = AdManagerHolder.getEngine("gdt");
    public ClipPresenter presenter;
    public int leftProgress;
    public int rightProgress;
    public long totalDuration;
    public String formattedDuration;
    public boolean firstFrameShown = false;
    public ToolbarRightConfirmViewModel viewModel;
    /**
     * Length passed to startCut, kept as the divisor that turns presenter progress into a
     * percentage.
     */
    public long cutDuration;

    @NonNull
    @Override
    public FragmentClipVideoBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentClipVideoBinding.inflate(inflater, container, false);
    }


    /**
     * Create the fragment through this method, because initData reads videoUrl back from these
     * arguments.
     */
    public static ClipVideoFragment newInstance(String videoUrl) {
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        ClipVideoFragment fragment = new ClipVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

        presenter = new ClipPresenter();
        presenter.attach(this);

        // Scoped to the host activity, so the confirm event and the results are shared with
        // anything else that gets this view model from the same activity.
        viewModel = ViewModelProviders.of(getActivity()).get(ToolbarRightConfirmViewModel.class);

        videoUrl = getArguments().getString("videoUrl");

        initPlayer(videoUrl);

        viewModel.getConfirmEvent().observe(this, this::onCutRequested);
        viewModel.resultPath.observe(this, this::showCutResult);
        viewModel.backEvent.observe(this, this::showCutFailure);
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onDestroyView() {
        binding.commandExoPlayer.release();
        binding.trackVideoView.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.commandExoPlayer.pause();
        // Uses the same one-pixel, one-millisecond scroll as the stopped branch of
        // onPlayWhenReadyChanged, in place of the track's playback scroll.
        binding.trackVideoView.smoothScrollBy(-1, 0
                , new LinearInterpolator(), 1);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
        if (playWhenReady) {
            // When playback starts, the track scrolls by left minus right over the time left in
            // the video. With a duration of 8000 ms at position 3000, the scroll lasts 5000 ms.
            int distance = leftProgress - rightProgress;
            binding.trackVideoView.smoothScrollBy(distance, 0
                    , new LinearInterpolator(),
                    (int) (binding.commandExoPlayer.getDuration() - binding.commandExoPlayer.getCurrentPosition()));
        } else {
            binding.trackVideoView.smoothScrollBy(-1, 0
                    , new LinearInterpolator(), 1);
        }
    }

    //当前播放时间变化的时候更新最左侧的时间
    private Unit onProgressChanged(Float aFloat) {
        // aFloat is a fraction of the whole video: 0.25 of a 20000 ms video gives 5000 ms for the
        // start label.
        long currentPosition = (long) (totalDuration * aFloat);
        updateTimeLabel(currentPosition);

        return null;
    }

    /**
     * The track view takes Kotlin function callbacks, so these handlers return null where Unit is
     * expected.
     */
    private Unit onScrollDragging() {
        binding.commandExoPlayer.pause();
        return null;
    }

    private Unit onScrollIdle(Float aFloat) {
        // Only a paused player is moved. If the left and right values are equal, the player and
        // the start label go to the end of the video; otherwise the player seeks to the idle
        // fraction of the total duration.
        if (!binding.commandExoPlayer.isPlaying()) {
            if (rightProgress == leftProgress) {
                updateTimeLabel(totalDuration);
                binding.commandExoPlayer.seekTo(totalDuration);
            } else {
                long currentPosition = (long) (totalDuration * aFloat);
                binding.commandExoPlayer.seekTo(currentPosition);
            }
        }
        return null;
    }

    private void onCutRequested(Object o) {
        // The track indices are used directly as milliseconds for the start and the length, so a
        // start of 1042 is sent as "01.042".
        int startCut = binding.trackVideoView.getLeftIndex();
        int endCut = binding.trackVideoView.getRightIndex();
        int duration = endCut - startCut;
        String cutStartTime = formatCutTime(startCut);
        startCut(videoUrl, cutStartTime, duration);
    }

    private Unit onLeftChanged(Integer leftinteger) {
        leftProgress = leftinteger;
        return null;
    }

    private Unit onRightChanged(Integer rightinteger) {
        rightProgress = rightinteger;
        return null;
    }

    private Unit onKeyMove(Integer leftposition, Integer rightposition, String leftKey, String rightkey) {
        binding.seekTimeText.setText(leftKey + "-" + rightkey);
        return null;
    }


    /**
     * Prepares the player with its progress bar off and registers this fragment for player events.
     * It routes the track's six callbacks to the handlers above, then loads the same url into the
     * track.
     */
    public final void initPlayer(String videoUrl) {
        binding.commandExoPlayer.setUrl(videoUrl);
        binding.commandExoPlayer.setProgressBarEnabled(false);
        binding.commandExoPlayer.prepare();
        binding.commandExoPlayer.addListener(this);

        binding.trackVideoView.setKeyMove((leftposition, rightposition, leftKey, rightkey) -> {
            return onKeyMove(leftposition, rightposition, leftKey, rightkey);
        });
        binding.trackVideoView.setProgressWidth(leftinteger -> {
            return onLeftChanged(leftinteger);
        });
        binding.trackVideoView.setScrolled(rightinteger -> {
            return onRightChanged(rightinteger);
        });

        binding.trackVideoView.setProgress(aFloat -> {
            return onProgressChanged(aFloat);
        });
        binding.trackVideoView.setScrollStateDragging(() -> {
            return onScrollDragging();
        });
        binding.trackVideoView.setScrollStateIdle(aFloat -> {
            return onScrollIdle(aFloat);
        });
        binding.trackVideoView.setData(videoUrl);

    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
        if (!firstFrameShown) {
            // The duration is read only once, here. totalDuration stays 0 until then, so progress
            // callbacks that arrive earlier map to 0 ms. The range label starts at zero to half
            // the length.
            totalDuration = binding.commandExoPlayer.getDuration();
            formattedDuration = formatDuration(totalDuration);
            binding.endTimeText.setText(formattedDuration);
            binding.startTimeText.setText("00:00.0");
            binding.seekTimeText.setText("00:00.0" + "-" + formatDuration(totalDuration / 2));
            firstFrameShown = true;
        }
    }

    public final String formatDuration(long millis) {
        // Milliseconds become a rounded count of tenths. The last digit is the decimal and the
        // rest are whole seconds, padded by padTwoDigits, so 125 tenths reads as 12.5. The decimal
        // is kept even when it is 0.
        int mss = TimeUtils.toRoundedInt(millis / 100f);
        int decimal = mss % 10; // 小数部分 (0-9)
        mss /= 10; // 去掉小数，变成整数部分
        String seconds = TimeUtils.padTwoDigits(mss);
        return seconds + "." + decimal;
    }

    public final String formatCutTime(long millis) {
        // Whole seconds, then the remaining milliseconds as three digits: 0 adds nothing, and
        // 1042 gives "01.042".
        int seconds = (int) (millis / 1000);
        long milliseconds = millis % 1000;
        String textmilliseconds = "";
        if (milliseconds != 0) {
            textmilliseconds = String.format(Locale.US, ".%03d", milliseconds);
        }
        return TimeUtils.padTwoDigits(seconds) + textmilliseconds;
    }


    public final void updateTimeLabel(long millis) {
        int mss = TimeUtils.toRoundedInt(millis / 100f);
        int decimal = mss % 10;
        mss /= 10;
        // Unlike formatDuration, a zero tenths digit is dropped, so 12.0 seconds shows with no
        // decimal part.
        String part = "";

        if (decimal != 0) {
            part = "." + decimal;
        }

        String seconds = TimeUtils.padTwoDigits(mss);
        binding.startTimeText.setText(seconds + part);
    }


    private void showCutResult(String outputPath) {
        // Dismiss failures are ignored so the toast, finish and result page still run.
        try {
            loadingProgressDialog.dismiss();
        } catch (Exception e) {
        }
        ToastUtils.showToast(R.string.L0);
        activity.finish();
        ActivityNavigator.openResult(activity, outputPath, getString(R.string.G0));
    }


    private void showCutFailure(Void unused) {
        try {
            loadingProgressDialog.dismiss();
        } catch (Exception e) {
        }
        ToastUtils.showToast(R.string.I0);

    }

    public void startCut(String uri, String starttimes, long duration) {
        cutDuration = duration;
        // The length is formatted the same way as the start, so a duration of 2500 reaches the
        // presenter as "02.500".
        String timest = formatCutTime(duration);
        Log.e("yyyyy", "cutTime  " + timest + "  duration " + duration);
        LoadingProgressDialog loadDia = getLoadingProgressDialog();
        // The dialog is shown only if it isn't already up, so a repeated confirm doesn't add it to
        // the child fragment manager twice.
        if (!loadDia.isShowing()) {
            loadDia.show(getChildFragmentManager(), "mLoadingProgressDialog");
        }
        presenter.requestClip(uri, starttimes, timest);

    }

    @Override
    public void showWarning(String message, int code) {

    }


    @Override
    public void onClipFailed() {
        // LiveData.setValue must run on the main thread, so presenter callbacks must arrive there.
        // The observer then runs showCutFailure.
        viewModel.backEvent.setValue(null);
    }

    @Override
    public void onProgress(int progress) {
        // Progress times 100, divided by the cut length: with a length of 2500 and progress 1250,
        // the dialog shows 50.
        int percent = (int) (progress * 100 / cutDuration);
        try {
            loadingProgressDialog.setProgress(percent);
        } catch (Exception e) {

        }

    }

    @Override
    public void onSuccess(String message) {
        viewModel.resultPath.setValue(message);
    }

    @Override
    public void showInfo(String message, int code) {

    }

    @Override
    public void showStatus(int status) {

    }
}
