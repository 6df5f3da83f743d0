/*
 * Plays a freshly made video from a local path. On save it copies the video into the camera
 * folder, records it in the database and can open a chosen app for sharing. Saving and the
 * interstitial are driven by two events on ExtractViewModel. Tapping save or picking a share app
 * shows an ad, the ad's close sets saveEvent, and the observer then runs exportVideo. A handler
 * posts the interstitial request 100 ms after initViews, and the interstitial's callbacks load the
 * banner into mTempView. Leaving through back or finish releases the ads, the banner, pending
 * handler work and the player.
 */
package com.android.mvideo.tools.ui.activity;

import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.bean.MakeVideoInfo;
import com.android.mvideo.tools.bean.ShareAppInfo;
import com.android.mvideo.tools.utils.ToastHelper;
import com.android.mvideo.tools.widget.BannerADView;
import com.android.mvideo.tools.widget.PreviewGSYVideoPlayer;

import java.io.File;

import db.OpenAppDao;

import dialog.ShareDialog;

import helper.AppLauncher;
import helper.FileUtils;
import helper.FontHelper;
import helper.PathHelper;
import helper.ShareHelper;

import player.PlayerHelper;

import viewmodel.ExtractViewModel;

import ad.AdController;
import ad.AdManager;
import ad.EventTracker;

import adlistener.AdCloseListener;
import adlistener.AdListener;
import adlistener.BannerAdListener;

/**
 * 视频生成 预览界面
 */
public class VideoPreviewActivity extends BaseActivity implements BannerAdListener {
    /**
     * Local file path from the "url" extra; used for playback, as the copy source and as the file
     * passed to FontHelper.clearCache on exit.
     */
    private String videoUrl;
    /**
     * Stored unchanged in the history record's from field.
     */
    private String from;
    private ExtractViewModel viewModel;
    /**
     * Set only when a share app is picked; if it is present after export, that app is opened
     * instead of the saved toast being shown.
     */
    private ShareAppInfo shareAppInfo;

    /**
     * Static accessor used by the anonymous ad listener in showSaveAd to reach the view model.
     */
    public static ExtractViewModel getViewModel(VideoPreviewActivity activity) {
        return activity.viewModel;
    }
    /**
     * Created during field initialisation with the no-argument Handler constructor, so it uses the
     * looper of the thread that constructs the activity.
     */
    private PreviewHandler handler = new PreviewHandler();

    public class PreviewHandler extends Handler {
        private PreviewHandler() {}
    }
    /**
     * Registered when the activity is constructed; its callback sets saveEvent through
     * requestSave, the same as the ad-close path.
     */
    private ActivityResultLauncher shareLauncher = AdManager.INSTANCE.registerLauncher(
        this,
        view -> requestSave(view));

    @BindView(R.id.preview_layout)
    public PreviewGSYVideoPlayer mPreviewLayout;
    @BindView(R.id.mTempView)
    public BannerADView mTempView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public String getRightText() {
        return "分享";
    }

    @Override
    public String getTitleText() {
        return "视频预览";
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        videoUrl = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");
    }

    @Override
    public void initViews() {
        viewModel = ViewModelProviders.of(this).get(ExtractViewModel.class);
        viewModel.saveEvent.observe(this, v -> onSaveRequested(v));
        viewModel.interstitialEvent.observe(this, v -> onInterstitialRequested(v));

        mPreviewLayout.setUp("file://" + videoUrl, true, "");
        mPreviewLayout.setThumb(videoUrl);
        mPreviewLayout.startPlayLogic();
        getRightTextView().setOnClickListener(view -> onShareClick(view));
        // Delayed by 100 ms; releaseResources removes the post if the activity exits first.
        handler.postDelayed(() -> requestInterstitial(), 100);
    }

    private void onSaveRequested(Void v) {
        exportVideo();
    }

