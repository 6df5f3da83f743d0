/*
 * Plays the video passed in as "videoPath" under a draggable CutView and exports the selected
 * region through a CropPresenter. initView attaches the presenter, gets the activity-scoped
 * ExtractViewModel, starts playback and observes four streams. A save request runs startCrop. A
 * relayout request waits two seconds and then positions the cut view over the rendered video.
 * Success and failure are first posted to the view model by the presenter callbacks, then handled
 * by observers that close the loading dialog and either open the result screen or show a toast.
 * The play/pause label is kept in step with the global current player.
 */
package com.android.mvideo.tools.ui.fragment;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.CutView;
import com.android.mvideo.tools.widget.EmptyControlGSYVideoPlayer;

import java.util.concurrent.TimeUnit;

import base.BaseFragment;

import contract.CropListener;

import dialog.LoadingDialog2;

import mainthread.MainScheduler;

import observer.BaseObserver;

import player.PlayerHelper;

import presenter.CropPresenter;

import render.RenderProxy;

import report.ReportEntry;
import report.ReportManager;

import rx.Observable;

import schedulers.IoScheduler;

import utils.RxUtils;
import utils.ToastUtils;
import utils.ContextUtils;

import listener.ExportListener;

import viewmodel.ExtractViewModel;

import router.ActivityRouter;

/**
 * Description :视频尺寸裁剪
 */
public class CropVideoFragment extends BaseFragment implements CropListener, ExportListener {

    @BindView(R.id.empty_video)
    public EmptyControlGSYVideoPlayer mVideo;
    @BindView(R.id.cut_view)
    public CutView mCutView;
    @BindView(R.id.tv_video_status)
    public TextView mTvVideoStatus;
    @BindView(R.id.bottom_progressbar)
    public ProgressBar mProgressBar;

    private CropPresenter presenter;

    /**
     * Read from the arguments in initView and used for playback, rotation metadata and the crop.
     */
    private String videoPath;//原视频路径
    private ExtractViewModel viewModel;

    public static CropVideoFragment newInstance(String videoPath) {
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        CropVideoFragment fragment = new CropVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_crop_video;
    }

    private void reportEvent(String outputPath) {
        try {
            ReportEntry event = new ReportEntry();
            event.setTime(System.currentTimeMillis());
            event.setTag("尺寸裁剪");
            event.setContent(outputPath);
            ReportManager.getInstance().report(event);
        } catch (Exception e) {

        }
    }

