/*
 * Previews one video and runs its compression. The player reports back through
 * OnSaveCompressListener and PlayerCallback. onCompressStart shows the loading dialog and asks
 * CompressPresenter to compress, and onSaveCompress posts the output path to the activity-scoped
 * ExtractViewModel. Observers on that model's start, success and fail events then drive the
 * player, the toasts, the history record and the move to the result screen.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.CompressGSYVideoPlayer;

import base.BaseFragment;

import record.HistoryRecord;

import record.RecordManager;

import dialog.LoadingDialog2;

import presenter.CompressPresenter;

import player.PlayerCallback;

import utils.ToastUtils;

import viewmodel.ExtractViewModel;

import listener.OnSaveCompressListener;

import router.ActivityRouter;

/**
 * 视频压缩
 */
public class VideoCompressFragment extends BaseFragment implements
        OnSaveCompressListener,
        PlayerCallback {
    private CompressPresenter presenter;
    @BindView(R.id.control_video)
    public CompressGSYVideoPlayer mVideoView;
    private ExtractViewModel viewModel;
    private String videoUrl;

    public static VideoCompressFragment newInstance(String videoUrl) {
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        VideoCompressFragment fragment = new VideoCompressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_compress;
    }

    @Override
    public void initData() {
        presenter = new CompressPresenter();
        presenter.attachView(this);

        // The model is scoped to the activity, so events posted by other parts of the same
        // activity reach the observers set below.
        viewModel = ViewModelProviders.of(getActivity()).get(ExtractViewModel.class);

        videoUrl = getArguments().getString("videoUrl");
        mVideoView.loadThumb(videoUrl);
        mVideoView.setOnSaveFlashbackListener(this);

        mVideoView.setUp(videoUrl, true, "");
        mVideoView.startPlayLogic();

        // The observers follow this fragment's lifecycle; the start event only tells the player to
        // run onMakeVideo.
        viewModel.getStartEvent().observe(this, this::startMake);
        viewModel.successEvent.observe(this, this::onCompressSuccess);
        viewModel.failEvent.observe(this, this::onCompressFailed);
    }

    @Override
    public void setListeners() {

    }

    private void startMake(Object cmdRp) {
        if (mVideoView != null) {
            mVideoView.onMakeVideo();
        }
    }

    /**
     * 压缩成功
     *
     * @param pathFile 文件地址
     */
    private void onCompressSuccess(String pathFile) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("压缩成功");

        // The record is saved before the activity finishes and the result screen opens with the
        // output path and the compression label.
        saveRecord(pathFile);
        mActivity.finish();
        ActivityRouter.startResult(mActivity, pathFile, "压缩");
    }

    private void onCompressFailed(Void aVoid) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("压缩失败");
    }

    @Override
    public void onCancel() {
        // Cancelling is reported as a failure, which dismisses the dialog and shows the failure
        // toast through onCompressFailed.
        viewModel.failEvent.setValue(null);
    }

    @Override
    public void onCompressStart(int type) {
        LoadingDialog2 loadingProgressDialog = getLoadingDialog();
        // The check stops a repeated start from showing the same dialog twice.
        if (!loadingProgressDialog.isShowing()) {
            loadingProgressDialog.show(getChildFragmentManager(), "mLoadingProgressDialog");
        }
        presenter.compressVideo(type, videoUrl);
    }


    @Override
    public void onSaveCompress(String outPutPath) {
        viewModel.successEvent.setValue(outPutPath);
    }

    private void saveRecord(String path) {
        try {
            HistoryRecord record = new HistoryRecord();
            record.setTime(System.currentTimeMillis());
            record.setTitle("视频压缩");
            record.setPath(path);
            // Any exception while recording is swallowed, so a failed insert does not interrupt
            // the success flow.
            RecordManager.getInstance().insert(record);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCacheProgress(String url, int percent) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onError(String url, int errorCode) {

    }

    @Override
    public void onProgress(int currentPosition) {
        int duration = mVideoView.getDuration();
        // A zero duration returns early so the division below cannot divide by zero.
        if (duration == 0){
            return;
        }
        // Multiplying before dividing keeps integer precision: position 30000 in a 60000 duration
        // gives 50.
        int progress = currentPosition * 100 / duration;
        if (loadingDialog.isShowing()){
            loadingDialog.setProgress(progress);
        }
    }
}
