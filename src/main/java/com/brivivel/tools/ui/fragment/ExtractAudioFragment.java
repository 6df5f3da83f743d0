/*
 * Shows a preview of the chosen video and extracts its audio when the shared toolbar fires its
 * confirm event. The flow runs through the activity-scoped ToolbarRightConfirmViewModel.
 * confirmEvent starts an interstitial load, and the ad's result or error posts deleteEvent.
 * deleteEvent shows the progress dialog and calls presenter.onStart. The presenter's onAudioSaved
 * posts resultPath, which closes the page and opens the saved file. initData must run before any
 * of these events, since it creates the presenter, reads videoPath and registers every observer.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import ad.gdt.AdCallbackHolder;
import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;

import app.presenter.AudioExtractPresenter;
import app.util3.ToastUtils;
import app.view.ExtractAudioView;

import kotlin.Unit;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentExtractAudioBinding;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import navigation.ActivityNavigator;

public class ExtractAudioFragment extends BaseFragment<FragmentExtractAudioBinding> implements ExtractAudioView {

    public String videoPath;
    public AudioExtractPresenter presenter;

    /**
     * The engine is looked up under the key gdt when the fragment is constructed; initData and
     * startAdFlow both load interstitials through it.
     */
    public AdEngine adControl = AdManagerHolder.getEngine("gdt");

    public ToolbarRightConfirmViewModel toolbarViewModel;

    /**
     * The path travels in the arguments bundle under videoPath, which initData reads back.
     */
    public static ExtractAudioFragment newInstance(String videoPath) {
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", videoPath);
        ExtractAudioFragment extractAudioFragment = new ExtractAudioFragment();
        extractAudioFragment.setArguments(bundle);
        return extractAudioFragment;
    }

    @Override
    public void initData() {

        // Scoped to the activity, so the toolbar that posts confirm events and this fragment share
        // one view model instance.
        toolbarViewModel = ViewModelProviders.of(getActivity()).get(ToolbarRightConfirmViewModel.class);
        presenter = new AudioExtractPresenter();
        // Attached before any observer is registered, so the presenter already has this view when
        // deleteEvent starts extraction.
        presenter.attach(this);
        videoPath = getArguments().getString("videoPath");

        binding.previewPlayer.setUrl(videoPath);
        binding.previewPlayer.start();

        //点击下一步开始提取动作
        toolbarViewModel.getConfirmEvent().observe(this, this::startAdFlowSafely);

        //保存音频成功
        toolbarViewModel.resultPath.observe(this, this::openResultAndFinish);

        // Any backEvent value dismisses the dialog and shows the success toast.
        toolbarViewModel.backEvent.observe(this, this::onExtractSuccess);

        //广告结束后开始提取音频
        toolbarViewModel.deleteEvent.observe(this, this::startExtraction);

        //创建插屏广告
        adControl.loadInterstitial(requireActivity(), ExtractAudioFragment::createAdCallback);
    }

    @Override
    public void loadData() {

    }

    @Override
    @NonNull
    public FragmentExtractAudioBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentExtractAudioBinding.inflate(inflater, container, false);
    }

    @Override
    public void showStatus(int code) {

    }

    @Override
    public void showWarning(String msg, int code) {

    }

    @Override
    public void showInfo(String msg, int code) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.previewPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.previewPlayer.pause();
    }

    @Override
    public void onExtractError(String errorMessage) {

    }

    @Override
    public void onExtractCancelled() {
        // Dismisses the dialog only when it is showing; a cancel shows no message.
        if (loadingProgressDialog.isShowing())
            loadingProgressDialog.dismiss();
    }

    @Override
    public void onExtractFailed() {
        if (loadingProgressDialog.isShowing())
            loadingProgressDialog.dismiss();
        ToastUtils.showToast(com.brivivel.tools.R.string.extract_failed);
    }

    @Override
    public void onMutedVideoProgress(int progress) {

    }

    @Override
    public void onExtractFinished() {

    }


    @Override
    public void onAudioSaved(String outPath) {

        //保存成功了， 回退上一个页面
        toolbarViewModel.resultPath.setValue(outPath);
    }

    @Override
    public void onMutedVideoSaved(String outputPath) {

    }

    @Override
    public void onAudioExtractProgress(int message) {
        // Turns the presenter's reported position into a percent of the preview duration, for
        // example 15000 of 60000 gives 25; a zero duration returns early instead of dividing by
        // zero.
        long duration = binding.previewPlayer.getDuration();
        if (0 == duration) return;
        long progress = message * 100 / duration;
        if (loadingProgressDialog.isShowing())
            loadingProgressDialog.setProgress((int) progress);
    }

    /**
     * 保存音频成功，显示拿着结果退出页面
     */
    private void openResultAndFinish(String outPath) {
        if (loadingProgressDialog.isShowing())
            loadingProgressDialog.dismiss();
        // The activity is finished first, and then the media screen is opened from it with the
        // saved path.
        activity.finish();
        ActivityNavigator.openMedia(activity, outPath, 1);
    }

    private void startExtraction(Void v) {
        // The dialog is shown only if it is not already showing, so a repeated deleteEvent does
        // not show it again; extraction then begins on the stored videoPath.
        LoadingProgressDialog loadDialog = getLoadingProgressDialog();
        if (!loadDialog.isShowing())
            loadDialog.show(getChildFragmentManager(), "mLoadingProgressDialog");

        presenter.onStart(videoPath);
    }


    private void startAdFlowSafely(Object unused) {
        // If starting the ad load throws, deleteEvent is posted directly, so extraction still
        // begins without the ad.
        try {
            startAdFlow();
        } catch (Exception e) {
            toolbarViewModel.deleteEvent.setValue(null);
        }
    }

    private void onExtractSuccess(Void unused) {
        if (loadingProgressDialog.isShowing())
            loadingProgressDialog.dismiss();
        ToastUtils.showToast(com.brivivel.tools.R.string.magic_success);
    }

    public final void startAdFlow() {
        adControl.loadInterstitial(requireActivity(), adCallbacks -> {
            // Extraction starts only when loaded is true; a false result posts nothing from this
            // callback.
            adCallbacks.setOnResult(loaded -> {
                if (loaded) {
                    toolbarViewModel.deleteEvent.setValue(null);
                }
                return Unit.INSTANCE;
            });
            // An ad error also posts deleteEvent, so a failed ad does not hold back extraction.
            adCallbacks.setOnError((code, message) -> {
                toolbarViewModel.deleteEvent.setValue(null);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * This callback sets no handlers; initData uses it to load an interstitial without reacting to
     * the outcome.
     */
    public static Unit createAdCallback(AdCallbackHolder.AdCallbacks adCallbacks) {
        return Unit.INSTANCE;
    }
}