    /**
     * A hidden cut view means no region has been chosen, so the crop is refused with a toast
     * before any dialog is shown.
     */
    private void startCrop() {
        if (View.GONE == mCutView.getVisibility()) {
            ToastUtils.show("请选择区域后保存");
            return;
        }
        LoadingDialog2 loadingDialog2 = getLoadingDialog();
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show(getChildFragmentManager(), "mLoadingProgressDialog");
        }
        // The presenter receives the cut view and the player themselves, not a computed rectangle.
        presenter.crop(mCutView, mVideo, videoPath);
    }

    private void setViewSelected(View view, boolean selected) {
        if (null != view) {
            view.setSelected(selected);
        }
    }

    @OnClick({
            R.id.tv_video_status,
    })
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_video_status) {
            if (null == mVideo) {
                return;
            }
            // Checks the player returned by PlayerHelper.getCurrentPlayer rather than mVideo. The
            // label shows the next action: "播放" after pausing and "暂停" after resuming.
            if (PlayerHelper.getCurrentPlayer().isPlaying()) {
                mVideo.onVideoPause();
                mTvVideoStatus.setText("播放");
            } else {
                mVideo.onVideoResume();
                mTvVideoStatus.setText("暂停");
            }
            setViewSelected(mTvVideoStatus, true);
        }
    }

    @Override
    public void onSuccess(String result) {
        viewModel.successData.setValue(result);
    }

    @Override
    public void onMessage(String msg, int code) {

    }

    /**
     * Snapshot of the sizes relayoutCutView needs, taken from the render view, the screen and the
     * player view. Its private constructor means only this fragment can create one.
     */
    public class CropInfo {
        private int videoWidth;
        private int videoHeight;
        private boolean invalid;

        private int screenWidth;
        private int viewHeight;

        private CropInfo() {
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getViewHeight() {
            return viewHeight;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        /**
         * The do/while(false) lets each check break straight to the return with invalid set. A
         * valid refresh also makes the cut view visible as a side effect, which in turn lets
         * startCrop proceed.
         */
        public CropInfo refresh() {
            do {
                if (null == mVideo || null == mCutView) {
                    invalid = true;
                    break;
                }
                if (View.GONE == mCutView.getVisibility()) {
                    mCutView.setVisibility(View.VISIBLE);
                }
                //获取GSY渲染层
                RenderProxy view = mVideo.getRenderProxy();
                if (null == view) {
                    invalid = true;
                    break;
                }
                videoWidth = view.getWidth();
                videoHeight = view.getHeight();

                screenWidth = ContextUtils.getScreenWidth(activity);
                viewHeight = mVideo.getHeight();
                invalid = false;
            } while (false);
            return this;
        }

        public boolean isInvalid() {
            return invalid;
        }
    }

    @Override
    public void onVideoProgress(int progress, int secProgress, int currentPosition, int duration) {
        if (null != mProgressBar) {
            // The animated setProgress overload is only called on API 24 (N) and above; older
            // devices get the plain one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProgressBar.setProgress(progress, true);
            } else {
                mProgressBar.setProgress(progress);
            }
        }
    }

    /**
     * Positions the cut view using equal side and top/bottom margins. Example with rotation "90",
     * a render view of 1080x608, viewHeight 800, screenWidth 1080 and 30dp = 90px: the swap gives
     * videoWidth 608 and videoHeight 1080, so top = 90 + (800 - 608) / 2 = 186 and right = (1080 -
     * 1080) / 2 = 0.
     */
    private void relayoutCutView() {
        CropInfo cropInfo = new CropInfo().refresh();
        if (cropInfo.isInvalid()) {
            return;
        }
        int videoWidth = cropInfo.getVideoWidth();
        int videoHeight = cropInfo.getVideoHeight();
        int screenWidth = cropInfo.getScreenWidth();
        int viewHeight = cropInfo.getViewHeight();
        // The retriever is released in finally, but with no catch, so an exception from
        // setDataSource still propagates out of this method after release. A null rotation leaves
        // the sizes unswapped.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String rotation;
        try {
            mmr.setDataSource(videoPath);
            rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }
        // Only the exact rotation strings "90" and "270" swap width and height.
        if ("90".equals(rotation) || "270".equals(rotation)) {
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }
        int top = ContextUtils.dp2px(activity, 30) + (viewHeight - videoWidth) / 2;
        int right = (screenWidth - videoHeight) / 2;
        mCutView.setMargin(right, top, right, top);
    }

    @Override
    public void initView() {
        videoPath = getArguments().getString("videoPath");

        presenter = new CropPresenter();
        presenter.attachView(this);
        viewModel = ViewModelProviders.of(getActivity()).get(ExtractViewModel.class);

        // The progress listener is registered before setUp and startPlayLogic, so updates from the
        // start of playback reach onVideoProgress.
        mVideo.setGSYVideoProgressListener(this);
        mVideo.setUp(videoPath, true, "");
        mVideo.setThumb(videoPath);
        mVideo.startPlayLogic();

        //保存请求
        viewModel.saveRequest().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                startCrop();
            }
        });

        //重新排列CutView
        viewModel.relayoutRequest().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The two-second timer runs on the IO scheduler and is delivered on the main
                // scheduler, because relayoutCutView measures views and sets margins. The
                // subscription is passed through RxUtils.autoDisposable with the activity.
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(MainScheduler.get())
                        .subscribeOn(IoScheduler.get())
                        .as(RxUtils.autoDisposable(activity))
                        .subscribe(new BaseObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                super.onNext(aLong);
                                relayoutCutView();
                            }
                        });
            }
        });

        //裁剪成功
        viewModel.successData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                onCropSuccess(s);
            }
        });

        //裁剪失败
        viewModel.failureData.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                onCropFailed(aVoid);
            }
        });
    }

    /**
     * The activity is asked to finish first and is then used as the context for opening the result
     * screen.
     */
    private void onCropSuccess(String result) {
        getLoadingDialog().dismiss();
        ToastUtils.show("裁剪成功");
        reportEvent(result);
        activity.finish();
        ActivityRouter.openResult(activity, result, "裁剪");
    }

    private void onCropFailed(Void aVoid) {
        ToastUtils.show("裁剪失败");
        getLoadingDialog().dismiss();
    }

    /**
     * Progress is passed to the dialog unchanged, with no scaling.
     */
    @Override
    public void onProgress(int progress) {
        dialog.setProgress(progress);
    }

    @Override
    public void onCancel(String msg) {
        // The message is ignored; a cancel is routed to the same failure observer as an error.
        viewModel.failureData.setValue(null);
    }

    @Override
    public void onEvent(String event, int code) {

    }

    @Override
    public void onStatus(int status) {

    }
}
