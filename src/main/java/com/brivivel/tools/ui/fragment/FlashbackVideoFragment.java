/*
 * Runs a video reversal screen. The fragment reads a video path from its arguments, gives it to
 * the player view and registers itself as that view's save listener. Its processVideo calls show
 * the loading dialog and pass the path to a VideoReversePresenter. Presenter callbacks post to the
 * activity-scoped ToolbarRightConfirmViewModel. The resultPath and backEvent observers on that
 * view model then close the dialog and either open the result screen or show a failure toast.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.presenter.VideoReversePresenter;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentFlashBackVideoBinding;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import process.VideoProcessView;

import navigation.ActivityNavigator;

import app.view.DownloadView;

import app.util3.ToastUtils;

public class FlashbackVideoFragment extends BaseFragment<FragmentFlashBackVideoBinding> implements VideoProcessView , DownloadView {


    public VideoReversePresenter presenter;
    public String videoPath;

    /**
     * The path is stored under "videoPath", the same key initData reads back, so both keys must
     * change together or videoPath ends up null.
     */
    public static FlashbackVideoFragment newInstance(String  videoPath) {
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        FlashbackVideoFragment fragment = new FlashbackVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // The presenter is attached here, before processVideo can call into it.
        presenter = new VideoReversePresenter();
        presenter.attach(this);
        // Scoped to the activity, so confirm events posted by anything else in that activity reach
        // onMakeVideo here.
        viewModel = ViewModelProviders.of(getActivity()).get(ToolbarRightConfirmViewModel.class);
        videoPath = getArguments().getString("videoPath");
        binding.videoFlashback.setUrl(videoPath);
        binding.videoFlashback.setOnSaveFlashbackListener(this);

        // resultPath and backEvent are used here to report the save result. A path posted to
        // resultPath opens the preview, and any backEvent value shows the failure toast.
        viewModel.getConfirmEvent().observe(this, this::onMakeVideo);
        viewModel.resultPath.observe(this, this::onSaveSuccess);
        viewModel.backEvent.observe(this, this::onSaveFailed);

    }

    @Override
    public void loadData() {

    }

    public ToolbarRightConfirmViewModel viewModel;

    private void onMakeVideo(Object o) {
        if (binding.videoFlashback != null) binding.videoFlashback.onMakeVideo();
    }

    private void onSaveSuccess(String path) {
        LoadingProgressDialog progressDialog = getLoadingProgressDialog();
        // The dialog may already be closed, so the isShowing check prevents a second dismiss.
        if (progressDialog.isShowing()) progressDialog.dismiss();
        ToastUtils.showToast(R.string.video_save_success);
        // The result screen is started from the finishing activity, so pressing back from the
        // preview does not return to this editor.
        activity.finish();
        ActivityNavigator.openResult(activity,path,getString(R.string.preview_title));
    }

    /**
     * Takes Void because backEvent carries no data, and onReverseFailed posts null to it.
     */
    private void onSaveFailed(Void unused) {
        ToastUtils.showToast(R.string.video_save_failed);
        LoadingProgressDialog progressDialog = getLoadingProgressDialog();
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.videoFlashback.release();
    }

    @Override
    public void processVideo(int type, boolean has) {
        LoadingProgressDialog progressDialog = getLoadingProgressDialog();
        if (!progressDialog.isShowing()) {
            progressDialog.show(getChildFragmentManager(), "mLoading");
        }
        // Types 0, 1 and 2 each start a different presenter step. Any other value shows the dialog
        // but starts no work.
        if (type == 0) {
            presenter.onAudioStart(videoPath);
        } else if (type == 1) {
            presenter.onAudioMixed(videoPath, has);
        } else if (type == 2) {
            presenter.onAudioExtracted(videoPath);
        }
    }

    @Override
    public void showInfo(String msg, int errorCode) {

    }

    @Override
    public void showWarning(String msg, int errorCode) {

    }

    @Override
    public void showStatus(int resId) {

    }

    @Override
    public void onReverseSucceeded(String path) {
        // Presenter results go through the view model, so resultPath's observer, onSaveSuccess,
        // does all the UI work.
        viewModel.resultPath.setValue(path);
    }

    @Override
    public void onReverseProgress(int progress) {
        // Progress is turned into a percentage of the player's duration. For example, progress
        // 1500 with duration 3000 gives 150000 / 3000 = 50. The zero check prevents dividing by
        // zero before the duration is known.
        int totalDuration = binding.videoFlashback.getDuration();
        if (totalDuration == 0) return;
        int percent = (int) (progress * 100 / totalDuration);
        if (loadingProgressDialog.isShowing()) {
            loadingProgressDialog.setProgress(percent);
        }
    }

    @Override
    public void onReverseFailed() {
        viewModel.backEvent.setValue(null);
    }

    @Override
    @NonNull
    public FragmentFlashBackVideoBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentFlashBackVideoBinding.inflate(inflater, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment leaves the foreground.
        binding.videoFlashback.pause();
    }
}
