/*
 * Previews a video and, when the shared toolbar confirms, hands the path to
 * AudioExtractPresenter.onFinish, then opens the result screen with the output path. Data moves
 * through the activity-scoped ToolbarRightConfirmViewModel. confirmEvent calls startExtraction.
 * The presenter reports back through onMutedVideoProgress to update the dialog, onMutedVideoSaved
 * to post resultPath, and onExtractFailed to post backEvent. Unlike the audio fragment, no ad
 * gates the work; the interstitial loaded in initData takes a callback that sets no handlers. The
 * static helpers take the fragment as an argument and are reached through lambdas that pass this.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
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
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import navigation.ActivityNavigator;

public final class ExtractVideoFragment extends BaseFragment<FragmentExtractAudioBinding> implements ExtractAudioView {

    /**
     * Assigned in the constructor from the engine registered as gdt; setAdControl can replace it
     * before initData loads the interstitial.
     */
    @NonNull
    public AdEngine adControl;
    public ToolbarRightConfirmViewModel toolbarViewModel;

    public AudioExtractPresenter presenter;

    public String videoPath;

    /**
     * Shared factory; its newInstance puts videoPath into the arguments bundle that initData
     * reads.
     */
    @NonNull
    public static final ExtractVideoFragmentFactory factory = new ExtractVideoFragmentFactory();

    public static final class ExtractVideoFragmentFactory {

        public ExtractVideoFragmentFactory() {
        }

        @NonNull
        public final ExtractVideoFragment newInstance(@NonNull String videoPath) {
            Bundle bundle = new Bundle();
            bundle.putString("videoPath", videoPath);
            ExtractVideoFragment fragment = new ExtractVideoFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public ExtractVideoFragment() {
        adControl = AdManagerHolder.getEngine("gdt");
    }

    /**
     * The event value is ignored. The dialog is shown unless it is already showing, then
     * processing starts on videoPath; nothing starts while presenter is null.
     */
    public static void startExtraction(ExtractVideoFragment fragment, Object o) {
        if (!fragment.getLoadingProgressDialog().isShowing()) {
            fragment.getLoadingProgressDialog().show(fragment.getChildFragmentManager(), "mLoadingProgressDialog");
        }
        AudioExtractPresenter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.onFinish(fragment.videoPath);
        }
    }

    /**
     * Reached through resultPath, which onMutedVideoSaved sets with the output path. It closes the
     * page and opens the video result screen.
     */
    public static void openResultAndFinish(ExtractVideoFragment fragment, String outPath) {
        // The null check covers a fragment with no dialog yet; after the dismiss, the activity is
        // finished and the result screen is opened with the extract video title.
        if (fragment.loadingProgressDialog != null && fragment.loadingProgressDialog.isShowing()) {
            fragment.loadingProgressDialog.dismiss();
        }
        fragment.activity.finish();
        ActivityNavigator.openResult(fragment.activity, outPath, fragment.getString(R.string.extract_video_title));
    }

    /**
     * The event value is unused; any showing dialog is dismissed before the failure toast appears.
     */
    public static void showFailureToast(ExtractVideoFragment fragment, Void v) {
        if (fragment.loadingProgressDialog != null && fragment.loadingProgressDialog.isShowing()) {
            fragment.loadingProgressDialog.dismiss();
        }
        ToastUtils.showToast(R.string.extract_failed);
    }

    public static Unit createAdCallback(AdCallbackHolder.AdCallbacks adCallbacks) {
        return Unit.INSTANCE;
    }

    /**
     * Reached when the extraction fails. backEvent is observed by showFailureToast, so this
     * dismisses any dialog and shows the failure toast.
     */
    @Override
    public void onExtractFailed() {
        ToolbarRightConfirmViewModel viewModel = toolbarViewModel;
        if (viewModel != null) {
            MutableLiveData<Void> backEvent = viewModel.backEvent;
            if (backEvent != null) {
                backEvent.setValue(null);
            }
        }
    }

    @Override
    public void onMutedVideoProgress(int progress) {
        // Converts the reported position into a percent of the preview duration, for example 30000
        // of 120000 gives 25, then passes it to the dialog only while the dialog is showing.
        int curProgress = (int) (progress * 100

                / this.getBinding().previewPlayer.getDuration());
        if (this.loadingProgressDialog != null && this.loadingProgressDialog.isShowing()) {
            this.loadingProgressDialog
                    .setProgress(curProgress);
        }

    }

    @Override
    public void onExtractCancelled() {
    }

    @Override
    public void onAudioSaved(@Nullable String outPath) {
    }

    @Override
    public void onAudioExtractProgress(int progress) {
    }

    /**
     * Setting resultPath leads to openResultAndFinish, so a path reported here ends the page.
     */
    @Override
    public void onMutedVideoSaved(@Nullable String outputPath) {
        ToolbarRightConfirmViewModel viewModel = this.toolbarViewModel;
        if (viewModel != null) {
            MutableLiveData<String> resultPath = viewModel.resultPath;
            if (resultPath != null) {
                resultPath.setValue(outputPath);
            }
        }
    }

    @Override
    public void onExtractFinished() {
    }

    @Override
    public void showInfo(@NonNull String msg, int code) {
    }

    @Override
    public void onExtractError(@Nullable String errorMessage) {
    }

    @Override
    public void initData() {
        this.toolbarViewModel = ViewModelProviders.of(this.requireActivity())
                                                  .get(ToolbarRightConfirmViewModel.class);
        // Created and attached before the observers below, so startExtraction finds a non-null
        // presenter whenever confirm fires.
        this.presenter = new AudioExtractPresenter();
        this.presenter.attach(this);
        // The path is kept in the arguments, so a fragment the system re-creates still has it.
        this.videoPath = getArguments().getString("videoPath");
        this.getBinding().previewPlayer
                .setUrl(this.videoPath);
        this.getBinding().previewPlayer.start();
        ToolbarRightConfirmViewModel viewModel = this.toolbarViewModel;
        if (viewModel != null) {
            LiveData<?> confirmEvent = viewModel.getConfirmEvent();
            if (confirmEvent != null) {
                // Each confirm event starts another run; startExtraction only keeps the dialog
                // from being shown twice.
                confirmEvent.observe(this, o -> startExtraction(this, o));
            }
        }

        viewModel = this.toolbarViewModel;
        if (viewModel != null) {
            MutableLiveData<String> resultPath = viewModel.resultPath;
            if (resultPath != null) {
                resultPath.observe(this, s -> openResultAndFinish(this, s));
            }
        }

        viewModel = this.toolbarViewModel;
        if (viewModel != null) {
            MutableLiveData<Void> backEvent = viewModel.backEvent;
            if (backEvent != null) {
                backEvent.observe(this, v -> showFailureToast(this, v));
            }
        }

        // Preloads an interstitial with the no-op callback; nothing in this fragment waits for it.
        AdEngine engine = this.adControl;
        FragmentActivity fragmentActivity = this.requireActivity();
        engine.loadInterstitial(fragmentActivity, ExtractVideoFragment::createAdCallback);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        // The player is released before the superclass tears down the view.
        this.getBinding().previewPlayer.release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getBinding().previewPlayer.pause();
    }

    @Override
    public void showWarning(@NonNull String msg, int code) {
    }

    @NonNull
    public final AdEngine getAdControl() {
        return this.adControl;
    }

    @Override
    @NonNull
    public FragmentExtractAudioBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        FragmentExtractAudioBinding binding = FragmentExtractAudioBinding.inflate(inflater,
                                                                                  container, false
        );
        return binding;
    }

    @Override
    public void showStatus(int code) {
    }

    /**
     * Replaces the engine; only interstitial loads made after this call use the new one.
     */
    public final void setAdControl(@NonNull AdEngine adControl) {
        this.adControl = adControl;
    }
}
