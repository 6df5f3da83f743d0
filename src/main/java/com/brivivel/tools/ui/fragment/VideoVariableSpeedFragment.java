/*
 * Changes a video's playback speed. speedVideoPlayer plays the url from the arguments, and the
 * toolbar's confirm event asks it to make the video. Its onSaveSpeed callback then shows the
 * loading dialog and starts SpeedPresenter. The presenter answers through StatusView callbacks:
 * progress is scaled into the dialog, success writes resultPath and failure writes backEvent. The
 * observers registered in initData then either close the activity and open the result screen, or
 * dismiss the dialog and show a failure toast.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentVideoVariableSpeedBinding;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import listener.OnSaveSpeedListener;

import navigation.ActivityNavigator;

import app.presenter.SpeedPresenter;

import app.util3.ToastUtils;

import app.view.StatusView;

/**
 * Changes playback speed through SpeedConverter. Success and failure reach the UI through
 * resultPath and backEvent on the activity-scoped toolbar view model.
 */
public class VideoVariableSpeedFragment extends BaseFragment<FragmentVideoVariableSpeedBinding> implements OnSaveSpeedListener, StatusView {
    public String videoUrl;
    public ToolbarRightConfirmViewModel toolbarViewModel;
    /**
     * Target speed from the last onSaveSpeed, used to turn the source duration into the output
     * length.
     */
    public float speedRatio;
    public SpeedPresenter speedConverter;

    public static VideoVariableSpeedFragment newInstance(String file) {
        Bundle args = new Bundle();
        args.putString("videoUrl", file);
        VideoVariableSpeedFragment fragment = new VideoVariableSpeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        speedConverter = new SpeedPresenter();
        speedConverter.attach(this);
        toolbarViewModel = ViewModelProviders.of(getActivity()).get(ToolbarRightConfirmViewModel.class);
        String url = getArguments().getString("videoUrl");
        videoUrl = url;
        binding.speedVideoPlayer.setOnSaveSpeedListener(this);
        binding.speedVideoPlayer.setUrl(videoUrl);
        // Each observer is bound to this fragment's lifecycle, and the view model is shared with
        // the activity's toolbar.
        toolbarViewModel.getConfirmEvent().observe(this, this::onMakeVideoRequested);
        toolbarViewModel.resultPath.observe(this, this::onVideoSaved);
        toolbarViewModel.backEvent.observe(this, this::onVideoFailed);
    }

    @Override
    public void loadData() {

    }

    private void onMakeVideoRequested(Object data) {
        if (binding.speedVideoPlayer != null) {
            // The player decides the speeds and answers through onSaveSpeed on this fragment.
            binding.speedVideoPlayer.onMakeVideo();
        }
    }

    private void onVideoSaved(String outPath) {
        // The dialog is dismissed only if showing, because success may arrive after it has already
        // closed.
        if (loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
        ToastUtils.showToast(R.string.d5);
        activity.finish();
        // The activity is finished first, then the result screen opens with the output path and a
        // title string.
        ActivityNavigator.openResult(activity, outPath, getString(R.string.c5));
    }

    private void onVideoFailed(Void data) {
        if (loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
        ToastUtils.showToast(R.string.Z5);
    }

    @Override
    public void onSaveSpeed(float curSpeed, float expectSpeed) {
        // Kept for onSpeedProgress, which scales progress by the output length.
        speedRatio = expectSpeed;
        // The dialog must be shown before the conversion starts, because onSpeedProgress only
        // updates it while it is showing.
        getLoadingProgressDialog().show(getChildFragmentManager(), "mLoadingProgressDialog");
        speedConverter.onSpeedChanged(curSpeed, expectSpeed, videoUrl);

    }

    @Override
    public void showWarning(String message, int what) {
    }

    @Override
    public void showInfo(String message, int what) {
    }

    @Override
    public void onSpeedProgress(int progress) {
        // Progress relative to the output length after the speed change
        int main = (int) (progress * 100 / (binding.speedVideoPlayer.getDuration() / speedRatio));
        // For example, a 10000-long source at speed 2 gives 5000 of output, so progress 2500
        // becomes 50.
        if (loadingProgressDialog.isShowing()) {
            loadingProgressDialog.setProgress(main);
        }
    }

    @Override
    public void onSpeedFailed() {
        // The failure reaches onVideoFailed.
        toolbarViewModel.backEvent.setValue(null);
    }

    @Override
    public void onSpeedSucceeded(String outPath) {
        // Posting the path triggers onVideoSaved, which closes this screen.
        toolbarViewModel.resultPath.setValue(outPath);
    }

    @Override
    public void onDestroyView() {
        // The player is released while the binding still exists, before the base class tears the
        // view down.
        binding.speedVideoPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.speedVideoPlayer.pause();
    }

    @NonNull
    @Override
    public FragmentVideoVariableSpeedBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentVideoVariableSpeedBinding.inflate(inflater, container, false);
    }

    @Override
    public void showStatus(int code) {

    }
}
