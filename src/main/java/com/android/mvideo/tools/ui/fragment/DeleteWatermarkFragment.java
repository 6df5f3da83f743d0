/*
 * Lets the user mark a region of a playing video and have that area removed, then records the
 * output in history and opens it in a player. The fragment plays the video named in its arguments
 * and listens to an ExtractViewModel that it shares with the host activity. The trigger value
 * starts the removal, and the timer trigger schedules a delayed placement of the selection view.
 * The result and error values are set from presenter callbacks, and their observers close the
 * loading dialog. updateMargins uses VideoMetrics to measure the rendered frame and insets the
 * selection view so that it covers only the picture.
 */
package com.android.mvideo.tools.ui.fragment;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.widget.DelWatermarkView;
import com.android.mvideo.tools.widget.DelWatermarkViewGSYVideoPlayer;

import java.util.concurrent.TimeUnit;

import androidscheduler.MainScheduler;

import base.BaseFragment;

import contract.TabSelectListener;

import dialog.LoadingDialog2;

import history.HistoryItem;
import history.HistoryManager;

import listener.VideoPlayListener;

import observer.SimpleObserver;

import playerlistener.Nullable2;

import playermanager.PlayerHelper;

import playerrender.RenderProxy;

import presenter.NotNull;

import reactive.LazyKt;

import router.ActivityRouter;

import schedulers.IoScheduler;

import utils.ContextUtils;
import utils.LifecycleScope;
import utils.ToastUtils;

import viewmodel.ExtractViewModel;

/**
 * The fragment is attached to the NotNull presenter and also set as the player's progress listener
 * in initView, so its callbacks come from both sources.
 */
public class DeleteWatermarkFragment extends BaseFragment implements TabSelectListener, Nullable2 {

