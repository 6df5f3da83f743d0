/*
 * Hosts a time-range trimming player for the video passed in as "videoUrl" and turns the trimmer's
 * save into a clip job whose outcome goes through the activity-scoped ExtractViewModel. initView
 * creates and attaches a ClipPresenter, obtains the shared view model, loads the video into the
 * trimmer with this fragment as its save listener, and observes save, success and failure. A save
 * request makes the trimmer save; the clip override then stores the end time, shows the loading
 * dialog and starts the presenter. Presenter progress is scaled against that end time. onSuccess
 * posts to successData and onCancel posts null to failureData, and their observers close the
 * dialog and either navigate or toast.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.TimeCutControlGSYVideoPlayer;

import base.BaseFragment;

import report.ReportEntry;
import report.ReportManager;

import dialog.LoadingDialog2;

import presenter.ClipPresenter;

import contract.ClipListener;

import utils.ToastUtils;

import viewmodel.ExtractViewModel;

import callback.ClipCallback;

import router.ActivityRouter;

/**
 * Description :时长裁剪
 */
public class ClipVideoFragment extends BaseFragment implements ClipListener, ClipCallback {

    @BindView(R.id.video_trimmer)
    public TimeCutControlGSYVideoPlayer mVideoTrimmer;

    private ClipPresenter presenter;

    private String videoUrl;
    private ExtractViewModel viewModel;

    /**
     * Any exception from building or sending the report is swallowed, so a reporting failure
     * cannot interrupt the success path that calls it.
     */
    private void reportEvent(String outputPath) {
        try {
            ReportEntry event = new ReportEntry();
            event.setTime(System.currentTimeMillis());
            event.setTag("时长裁剪");
            event.setContent(outputPath);
            ReportManager.getInstance().report(event);
        } catch (Exception e) {

        }
    }

    /**
     * The save listener is registered before the URI is loaded, so the trimmer already has its
     * callback target when the video is set up.
     */
    private void loadVideo(String input) {
        if (mVideoTrimmer != null) {
            mVideoTrimmer.setOnSaveTimeSizeListener(this);
            mVideoTrimmer.initVideoURI(input);
        }
    }

    /**
     * The emitted value is ignored; any save request triggers the trimmer's save.
     */
    private void saveVideo(Object o) {
        if (mVideoTrimmer != null) {
            mVideoTrimmer.onSaveVideo();
        }
    }

    /**
     * Dismissal is wrapped because the dialog field may be absent or already gone; the toast,
     * report and navigation still run either way. The result screen is opened with the activity as
     * context right after finish is requested.
     */
    private void onClipSuccess(String result) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        ToastUtils.show("剪切成功");
        reportEvent(result);
        activity.finish();
        ActivityRouter.openResult(activity, result, "截取");
    }

    /**
     * Only closes the dialog and shows a toast; the activity stays open.
     */
    private void onClipFailed(Void aVoid) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        ToastUtils.show("剪切失败");
    }

    /**
     * The "videoUrl" key must match the key initView reads back.
     */
    public static ClipVideoFragment newInstance(String videoUrl) {
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        ClipVideoFragment fragment = new ClipVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoTrimmer != null) {
            mVideoTrimmer.onDestroy();
        }
    }

    /**
     * Goes through the shared view model rather than calling onClipSuccess directly, so the
     * observer registered in initView, and any other observer of successData, handles it.
     * LiveData.setValue must run on the main thread.
     */
    @Override
    public void onSuccess(String result) {
        viewModel.successData.setValue(result);
    }

    @Override
    public void onMessage(String msg, int code) {

    }

    @Override
    public void clip(String videoUrl, long startMs, long endMs) {
        // Keeps the end time as the divisor for onProgress; the start time is not subtracted.
        duration = endMs;
        LoadingDialog2 loadingDialog2 = getLoadingDialog();
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show(getChildFragmentManager(), "mLoadingProgressDialog");
        }
        presenter.clip(videoUrl, startMs, endMs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clip_video;
    }

    private long duration;

    /**
     * The presenter must be attached before any clip call reaches it, and the view model is scoped
     * to the activity so the host and this fragment share the same save, success and failure
     * streams.
     */
    @Override
    public void initView() {
        presenter = new ClipPresenter();
        presenter.attachView(this);
        viewModel = ViewModelProviders.of(getActivity()).get(ExtractViewModel.class);

        // Relies on arguments set by newInstance.
        videoUrl = getArguments().getString("videoUrl");

        loadVideo(videoUrl);

        //保存请求
        viewModel.saveRequest().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                saveVideo(o);
            }
        });

        //裁剪成功
        viewModel.successData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onClipSuccess(s);
            }
        });

        //裁剪失败
        viewModel.failureData.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                onClipFailed(aVoid);
            }
        });
    }

    @Override
    public void onEvent(String event, int code) {

    }

    @Override
    public void onStatus(int status) {

    }

    @Override
    public void onProgress(int progress) {
        // The multiply runs in int, then divides by the long duration, and the cast truncates.
        // Example: progress 5000 with duration 20000 gives 500000 / 20000 = 25.
        int p = (int) (progress * 100 / duration);
        try {
            dialog.setProgress(p);
        } catch (Exception e) {

        }
    }

    @Override
    public void onCancel() {
        // A cancel is treated as a failure, so the failure observer closes the dialog and shows
        // the toast.
        viewModel.failureData.setValue(null);
    }
}
