/*
 * Hosts a GIF-trimming player for one video and turns its save request into a GIF conversion with
 * a progress dialog. initData must run after view binding has filled mVideoTrimmer, because it
 * registers this fragment as the player's save listener and loads the URL taken from the
 * arguments. The player calls makeGif, which keeps the end position, shows the loading dialog and
 * hands the work to GifPresenter. The save callbacks post to the activity-scoped ExtractViewModel,
 * and its observers here close the dialog and, on success, replace the host activity with a result
 * screen.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.VideoTransformGifGSYVideoPlayer;

import java.io.File;

import base.BaseFragment;

import dialog.LoadingDialog2;

import presenter.GifPresenter;

import contract.GifView;

import util.ToastUtils;
import util.FontHelper;

import viewmodel.ExtractViewModel;

import listener.OnSaveVideoToGIFListener;

import router.ActivityRouter;

/**
 * 视频转GIF
 */
public class VideoToGifFragment extends BaseFragment implements GifView, OnSaveVideoToGIFListener {
    /**
     * Obtained from the host activity, so its LiveData is shared with any other observer of the
     * same activity-scoped instance.
     */
    private ExtractViewModel viewModel;
    private GifPresenter gifPresenter;
    @BindView(R.id.video_gif)
    public VideoTransformGifGSYVideoPlayer mVideoTrimmer;
    private String videoUrl;

    /**
     * End position from the latest makeGif call; onProgress divides by it to get a percentage.
     */
    private long duration;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_to_gif;
    }

    @Override
    public void initData() {
        gifPresenter = new GifPresenter();
        gifPresenter.attachView(this);
        viewModel = ViewModelProviders.of(getActivity()).get(ExtractViewModel.class);

        // The key must match the one written in newInstance.
        videoUrl = getArguments().getString("videoUrl");
        mVideoTrimmer.setOnSaveVideoToGIFListener(this);
        mVideoTrimmer.initVideoURI(videoUrl);
        // Observers are tied to this fragment's lifecycle, so they stop receiving values once it
        // is destroyed.
        viewModel.makeVideoResult().observe(this, this::makeVideo);
        viewModel.convertSuccess.observe(this, this::onConvertSuccess);
        viewModel.convertFailed.observe(this, this::onConvertFailed);
    }

    private void makeVideo(Object result) {
        if (mVideoTrimmer != null) mVideoTrimmer.onMakeVideo();
    }

    private void onConvertSuccess(String result) {
        loadingDialog.dismiss();
        ToastUtils.show("转换成功");
        // The host activity is finished before the result screen opens, so going back from there
        // does not return to this editor.
        hostActivity.finish();
        ActivityRouter.open(hostActivity, result, 1);
    }

    private void onConvertFailed(Void result) {
        ToastUtils.show("转换失败");
        loadingDialog.dismiss();
    }

    public static VideoToGifFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", url);
        VideoToGifFragment videoToGifFragment = new VideoToGifFragment();
        videoToGifFragment.setArguments(bundle);
        return videoToGifFragment;
    }

    @Override
    public void onPlayerState(int state) {
    }

    @Override
    public void makeGif(long sS, long eS, String url, String name) {
        // Stored before conversion starts so onProgress has a divisor.
        duration = eS;
        LoadingDialog2 loadingDialog2 = getLoadingDialog();
        // Avoids showing the same dialog twice when makeGif is called again while it is still up.
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show(getChildFragmentManager(), "  getLoadingDialog()");
        }

        gifPresenter.makeGif(sS, eS, url, name);
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onDestroy() {
        if (mVideoTrimmer != null) {
            mVideoTrimmer.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveStart() {
    }

    @Override
    public void onSaveSuccess(String path, String fontPath) {
        // LiveData setValue must run on the main thread; the onConvertSuccess observer then closes
        // the dialog and navigates.
        viewModel.convertSuccess.setValue(path);
        FontHelper.loadFont(new File(fontPath));
    }

    @Override
    public void onProgress(float progress) {

        // Example: progress 2.5 with duration 10 gives (int)(250 / 10) = 25 for the dialog.
        int process1 = (int) (progress * 100 / duration);
        if (loadingDialog != null) {
            loadingDialog.setProgress(process1);
        }
    }

    @Override
    public void onSaveError(String errorCode, int errOrCancel) {
        viewModel.convertFailed.setValue(null);
    }

    @Override
    public void onSaveFinish() {
    }

    @Override
    public void onSaveCancel(String errorCode, int errOrCancel) {
    }

    @Override
    public void onSpeedChanged(int size) {
    }
}
