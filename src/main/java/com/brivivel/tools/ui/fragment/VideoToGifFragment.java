/*
 * Drives video-to-GIF conversion. The toolbar's confirm event reads the selected range from
 * gifProgressView and passes it, with a time-stamped palette path, to GifPresenter. The presenter
 * reports back through the SettingsView callbacks. Progress updates the loading dialog; success
 * publishes the path, and its observer closes the activity and opens the result screen. Warnings
 * post backEvent, whose observer shows a toast and dismisses the dialog. initData must run before
 * any callback, because it creates the presenter and the view model that the callbacks use.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import kotlin.Unit;

import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.databinding.FragmentVideoToGifBinding;
import com.brivivel.tools.dialog.GifDescriptionDialog;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import java.io.File;

import navigation.ActivityNavigator;

import app.presenter.GifPresenter;

import app.util3.AppConstants;
import app.util3.FileUtils;
import app.util3.TimeFormatter;
import app.util3.ToastUtils;

import app.view.SettingsView;

/**
 * Trims a range on gifProgressView and converts it with GifConverter. Results come back through
 * the shared toolbar view model: resultPath carries the output path on success and backEvent
 * signals failure.
 */
public class VideoToGifFragment extends BaseFragment<FragmentVideoToGifBinding> implements SettingsView {
    /**
     * Obtained with activity scope, so the confirm event and the result LiveData are shared with
     * the toolbar.
     */
    public ToolbarRightConfirmViewModel mToolbarViewModel;
    public GifPresenter mGifConverter;
    /**
     * Length of the selected clip, set in startConversion and used as the divisor in
     * onGifProgress.
     */
    public long mGifTotalDur;
    public String mVideoUrl;

    /**
     * The url is stored under "videoUrl", which initData reads back.
     */
    public static VideoToGifFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("videoUrl", url);
        VideoToGifFragment fragment = new VideoToGifFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        mGifConverter = new GifPresenter();
        mGifConverter.attach(this);
        mToolbarViewModel = ViewModelProviders.of(getActivity()).get(ToolbarRightConfirmViewModel.class);
        String url = getArguments().getString("videoUrl");
        mVideoUrl = url;
        binding.gifProgressView.setVideo(mVideoUrl);
        binding.gifProgressView.setClickDesInvoke(this::showGifDescriptionDialog);
        // All three observers are bound to this fragment as lifecycle owner, so they only deliver
        // while it is active.
        mToolbarViewModel.getConfirmEvent().observe(this, this::onTimeRangeSelected);
        mToolbarViewModel.resultPath.observe(this, this::onGifSaved);
        mToolbarViewModel.backEvent.observe(this, this::onGifFailed);
    }

    @Override
    public void loadData() {

    }

    /**
     * Opens the description dialog in the child fragment manager when gifProgressView reports a
     * description click.
     */
    private Unit showGifDescriptionDialog() {
        GifDescriptionDialog dialog = GifDescriptionDialog.Companion.newInstance();
        dialog.show(this.getChildFragmentManager(), GifDescriptionDialog.class.getSimpleName());
        return null;
    }

    private void onTimeRangeSelected(Object ob) {
        if (binding.gifProgressView != null) {
        // Duration is the right index minus the left, so indices 2000 and 7000 give 5000; the
        // start index becomes text through getTime.
        int left = binding.gifProgressView.getLeftIndex();
        long duration = binding.gifProgressView.getRightIndex() - left;
        String start = binding.gifProgressView.getTime(left);
        // The palette file name includes the formatted current time.
        String palettePath = AppConstants.APP_CHANNEL + File.separator + "globalPalettePic_" + TimeFormatter.format(System.currentTimeMillis()) + ".png";
        startConversion(start, duration, mVideoUrl, palettePath);
        }
    }

    private void onGifSaved(String outPath) {
        // Dismisses the dialog and finishes this activity before opening the result screen with
        // the output path.
        loadingProgressDialog.dismiss();
        ToastUtils.showToast(R.string.u0);
        activity.finish();
        ActivityNavigator.openGifResult(activity, outPath, 1);
    }

    private void onGifFailed(Void data) {
        ToastUtils.showToast(R.string.t0);
        loadingProgressDialog.dismiss();
    }

    @Override
    public void showWarning(String message, int what) {
        // Any warning is turned into backEvent, so onGifFailed shows the failure toast and
        // dismisses the dialog.
        mToolbarViewModel.backEvent.setValue(null);
    }

    @Override
    public void showInfo(String message, int what) {
    }

    @Override
    public void onGifCreateFailed() {

    }

    @Override
    public void onGifProgress(float progress) {
        // Conversion progress as a percentage of the selected clip length
        int main = (int) (progress * 100 / mGifTotalDur);
        // For example, progress 2500 against a 5000-long clip gives 50.
        if (loadingProgressDialog != null) {
            loadingProgressDialog.setProgress(main);
        }
    }

    @Override
    public void onGifCreated(String outPath, String deletePath) {
        // Publishing the path triggers onGifSaved; the file at deletePath is then removed.
        mToolbarViewModel.resultPath.setValue(outPath);
        FileUtils.deleteFileIfExists(new File(deletePath));
    }

    @Override
    public void onPaletteProgress(int progress) {

    }

    @Override
    public void onPaletteFailed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding.gifProgressView != null) {
            binding.gifProgressView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gifProgressView.onPause();
    }

    @NonNull
    @Override
    public FragmentVideoToGifBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentVideoToGifBinding.inflate(inflater, container, false);
    }

    public void startConversion(String start, long duration, String inputPath, String palettePath) {
        // Stored before converting, because onGifProgress divides progress by this clip's
        // length.
        mGifTotalDur = duration;
        // The duration is turned into text by the same getTime that formatted the start.
        String timeRange = binding.gifProgressView.getTime(duration);
        LoadingProgressDialog dialog = getLoadingProgressDialog();
        // Shows the dialog only when it is not already visible, so a repeated confirm does not
        // show it twice.
        if (!dialog.isShowing()) {
            dialog.show(this.getChildFragmentManager(), "  getLoadingDialog()");
        }
        mGifConverter.onGifStart(start, timeRange, inputPath, palettePath, binding.gifProgressView.getGifWidth());
    }

    public void onResultCode(int code) {

    }
}
