/*
 * Plays one video in a speed-change player and converts the chosen range, showing progress in a
 * loading dialog. initData loads the thumbnail, registers this fragment as the save listener,
 * starts playback and subscribes to the activity-scoped ExtractViewModel. When the player calls
 * changeSpeed, the end position is kept, the dialog is shown and SpeedPresenter applies the
 * change. The player's success and cancel callbacks post to convertSuccess and convertFailed.
 * Their observers close the dialog, and on success they store a history record and replace the
 * host activity with a titled result screen.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.VariableSpeedGSYVideoPlayer;

import base.BaseFragment;

import record.HistoryRecord;
import record.RecordDatabase;

import presenter.SpeedPresenter;

import contract.SpeedView;

import util.ToastUtils;

import viewmodel.ExtractViewModel;

import listener.OnSaveSpeedListener;

import router.ActivityRouter;

/**
 * 变速
 */
public class VideoVariableSpeedFragment extends BaseFragment implements SpeedView, OnSaveSpeedListener {
    private SpeedPresenter speedPresenter;
    @BindView(R.id.speed_video)
    public VariableSpeedGSYVideoPlayer mSpeedVideo;

    private ExtractViewModel viewModel;

    /**
     * End position from the latest changeSpeed call, used as a divisor in onProgress.
     */
    private float duration;

    private String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_variable_speed;
    }

    @Override
    public void initData() {
        speedPresenter = new SpeedPresenter();
        speedPresenter.attachView(this);
        viewModel = ViewModelProviders.of(getActivity()).get(ExtractViewModel.class);
        videoUrl = getArguments().getString("videoUrl");
        mSpeedVideo.loadThumb(videoUrl);
        mSpeedVideo.setOnSaveSpeedListener(this);
        mSpeedVideo.setUp(videoUrl, true, "");
        mSpeedVideo.startPlayLogic();

        viewModel.makeVideoResult().observe(this, this::makeVideo);

        viewModel.convertSuccess.observe(this, this::onSpeedSuccess);
        viewModel.convertFailed.observe(this, this::onSpeedFailed);
    }

    private void makeVideo(Object result) {
        if (mSpeedVideo != null) mSpeedVideo.onMakeVideo();
    }

    private void onSpeedSuccess(String result) {
        // Dismiss only when the dialog is actually showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("变速完成");

        //插入记录
        saveRecord(result);

        hostActivity.finish();
        ActivityRouter.openWithTitle(hostActivity, result, "变速");
    }

    private void onSpeedFailed(Void result) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("变速失败");
    }

    private void saveRecord(String url) {
        // An exception while building or inserting the record is swallowed, so a database error
        // does not stop the success flow.
        try {
            HistoryRecord record = new HistoryRecord();
            record.setTime(System.currentTimeMillis());
            record.setTitle("视频变速");
            record.setPath(url);
            RecordDatabase.getInstance().insert(record);
        } catch (Exception e) {
        }
    }

    public static VideoVariableSpeedFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", url);
        VideoVariableSpeedFragment variableSpeedFragment = new VideoVariableSpeedFragment();
        variableSpeedFragment.setArguments(bundle);
        return variableSpeedFragment;
    }

    @Override
    public void onSpeedChanged(int size) {

    }

    @Override
    public void onProgress(int process) {
        // Example: a player duration of 20000 with an end position of 2 gives a divisor of 10000,
        // so process 5000 yields (int)(500000 / 10000) = 50.
        int process1 = (int) (process * 100 / (mSpeedVideo.getDuration() / duration));
        if (loadingDialog.isShowing()) {
            loadingDialog.setProgress(process1);
        }
    }

    @Override
    public void changeSpeed(float startPos, float endPos) {
        duration = endPos;
        // The dialog is shown before the presenter starts, so progress callbacks have something to
        // update.
        getLoadingDialog().show(getChildFragmentManager(), "mLoadingProgressDialog");
        speedPresenter.applySpeed(startPos, endPos, videoUrl);
    }

    @Override
    public void onSaveStart() {

    }

    @Override
    public void onSaveCancel(String errorCode, int errOrCancel) {

    }

    @Override
    public void onCancel() {
        // A cancel reaches observers the same way as a failure.
        viewModel.convertFailed.setValue(null);
    }

    @Override
    public void onSaveSuccess(String url) {
        viewModel.convertSuccess.setValue(url);
    }

    @Override
    public void onSaveError(String errorCode, int errOrCancel) {

    }

}
