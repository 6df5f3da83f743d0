/*
 * Previews a video and compresses it at a quality chosen in the player, showing progress in a
 * loading dialog. The toolbar confirm tells the player to start. The player has this fragment as
 * its OnSaveFlashbackListener, and onQualitySelected opens the dialog and hands the quality and
 * URL to VideoQualityPresenter. Progress, completion and errors come back through
 * onCompressProgress, onCompressDone and onCompressError. Completion and failure are posted to the
 * activity-scoped toolbar view model, and the observers set in initData close the dialog, show a
 * toast, and on success open the result screen.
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
import com.brivivel.tools.databinding.FragmentVideoCompressBinding;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import listener.OnSaveFlashbackListener;

import navigation.ActivityNavigator;

import app.presenter.VideoQualityPresenter;

import app.view.AlertView;

import app.util3.ToastUtils;

public class VideoCompressFragment extends BaseFragment<FragmentVideoCompressBinding> implements OnSaveFlashbackListener, AlertView {
    public ToolbarRightConfirmViewModel toolbarViewModel;
    public VideoQualityPresenter videoCompressor;
    public String videoUrl;

    public static VideoCompressFragment newInstance(String videoUrl) {
        VideoCompressFragment fragment = new VideoCompressFragment();
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        videoCompressor = new VideoQualityPresenter();
        // The presenter is attached to this fragment before the player is wired up, so it has a
        // view to report to once a compression starts.
        videoCompressor.attach(this);

        // Scoped to the activity, so the instance is shared with anything else that uses the
        // activity as the owner.
        toolbarViewModel = ViewModelProviders.of(getActivity()).get(ToolbarRightConfirmViewModel.class);
        videoUrl = getArguments().getString("videoUrl");
        binding.videoPlayer.setUrl(videoUrl);

        binding.videoPlayer.setOnSaveFlashbackListener(this);

        // The toolbar view model carries three signals. Confirm starts the save, resultPath carries
        // the output path on success, and backEvent signals failure.
        toolbarViewModel.getConfirmEvent().observe(this, this::onMakeVideoRequested);
        toolbarViewModel.resultPath.observe(this, this::onCompressSucceeded);
        toolbarViewModel.backEvent.observe(this, this::onCompressFailed);
    }

    private void onMakeVideoRequested(Object ignored) {
        if (binding.videoPlayer != null) {
            binding.videoPlayer.onMakeVideo();
        }
    }

    /**
     * The path from onCompressDone arrives here; it is the compressed file's path.
     */
    private void onCompressSucceeded(String outPath) {
        // The dialog is dismissed only when it is showing, so a dialog that is already closed is
        // left alone.
        if (loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
        ToastUtils.showToast(R.string.compress_success);
        activity.finish();
        // The result screen receives the compressed output path and the compress title as its
        // heading.
        ActivityNavigator.openResult(activity, outPath, (String) getString(R.string.video_compress_title));
    }

    private void onCompressFailed(Void ignored) {
        if (loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
        ToastUtils.showToast(R.string.compress_failed);
    }


    @Override
    public void loadData() {
    }

    @Override
    @NonNull
    public FragmentVideoCompressBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentVideoCompressBinding.inflate(inflater, container, false);
    }

    @Override
    public void onDestroyView() {
        // The player is released before super so the binding's view is still available while it is
        // torn down.
        binding.videoPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoPlayer.pause();
    }

    @Override
    public void onQualitySelected(int quality) {
        LoadingProgressDialog dialog = getLoadingProgressDialog();
        if (!dialog.isShowing()) {
            dialog.show(getChildFragmentManager(), "mLoadingProgressDialog");
        }
        // The dialog is shown before compression starts, so it is already up to receive progress
        // updates. The URL is the one read from the arguments.
        videoCompressor.onQualityChanged(quality, videoUrl);
    }

    @Override
    public void onCompressDone(String outputPath) {
        // LiveData.setValue must run on the main thread. Success is routed through the resultPath
        // observer instead of being handled here.
        toolbarViewModel.resultPath.setValue(outputPath);
    }

    @Override
    public void onCompressProgress(int progress) {
        int total = binding.videoPlayer.getDuration();
        // 防止除数为0导致异常
        if (total == 0) {
            // With no known duration there is no percentage to show, so this update is dropped.
            return;
        }
        // Integer percent, truncated. For example, progress 3000 of duration 12000 gives 300000 /
        // 12000 = 25. The result is meaningful only when progress uses the same unit as
        // getDuration.
        int rate = (progress * 100) / total;
        if (loadingProgressDialog.isShowing()) {
            loadingProgressDialog.setProgress(rate);
        }

    }

    @Override
    public void onCompressError() {
        // Posting to backEvent routes the failure to onCompressFailed, which closes the dialog
        // and shows the failure toast.
        toolbarViewModel.backEvent.setValue(null);
    }

    @Override
    public void showInfo(String message, int flag) {

    }

    @Override
    public void showWarning(String message, int code) {

    }

    @Override
    public void showStatus(int containerId) {
    }
}
