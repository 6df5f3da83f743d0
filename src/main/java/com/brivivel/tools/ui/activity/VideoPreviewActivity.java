/*
 * Plays a temporary video passed in the "url" extra and lets the user keep it in the gallery,
 * optionally handing off to a chosen share app. The save button checks storage permission, then
 * saveVideo() loads a reward video ad whose result or error fires viewModel.saveEvent, and that
 * observer runs saveVideoFile(). saveVideoFile() moves the file, records it in the database, scans
 * it and closes the screen. The toolbar's right text opens ShareDialog, and picking an app stores
 * shareAppInfo and requests the video permission, so the same save path ends by launching that
 * package. finish() and onDestroy() both call releaseResources(), which deletes whatever is still
 * at videoPath, so a video that was never saved is discarded.
 */
package com.brivivel.tools.ui.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import ad.gdt.AdCallbackHolder;
import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;

import com.brivivel.tools.MYApplication;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.bean.ShareAppInfo;
import com.brivivel.tools.databinding.ActivityVideoPreviewBinding;
import com.brivivel.tools.dialog.ShareDialog;
import com.brivivel.tools.utils.PermissionsUtilsKt;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import dao.MakeVideoDao;

import analytics.AnalyticsTracker;

import helper.PermissionNotifier;

import kotlin.Unit;

import app.util3.AppConstants;
import app.util3.AppLauncher;
import app.util3.CommonUtils;
import app.util3.FileSizeUtils;
import app.util3.FileUtils;
import app.util3.MediaUtils;
import app.util3.ToastHelper;

import java.io.File;
import java.util.Map;

public class VideoPreviewActivity extends BaseActivity<ActivityVideoPreviewBinding> {

    /**
     * Set from the "url" extra in onExtrasReady(); saveVideoFile() moves this file away and
     * releaseResources() deletes anything still left at this path.
     */
    public String videoPath;
    /**
     * Null until an app is picked in the share dialog; when set, saveVideoFile() launches its
     * package instead of showing the success toast.
     */
    public ShareAppInfo shareAppInfo;

    /**
     * Copied from the "from" extra into each saved MakeVideoInfo record.
     */
    public String sourceFrom;

    public AdEngine adLoader;