    @BindView(R.id.empty_video)
    public DelWatermarkViewGSYVideoPlayer mVideo;
    @BindView(R.id.del_view)
    public DelWatermarkView mDelWatermarkView;
    @BindView(R.id.iv_video_status)
    public ImageView mIvVideoStatus;
    /**
     * Becomes true when playback reaches its end, so the next tap on the status icon restarts from
     * the beginning instead of resuming; a pause sets it back to false.
     */
    private boolean completed = false;
    private NotNull presenter;
    private String videoPath;
    private ExtractViewModel viewModel;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_delete_watermark;
    }

    /**
     * Holds a snapshot taken by measure(): the render view size, the player height and the status
     * bar height. invalid marks a snapshot that could not be taken because a view or the renderer
     * was absent, and its sizes must not be used then.
     */
    public class VideoMetrics {
        private int viewHeight;
        private int statusBarHeight;
        private int videoHeight;
        private int viewWidth;
        private boolean invalid;

        private VideoMetrics() {
        }

        public int getViewHeight() {
            return viewHeight;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getViewWidth() {
            return viewWidth;
        }

        public VideoMetrics measure() {
            if (mVideo == null || mDelWatermarkView == null) {
                invalid = true;
                return this;
            }
            // Shows the selection view whenever both views are bound, even when the render checks
            // below then fail; startDelete treats a visible selection view as a chosen region.
            if (View.GONE == mDelWatermarkView.getVisibility()) {
                mDelWatermarkView.setVisibility(View.VISIBLE);
            }
            RenderProxy renderProxy = mVideo.getRenderProxy();
            if (renderProxy == null) {
                invalid = true;
                return this;
            }
            View renderView = renderProxy.getRenderView();
            if (renderView == null) {
                invalid = true;
                return this;
            }
            // These sizes come from the render view, which holds the displayed frame; Android
            // reports them as zero until layout has run.
            viewHeight = renderView.getHeight();
            viewWidth = renderView.getWidth();
            statusBarHeight = ContextUtils.getStatusBarHeight(activity);
            videoHeight = mVideo.getHeight();
            invalid = false;
            return this;
        }

        public boolean isInvalid() {
            return invalid;
        }
    }


    /**
     * Insets the selection view to the frame around the rendered picture. Example: a 1080x1600
     * player with a 1080x900 render view and no rotation gives a horizontal margin of
     * (1080-1080)/2 = 0 and a vertical margin of (1600-900)/2 = 350 plus 30dp.
     */
    private void updateMargins() {
        final VideoMetrics videoMetrics = new VideoMetrics().measure();
        if (videoMetrics.isInvalid()) {
            return;
        }
        int viewWidth = videoMetrics.getViewWidth();
        int viewHeight = videoMetrics.getViewHeight();
        int statusBarHeight = videoMetrics.getStatusBarHeight();
        int videoHeight = videoMetrics.getVideoHeight();

        // Reads the rotation tag from the file. release runs in finally and its own exceptions are
        // ignored, but an exception from setDataSource still leaves updateMargins.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        String videoRotation;
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            videoRotation =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
        // A video rotated by 90 or 270 degrees is rendered with width and height swapped
        if ("90".equals(videoRotation) || "270".equals(videoRotation)) {
            int temp = viewWidth;
            viewWidth = viewHeight;
            viewHeight = temp;
        }
        // Each margin is half of the space the player leaves around the picture; the vertical
        // margin adds a fixed 30dp.
        final int paddingVertical = (videoHeight - viewHeight) / 2 + ContextUtils.dpToPx(activity, 30.0F);
        final int paddingHorizontal = (mVideo.getWidth() - viewWidth) / 2;
        mDelWatermarkView.setMargin(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical);
    }

    private void onSaveRequested(Object object) {
        startDelete();
    }

    /**
     * Waits two seconds and then measures on the main thread, after the render view has had time
     * to lay out. The subscription is bound to the activity through LifecycleScope.
     */
    private void onLayoutTimer(Object object) {
        LazyKt.timer(2, TimeUnit.SECONDS)
                .observeOn(MainScheduler.mainThread())
                .subscribeOn(IoScheduler.io())
                .as(LifecycleScope.from(activity))
                .subscribe(
                        new SimpleObserver<Long>() {
                            @Override
                            public void onNext(Long value) {
                                super.onNext(value);
                                updateMargins();
                            }
                        });
    }

    /**
     * Ends a successful removal: dismisses the dialog, records history, finishes the host activity
     * and opens the output in the video player.
     */
    private void onDeleteSuccess(String path) {
        LoadingDialog2 loadingDialog = getLoadingDialog();
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.show("去除水印成功");
        saveHistory(path);
        activity.finish();
        ActivityRouter.jump2VideoPlay(activity, path, "去水印");
    }

    /**
     * Only dismisses the dialog; no message is shown for this outcome.
     */
    private void onDeleteFailed(Void v) {
        LoadingDialog2 loadingDialog = getLoadingDialog();
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The videoPath key must match the key that initView reads.
     */
    public static DeleteWatermarkFragment newInstance(String videoPath) {
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        DeleteWatermarkFragment fragment = new DeleteWatermarkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refuses to save while the selection view is still hidden. Otherwise it shows the loading
     * dialog once and passes the selection view, the player and the source path to the presenter.
     * Nothing happens while the activity is finishing.
     */
    private void startDelete() {
        if (View.GONE == mDelWatermarkView.getVisibility()) {
            ToastUtils.show("请选择区域后保存");
            return;
        }
        if (!activity.isFinishing()) {
            LoadingDialog2 loadingDialog = getLoadingDialog();
            if (!loadingDialog.isDialogShowing()) {
                loadingDialog.show(getChildFragmentManager(), "getLoaindDialog");
            }
            presenter.delete(mDelWatermarkView, mVideo, videoPath);
        }
    }

    private void setViewSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /**
     * Toggles playback from the status icon. A playing video is paused and completed is cleared; a
     * stopped video restarts from the start if it had completed, and resumes otherwise.
     */
    @OnClick({R.id.iv_video_status})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_status:
                if (mVideo == null) {
                    return;
                }

                if (PlayerHelper.getPlayer().isPlaying()) {
                    mVideo.onVideoPause();
                    completed = false;
                } else {
                    if (completed) {
                        mVideo.startPlayLogic();
                    } else {
                        mVideo.onVideoResume();
                    }
                }
                setViewSelected(mIvVideoStatus, true);
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        // The arguments must contain videoPath, as set by newInstance.
        videoPath = getArguments().getString("videoPath");
        presenter = new NotNull();
        presenter.attach(this);
        // The ViewModel is scoped to the activity, so the host and this fragment share its values;
        // the observers below use the fragment as their lifecycle owner.
        viewModel = ViewModelProviders.of(getActivity()).get(ExtractViewModel.class);
        mVideo.setGSYVideoProgressListener(this);
        // Keeps the status icon in step with playback and sets completed on either completion
        // callback.
        mVideo.setOnVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onAutoCompletion() {
                mIvVideoStatus.setImageResource(R.drawable.icon_stop);
                completed = true;
            }

            @Override
            public void onCompletion() {
                mIvVideoStatus.setImageResource(R.drawable.icon_stop);
                completed = true;
            }

            @Override
            public void onVideoPause() {
                mIvVideoStatus.setImageResource(R.drawable.icon_stop);
            }

            @Override
            public void onVideoResume() {
                mIvVideoStatus.setImageResource(R.drawable.icon_bofnag);
            }

            @Override
            public void onPlayStart() {
                mIvVideoStatus.setImageResource(R.drawable.icon_bofnag);
            }
        });
        mVideo.setUp(videoPath, true, "");
        mVideo.setThumb(videoPath);
        mVideo.startPlayLogic();
        viewModel.getTrigger().observe(this, this::onSaveRequested);
        viewModel.getTimerTrigger().observe(this, this::onLayoutTimer);
        viewModel.result.observe(this, this::onDeleteSuccess);
        viewModel.error.observe(this, this::onDeleteFailed);
    }

    @Override
    public void onSaveSuccess(String url) {
        viewModel.result.setValue(url);
    }

    @Override
    public void onError(String message, int code) {
    }

    /**
     * Converts progress to a percent of the video duration; for example, 1500 of 3000 gives 50. A
     * duration of zero or less skips the update.
     */
    @Override
    public void onDeleteProgress(int progress) {
        int max = mVideo.getDuration();
        if (max <= 0) {
            return;
        }

        int newProgress = progress * 100 / max;
        loadingDialog.setProgress(newProgress);
    }

    /**
     * Exceptions are swallowed so that a history failure cannot stop the navigation that follows
     * in onDeleteSuccess.
     */
    private void saveHistory(String path) {
        try {
            HistoryItem item = new HistoryItem();
            item.setTime(System.currentTimeMillis());
            item.setType("去水印");
            item.setPath(path);
            HistoryManager.getInstance().save(item);
        } catch (Exception ignored) {

        }
    }

    /**
     * Sets the error value, which runs onDeleteFailed and dismisses the loading dialog.
     */
    @Override
    public void onDeleteResult(String url) {
        viewModel.error.setValue(null);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onCacheProgress(String url, int progress) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int scaleWidth, int scaleHeight) {
    }

    @Override
    public void onBufferingUpdate(int progress) {

    }
}
