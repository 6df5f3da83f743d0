/*
 * Plays a video and renders a reversed copy of it, then records the output in history and opens it
 * in the video player. The player reports the user's chosen reverse mode through onSaveFlashback,
 * which shows a loading dialog and picks a FlashbackPresenter call. Presenter callbacks set the
 * result or error value of the shared ExtractViewModel, and their observers close the dialog. The
 * ViewModel's trigger asks the player to start making the video.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.FlashbackGSYVideoPlayer;

import base.BaseFragment;

import contract.SaveFlashbackListener;

import dialog.LoadingDialog2;

import history.HistoryItem;
import history.HistoryManager;

import listener.VideoProgressListener;

import presenter.FlashbackPresenter;

import router.ActivityRouter;

import utils.ToastUtils;

import viewmodel.ExtractViewModel;

public class FlashbackVideoFragment extends BaseFragment implements VideoProgressListener, SaveFlashbackListener {

    @BindView(R.id.video_flashback)
    public FlashbackGSYVideoPlayer mFlashbackVideo;

    private FlashbackPresenter presenter;
    private ExtractViewModel viewModel;
    private String videoPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flash_back_video;
    }

    /**
     * Exceptions are swallowed so that a history failure cannot stop the navigation in
     * onFlashbackSuccess.
     */
    private void saveHistory(String path) {
        try {
            HistoryItem item = new HistoryItem();
            item.setTime(System.currentTimeMillis());
            item.setType("视频倒播");
            item.setPath(path);
            HistoryManager.getInstance().save(item);
        } catch (Exception ignored) {

        }
    }

    /**
     * Ignores the trigger when the player field is not bound.
     */
    private void onVideoReady(Object object) {
        if (mFlashbackVideo != null) {
            mFlashbackVideo.onMakeVideo();
        }
    }

    private void onFlashbackSuccess(String path) {
        LoadingDialog2 loadingDialog = getLoadingDialog();
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("倒放成功");
        saveHistory(path);
        activity.finish();
        ActivityRouter.jump2VideoPlay(
                activity, path, "倒放");
    }

    /**
     * Shows the failure toast first and then dismisses the dialog.
     */
    private void onFlashbackFailed(Void object) {
        ToastUtils.show("倒放失败");
        LoadingDialog2 loadingDialog = getLoadingDialog();
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static FlashbackVideoFragment newInstance(String videoPath) {
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        FlashbackVideoFragment fragment = new FlashbackVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * type selects the mode: 0 is a plain reverse, 1 a reverse with the extra flag, and 2 uses
     * flashbackReverse. Any other value shows the dialog but starts no presenter call.
     */
    @Override
    public void onSaveFlashback(int type, boolean extra) {
        LoadingDialog2 loadingDialog = getLoadingDialog();
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.show(getChildFragmentManager(), "mLoading");
        }
        if (type == 0) {
            presenter.flashback(videoPath);
        } else if (type == 1) {
            presenter.flashbackWithOption(videoPath, extra);
        } else if (type == 2) {
            presenter.flashbackReverse(videoPath);
        }
    }


    @Override
    public void initView() {
        presenter = new FlashbackPresenter();
        presenter.attach(this);
        viewModel = ViewModelProviders.of(getActivity()).get(ExtractViewModel.class);
        videoPath = getArguments().getString("videoPath");
        mFlashbackVideo.setUp(videoPath, true, "");
        mFlashbackVideo.setOnSaveFlashbackListener(this);
        mFlashbackVideo.loadThumb(videoPath);
        mFlashbackVideo.startPlayLogic();
        // The ViewModel is scoped to the activity, so the host can start the make step; the
        // observers use the fragment as their lifecycle owner.
        viewModel.getTrigger().observe(this, this::onVideoReady);
        viewModel.result.observe(this, this::onFlashbackSuccess);
        viewModel.error.observe(this, this::onFlashbackFailed);
    }

    /**
     * Computes a percent of the duration; for example, 3000 of 12000 gives 25. A zero duration is
     * skipped.
     */
    @Override
    public void onFlashbackProgress(int progress) {
        int max = mFlashbackVideo.getDuration();
        if (max == 0) {
            return;
        }
        int percent = progress * 100 / max;
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.setProgress(percent);
        }
    }

    @Override
    public void onFlashbackResult(String path) {
        viewModel.result.setValue(path);
    }

    @Override
    public void onError(String message, int code) {

    }

    @Override
    public void onFlashbackError() {
        viewModel.error.setValue(null);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onCacheProgress(String url, int progress) {
    }


    @Override
    public void onBufferingUpdate(int progress) {
    }

}