    /**
     * Registered as a field so registration happens before the activity starts, as
     * registerForActivityResult requires; every result is handled by onPermissionsResult().
     */
    public ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onPermissionsResult
            );

    public VideoPreviewActivity() {
        // The ad engine is looked up once by the "gdt" key, when the activity is constructed.
        adLoader = AdManagerHolder.INSTANCE.getEngine("gdt");
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onExtrasReady() {
        videoPath = getIntent().getStringExtra("url");
        sourceFrom = getIntent().getStringExtra("from");
    }

    @Override
    @NonNull
    public ActivityVideoPreviewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityVideoPreviewBinding.inflate(inflater);
    }

    @Override
    public String getRightText() {
        return getString(R.string.U4);
    }

    @Override
    public void finish() {
        // releaseResources() also runs in onDestroy(), so it can run twice for one close; the file
        // delete only acts while the file still exists.
        releaseResources();
        super.finish();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.b6);
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback while the activity is not in the foreground.
        mBinding.previewView.pause();
    }

    public ToolbarRightConfirmViewModel viewModel;
    public PreviewHandler handler = new PreviewHandler();

    @Override
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(ToolbarRightConfirmViewModel.class);

        // saveEvent is fired by the ad callbacks and by the fallbacks used when starting a save
        // throws; each delivery runs saveVideoFile().
        viewModel.saveEvent.observe(this, this::onSaveRequested);

        viewModel.shareEvent.observe(this, this::onAdRequested);

        mBinding.previewView.setUrl(videoPath);
        mBinding.previewView.start();

        getRightTextView().setOnClickListener(this::onShareClicked);

        // Setting shareEvent, even to null, is delivered to the observer registered above, so this
        // schedules showAd() about 100 ms after playback starts.
        handler.postDelayed(this::clearPendingState, 100);

        mBinding.saveText.setOnClickListener(this::onSaveClicked);
    }

    private void onSaveRequested(Void unused) {
        saveVideoFile();
    }

    private void onAdRequested(Void aVoid) {
        showAd();
    }

    private void onShareClicked(View view) {
        showShareDialog();
    }

    private void clearPendingState() {
        viewModel.shareEvent.setValue(null);
    }

    private void onSaveClicked(View view) {
        // Checks the image storage permission; when it is missing, a toast is shown and the video
        // storage permission is requested, with the outcome handled in onPermissionsResult().
        if (PermissionsUtilsKt.hasPermissions(
                new String[]{PermissionsUtilsKt.getImageStoragePermission()},
                CommonUtils.getAppContext()
        )) {
            saveVideo();
        } else {
            PermissionsUtilsKt.createTopToast(this, getString(R.string.F4));
            permissionLauncher.launch(new String[]{PermissionsUtilsKt.getVideoStoragePermission()});
        }
    }

    /**
     * The map of grants is ignored and the permission is re-checked directly. When it is granted,
     * a failure to start the ad path falls back to firing saveEvent, so the file is still saved.
     * Every branch ends by notifying PermissionNotifier with true.
     */
    private void onPermissionsResult(Map map) {
        if (PermissionsUtilsKt.hasPermissions(
                new String[]{PermissionsUtilsKt.getVideoStoragePermission()},
                CommonUtils.getAppContext()
        )) {
            try {
                saveVideo();
            } catch (Exception e) {
                viewModel.saveEvent.setValue(null);
            }
            PermissionNotifier.notifyPermission(true);
        } else {
            // When the system would show a rationale the request simply ends; otherwise the app's
            // own permission dialog is shown, and both of its callbacks only notify
            // PermissionNotifier.
            if (shouldShowRequestPermissionRationale(PermissionsUtilsKt.getVideoStoragePermission())) {
                PermissionNotifier.notifyPermission(true);
            } else {
                showPermissionDialogWithCallbacks(
                        view -> {
                            PermissionNotifier.notifyPermission(true);
                            return null;
                        },
                        activityResult -> {
                            PermissionNotifier.notifyPermission(true);
                            return null;
                        }
                );
            }
        }
    }

    /**
     * Both an ad result of true (the caller may go on) and any error end in saveEvent, which runs
     * saveVideoFile(). Saving therefore does not depend on the ad succeeding.
     */
    private Unit registerAdCallbacks(AdCallbackHolder.AdCallbacks callbacks) {
        callbacks.setOnResult(this::onAdResult);
        callbacks.setOnError(this::onAdError);
        // The ad view callback does nothing.
        callbacks.setOnView(VideoPreviewActivity::onAdEvent);
        return null;
    }

    private Unit onAdResult(Boolean mayContinue) {
        if (mayContinue) {
            viewModel.saveEvent.setValue(null);
        }
        return null;
    }

    private Unit onAdError(Integer code, String message) {
        viewModel.saveEvent.setValue(null);
        return null;
    }

    /**
     * Used as the interstitial's setup callback; it registers nothing, so showAd() triggers no
     * follow-up action.
     */
    public static Unit onAdDismissed(AdCallbackHolder.AdCallbacks callbacks) {
        return null;
    }

    public static Unit onAdEvent(View adView, Object eventData) {
        return null;
    }

    public final void saveVideo() {
        // Logged before the ad loads, so the event counts save attempts, not completed saves.
        AnalyticsTracker.INSTANCE.onEvent("make_video_save");
        adLoader.loadRewardVideo(this, this::registerAdCallbacks);
    }

    public final void showAd() {
        adLoader.loadInterstitial(this, VideoPreviewActivity::onAdDismissed);
    }

    /**
     * The file keeps its last path segment, e.g. "/x/y/out.mp4" becomes galleryVideoPath/out.mp4. The
     * order is move, delete the source, record the target path, then scan so the gallery sees it.
     * A null videoPath or any failure lands in the catch and shows R.string.A4.
     */
    public final void saveVideoFile() {
        try {
            String[] pathParts = videoPath.split("/");
            File cameraDir = new File(AppConstants.galleryVideoPath);
            if (!cameraDir.isDirectory()) cameraDir.mkdirs();
            File targetFile = new File(cameraDir, pathParts[pathParts.length - 1]);
            FileSizeUtils.moveFile(new File(videoPath), targetFile);
            FileSizeUtils.deleteFile(videoPath);
            saveVideoRecord(targetFile);
            MediaUtils.scanMediaFile(this, targetFile);
            // After a share pick, the chosen app's package is launched before the screen closes;
            // without a pick, the screen closes and the success toast R.string.G4 is shown.
            if (shareAppInfo != null) {
                AppLauncher.launchPackage(shareAppInfo.getPackageName());
                finish();
            } else {
                finish();
                ToastHelper.INSTANCE.showToastMessage(getString(R.string.G4), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            ToastHelper.INSTANCE.showToastMessage(getString(R.string.A4), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Any database failure is swallowed here, so saveVideoFile() still scans the file and closes
     * the screen even when no record is written.
     */
    public final void saveVideoRecord(File file) {
        try {
            MakeVideoInfo makeVideoInfo = new MakeVideoInfo();
            makeVideoInfo.setFrom(sourceFrom);
            makeVideoInfo.setTime(System.currentTimeMillis());
            makeVideoInfo.setVideoUrl(file.getAbsolutePath());
            makeVideoInfo.setTitle(file.getName());
            MakeVideoDao makeVideoDao = MYApplication.getInstance().getDatabase().getMakeVideoDao();
            // All records are loaded only to count them for the new id.
            MakeVideoInfo[] infos = makeVideoDao.getAll();
            // The new record's id is the number of records already stored
            if (infos.length == 0) {
                makeVideoInfo.setId(0L);
            } else {
                makeVideoInfo.setId((long) infos.length);
            }
            makeVideoDao.insert(makeVideoInfo);
        } catch (Exception ignored) {
        }
    }

    public final void releaseResources() {
        if (mBinding.previewView != null) {
            mBinding.previewView.release();
        }
        // Removes the pending shareEvent post so it cannot run showAd() after the screen is
        // closed.
        handler.removeCallbacksAndMessages(null);
        // After a successful save the file has already been moved, so this only removes a preview
        // that was never saved.
        FileUtils.deleteFileIfExists(new File(videoPath));
    }

    public final void showShareDialog() {
        ShareDialog.Companion.newInstance(this::onShareAppSelected).show(getSupportFragmentManager(), "shareDialog");
    }

    /**
     * The choice is stored first so that saveVideoFile(), reached through the permission result
     * and the ad, launches the chosen app.
     */
    private void onShareAppSelected(ShareAppInfo appInfo) {
        shareAppInfo = appInfo;
        try {
            permissionLauncher.launch(new String[]{PermissionsUtilsKt.getVideoStoragePermission()});
        } catch (Exception e) {
            viewModel.saveEvent.setValue(null);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity; it carries only the delayed
     * post from initData(), which releaseResources() clears.
     */
    public class PreviewHandler extends Handler {
    }
}