    private void onInterstitialRequested(Void v) {
        showInterstitialAd();
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    private void requestInterstitial() {
        viewModel.interstitialEvent.setValue(null);
    }

    @OnClick(R.id.tv_save)
    public void onClickView(View view) {
        // Only tv_save is bound, so any other id falls through with no action.
        if (view.getId() == R.id.tv_save) {
            showSaveAd();
        }
    }

    private void requestSave(View view) {
        viewModel.saveEvent.setValue(null);
    }

    @Override
    public void onPause(){
        super.onPause();
        PlayerHelper.pause();
    }

    @Override
    public void onResume(){
        super.onResume();
        PlayerHelper.resume();
    }

    @Override
    public boolean interceptBackPressed() {
        releaseResources();
        return super.interceptBackPressed();
    }

    @Override
    public void finish() {
        releaseResources();
        super.finish();
    }

    private void onShareAppSelected(ShareAppInfo shareAppInfo) {
        this.shareAppInfo = shareAppInfo;
        // If showing the save ad throws, the export is requested directly so the chosen share
        // still goes ahead.
        try {
            showSaveAd();
        } catch (Exception e) {
            requestSave(null);
        }
    }

    private void showInterstitialAd() {
        // The closed, shown and failed callbacks all load the same banner, so it is loaded
        // whatever the interstitial's outcome. The null checks cover callbacks that arrive after
        // unbind has cleared mTempView.
        AdController.INSTANCE.showInterstitial(
            this,
            "zy_preview_video_interstitial_",
            new AdListener(){
                @Override
                public void onAdClosed() {
                    if(mTempView == null){
                        return;
                    }
                    BannerADView view = mTempView;
                    view.loadAD(
                        VideoPreviewActivity.this,
                        "zy_video_preview_banner_ad_",
                        VideoPreviewActivity.this);
                }

                @Override
                public void onAdShow() {
                    if(mTempView == null){
                        return;
                    }
                    BannerADView view = mTempView;
                    view.loadAD(VideoPreviewActivity.this,
                        "zy_video_preview_banner_ad_",
                        VideoPreviewActivity.this);
                }

                @Override
                public void onAdFailed() {
                    if(mTempView == null){
                        return;
                    }
                    BannerADView view = mTempView;
                    view.loadAD(
                        VideoPreviewActivity.this,
                        "zy_video_preview_banner_ad_",
                        VideoPreviewActivity.this);
                }

                @Override
                public void onAdClick() {

                }
            });
        }

    @Override
    public void onBannerShown(String adId) {

    }

    @Override
    public void onBannerFailed(String adId, String bannerId, String error) {
        // A failed banner hides its container view.
        if(mTempView != null){
            mTempView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBannerClicked(String adId) {

    }

    private void showSaveAd() {
        EventTracker.INSTANCE.track("make_video_save");
        // Only onADClose triggers the save; the exposure and click callbacks do nothing.
        AdManager.INSTANCE.showAd(
            this,
            "AD_PLACEMENT_ID",
            new AdCloseListener() {
                @Override
                public void onADClose(){
                    VideoPreviewActivity.getViewModel(VideoPreviewActivity.this)
                        .saveEvent.setValue(null);
                }
                
                @Override
                public void onADExpose(){}
                
                @Override
                public void onADClick(){}
            }
        );
    }

    private void exportVideo() {
        try {
            // Keeps the last path segment as the output name, so /data/x/clip.mp4 is saved as
            // clip.mp4 in PathHelper.dcimCameraPath.
            String[] split = videoUrl.split("/");
            String fileName = split[split.length - 1];
            File outputFile = new File(PathHelper.dcimCameraPath, fileName);
            FileUtils.copyFile(new File(videoUrl), outputFile);
            // The source is deleted right after the copy, so the original preview file is gone
            // afterwards. An exception at any step skips the remaining steps and shows the failure
            // toast.
            FileUtils.deleteFile(videoUrl);
            saveVideoRecord(outputFile);
            ShareHelper.notifyMediaScan(this, outputFile);

            // With a share app selected, that app is opened before finishing; otherwise the
            // activity finishes and shows the saved toast.
            if (shareAppInfo != null) {
                AppLauncher.openApp(shareAppInfo.getPackageName());
                finish();
            } else {
                finish();
                ToastHelper.INSTANCE.showToast("已保存至 DCIM/Camera 文件夹", 0);
            }
        } catch (Exception e) {
            ToastHelper.INSTANCE.showToast("保存失败", 0);
        }
    }

    private void saveVideoRecord(File outputFile) {
        try {
            MakeVideoInfo record = new MakeVideoInfo();
            record.setFrom(from);
            record.setTime(System.currentTimeMillis());
            record.setVideoUrl(outputFile.getAbsolutePath());
            record.setTitle(outputFile.getName());
            OpenAppDao openAppDao = MYApplication.getInstance().getDatabase().openAppDao();
            // The new id is the count of stored records: none gives 0, three give 3.
            MakeVideoInfo[] all = openAppDao.getAll();
            if (all.length == 0) {
                record.setId(0L);
            } else {
                record.setId((long) all.length);
            }
            // Errors in this method are caught, so exportVideo continues with the media scan.
            openAppDao.insert(record);
        } catch (Exception e) {
        }
    }

    /**
     * Called from both the back-press hook and finish.
     */
    private void releaseResources() {
        AdController.INSTANCE.destroy();
        AdManager.INSTANCE.destroy();
        if (mTempView != null) {
            mTempView.onDestroy();
        }
        // Drops the interstitial request posted in initViews if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        FontHelper.clearCache(new File(videoUrl));
        PlayerHelper.release();
    }

    private void showShareDialog() {
        ShareDialog.Companion.newInstance(shareAppInfo -> onShareAppSelected(shareAppInfo)).show(getSupportFragmentManager(), "shareDialog");
    }
}
