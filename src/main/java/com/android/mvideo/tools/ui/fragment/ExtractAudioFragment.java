/*
 * Previews a video and extracts its audio track after an ad step, then opens the result in an
 * audio player. The host signals through the shared ExtractViewModel. Its trigger shows an
 * interstitial ad, and closing that ad, or failing to show it, sets adRequest, which starts
 * extraction under a loading dialog. ExtractPresenter callbacks become result or error values,
 * whose observers close the dialog and then either navigate or show a failure toast.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.PreviewGSYVideoPlayer;

import ad.AdManager;

import base.BaseFragment;

import contract.ExtractCallback;

import dialog.LoadingDialog2;

import listener.AdCloseListener;

import presenter.ExtractPresenter;

import router.ActivityRouter;

import utils.ToastUtils;

import viewmodel.ExtractViewModel;

public class ExtractAudioFragment extends BaseFragment implements ExtractCallback {

    private ExtractPresenter presenter;
    private ExtractViewModel viewModel;

    @BindView(R.id.preview_gsy_player)
    public PreviewGSYVideoPlayer mPreviewGSYVideoPlayer;
    private String videoPath;
    /**
     * Each LiveData drives one step of the chain: trigger leads to the ad, adRequest to
     * extraction, and result and error to its end.
     */
    private final Observer<Object> triggerObserver = this::onLoadAdFailed;
    private final Observer<String> resultObserver = this::onExtractSuccess;
    private final Observer<Void> errorObserver = this::onExtractFailed;
    private final Observer<Void> adRequestObserver = this::startExtract;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_extract_audio;
    }

    /**
     * Requests a reward ad whose click callback sets adRequest, the same step that starts
     * extraction.
     */
    private void showRewardAd() {
        AdManager.INSTANCE
                .rewardAd(getActivity(), this::onAdRequestClick)
                .launch(null);
    }

    private void onAdRequestClick(View view) {
        viewModel.adRequest.setValue(null);
    }

    /**
     * If the interstitial cannot be shown, extraction starts at once instead of waiting for the ad
     * to close.
     */
    private void onLoadAdFailed(Object object) {
        try {
            showInterstitialAd();
        } catch (Exception e) {
            viewModel.adRequest.setValue(null);
        }
    }

    /**
     * Closes the dialog, finishes the host activity and opens the extracted audio; no history
     * entry is written on this path.
     */
    private void onExtractSuccess(String path) {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss();
        }
        activity.finish();
        ActivityRouter.jump2AudioPlay(activity, path, "提取音频");
    }

    private void onExtractFailed(Void object) {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("提取失败");
    }

    /**
     * The dialog is shown only once even if adRequest fires again, but each call starts a new
     * extraction.
     */
    private void startExtract(Void object) {
        LoadingDialog2 loadingDialog = getLoadingDialog();
        if (!loadingDialog.isDialogShowing()) {
            loadingDialog.show(getChildFragmentManager(), "mLoadingProgressDialog");
        }
        presenter.extractAudio(videoPath);
    }

    /**
     * Releases the shared AdManager together with the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdManager.INSTANCE.destroy();
    }

    private void showInterstitialAd() {
        // Only closing the ad moves on to extraction; the show and click callbacks do nothing.
        AdManager.INSTANCE.showInterstitial(requireActivity(), "YOUR_AD_POSITION_ID", new AdCloseListener() {
            @Override
            public void onADShow() {
            }

            @Override
            public void onADClose() {
                viewModel.adRequest.setValue(null);
            }

            @Override
            public void onADClick() {
            }
        });
    }

    public static ExtractAudioFragment newInstance(String videoPath) {
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        ExtractAudioFragment fragment = new ExtractAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        viewModel = ViewModelProviders.of(getActivity()).get(ExtractViewModel.class);
        presenter = new ExtractPresenter();
        presenter.attach(this);
        videoPath = getArguments().getString("videoPath");
        mPreviewGSYVideoPlayer.setThumb(videoPath);
        mPreviewGSYVideoPlayer.setUp(videoPath, true, "");
        mPreviewGSYVideoPlayer.startPlayLogic();
        // The observers are fields, so a recreated view registers them again as a no-op and a
        // value already delivered is not delivered again.
        viewModel.getTrigger().observe(this, triggerObserver);
        viewModel.result.observe(this, resultObserver);
        viewModel.error.observe(this, errorObserver);
        viewModel.adRequest.observe(this, adRequestObserver);
    }

    /**
     * Computes a percent of the preview duration; for example, 2000 of 8000 gives 25. A zero
     * duration is skipped, avoiding a division by zero, and the dialog is updated only while it is
     * showing.
     */
    @Override
    public void onExtractProgress(int progress) {
        int max = mPreviewGSYVideoPlayer.getDuration();
        if (max == 0) {
            return;
        }
        int percent = progress * 100 / max;
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.setProgress(percent);
        }
    }

    @Override
    public void onAdClosed() {
        viewModel.error.setValue(null);
    }

    @Override
    public void onExtractResult(String path) {
        viewModel.result.setValue(path);
    }

    @Override
    public void onError(String message, int code) {

    }

    @Override
    public void onDone(String path) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPaused() {

    }

    @Override
    public void onCacheProgress(String url, int progress) {
    }

    @Override
    public void onPreparing(String url) {

    }

    @Override
    public void onBufferingUpdate(int progress) {

    }

    @Override
    public void onAutoComplete() {

    }

    @Override
    public void onSeekComplete(int seconds) {

    }
}
