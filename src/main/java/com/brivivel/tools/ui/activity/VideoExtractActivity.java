/*
 * Lets the user paste text, takes the first web link in it, parses that link for media, and shows
 * the result as a video player, a music player or a paged image grid. Parsing goes to one of two
 * extractor methods for matching links, or otherwise to a background task given the Python runtime
 * and the WebView user agent; each path ends in onSuccess or onFailed. Download taps set flags and
 * request storage permissions. A granted result loads a reward ad, and the ad's result or error
 * fires saveEvent, which opens the download dialog. The loading overlay's visibility doubles as
 * the busy flag for parsing.
 */
package com.brivivel.tools.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ad.gdt.AdCallbackHolder;
import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;

import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chaquo.python.Python;
import com.brivivel.tools.MYApplication;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.bean.ExtractResourceInfo;
import com.brivivel.tools.bean.WallpaperInfo;
import com.brivivel.tools.databinding.ActivityVideoExtractBinding;
import com.brivivel.tools.db.AppDataBase;
import com.brivivel.tools.dialog.DownloadPictureDialog;
import com.brivivel.tools.dialog.DownloadVideoDialog;
import com.brivivel.tools.ui.adapter.ExtractImageAdapter;
import com.brivivel.tools.utils.KuaiShouExtractUtil;
import com.brivivel.tools.utils.PatternUtil;
import com.brivivel.tools.utils.PermissionsUtilsKt;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import analytics.AnalyticsTracker;

import callback.ExtractCallback;

import helper.PermissionNotifier;

import navigation.ActivityNavigator;

import org.jetbrains.annotations.NotNull;

import app.util3.AppConstants;
import app.util3.ClickUtils;
import app.util3.CommonUtils;
import app.util3.ExtractResourceTask;
import app.util3.ScreenUtils;
import app.util3.ToastHelper;
import app.util3.ToastUtils;

/**
 * Implementing ExtractCallback lets the activity itself be handed to ExtractResourceTask as the
 * receiver of parse results.
 */
public class VideoExtractActivity extends BaseActivity<ActivityVideoExtractBinding> implements ExtractCallback {

    /**
     * Last successful parse result, set in onSuccess and read by showDownloadDialog; null until a
     * parse succeeds.
     */
    public ExtractResourceInfo extractInfo;

    /**
     * Passed to DownloadVideoDialog; set true only by the changeMd5Text button and false by the
     * plain video save button.
     */
    public boolean downloadWithAudio;

    /**
     * Number of images in the current result, read by PageChangeListener to build the "n/total"
     * label.
     */
    public int imageCount;

    /**
     * Chooses the picture dialog over the video dialog in showDownloadDialog, which resets it
     * after each dialog is shown.
     */
    public boolean pictureDownloadPending;

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the result API requires.
     */
    public ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> onPermissionsResult(result)
    );


    /**
     * Cleared to null in releaseResources, so initAdSdk must not run after the activity is
     * destroyed.
     */
    public AdEngine adManager = AdManagerHolder.getEngine("gdt");

    /**
     * Hides the image layout, not the video layout; showResultByType uses it to clear images when
     * a video or image-less music result is shown.
     */
    public final void hideVideoContainer() {

        mBinding.imageLayout.setVisibility(View.GONE);
    }

    /**
     * Stops playback as well as hiding, so a previous music result does not keep playing behind a
     * new one.
     */
    public final void hideMusicAndStopPlayer() {

        if (mBinding.materialMusicLayout != null) {
            mBinding.materialMusicLayout.setVisibility(View.GONE);
        }
        if (mBinding.musicPlayView != null) {
            mBinding.musicPlayView.stop();
        }
    }

    /**
     * Same pattern as hideMusicAndStopPlayer, for the video player.
     */
    public final void hideVideoAndStopPlayer() {

        if (mBinding.materialVideoLayout != null) {
            mBinding.materialVideoLayout.setVisibility(View.GONE);

        }
        if (mBinding.videoPlayer != null) {
            mBinding.videoPlayer.stop();
        }
    }

    /**
     * 显示mp4区域
     */
    public final void showMp4Player(ExtractResourceInfo result) {

        showVideoContainer();

        String mp4Url = result.getMp4Url();
        // For results whose source equals this literal, a separate audio URL is merged with the
        // video stream; otherwise, or when no mp3 URL is present, only the mp4 URL is played.
        if ("b站".equals(result.getFrom())) {
            if (TextUtils.isEmpty(result.getMp3Url())) {
                mBinding.videoPlayer.setUrl(mp4Url);
            } else {
                mBinding.videoPlayer.setMergeUrl(mp4Url, result.getMp3Url());
            }
        } else {
            mBinding.videoPlayer.setUrl(mp4Url);
        }
        mBinding.videoPlayer.start();
    }

    public final void showVideoContainer() {

        if (mBinding.materialVideoLayout != null) {
            mBinding.materialVideoLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showMusicContainer() {

        if (mBinding.materialMusicLayout != null) {
            mBinding.materialMusicLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the mp3 URL and title into the music view and starts playback; does nothing beyond
     * showing the container if the view is absent.
     */
    public final void showMp3Player(ExtractResourceInfo result) {

        showMusicContainer();

        if (mBinding.musicPlayView != null) {
            mBinding.musicPlayView.setPath(result.getMp3Url());
            mBinding.musicPlayView.setTitle(result.getTitle());
            mBinding.musicPlayView.playMusic();
        }
    }

    /**
     * A null or empty image array hides the image layout; any other array shows it.
     */
    public final void toggleImageContainer(ExtractResourceInfo result) {

        String[] images = result.getImages();
        if (images == null || images.length == 0) {

            if (mBinding.imageLayout != null) {
                mBinding.imageLayout.setVisibility(View.GONE);
            }
        } else {

            if (mBinding.imageLayout != null) {
                mBinding.imageLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示视频 图片 音频
     */
    public final void showResultByType(ExtractResourceInfo result) {

        // The checks run in order mp4, mp3, then images, so a result flagged both mp4 and mp3 is
        // shown as video only. The same precedence is used in logExtractInfo.
        boolean isMp4 = result.isMp4();
        boolean isMp3 = result.isMp3();
        boolean isImg = result.isImg();
        // Makes the video layout visible up front; the mp3 and image branches hide it again, so it
        // stays visible only for video results.
        if (mBinding.materialVideoLayout != null && mBinding.materialVideoLayout.getVisibility() == View.GONE) {
            mBinding.materialVideoLayout.setVisibility(View.VISIBLE);
        }
        if (isMp4) {

            // Video result: images are hidden and any music is stopped before the player starts.
            hideVideoContainer();
            hideMusicAndStopPlayer();
            showMp4Player(result);
        } else if (isMp3) {

            // Music result: video is stopped, music plays, and images appear alongside only when
            // the result also carries images.
            hideVideoAndStopPlayer();
            showMp3Player(result);
            if (isImg) {

                toggleImageContainer(result);
                showImageGrid(result);
            } else {

                hideVideoContainer();
            }
        } else {

            // Neither mp4 nor mp3: treated as an image-only result.
            hideMusicAndStopPlayer();
            hideVideoAndStopPlayer();
            toggleImageContainer(result);
            showImageGrid(result);
        }
    }

    /**
     * 显示图片分页
     */
    public final void showImageGrid(ExtractResourceInfo result) {

        // A fresh adapter per result replaces any earlier images. A null array counts as no
        // images.
        ExtractImageAdapter imageAdapter = new ExtractImageAdapter();
        mBinding.imagePager.setAdapter(imageAdapter);
        String[] images = result.getImages();
        if (images == null) {
            images = new String[0];
        }
        // For an empty array this is 0 and the label reads "1/0".
        imageCount = images.length;
        imageAdapter.setNewData(new ArrayList<>(Arrays.asList(images)));
        mBinding.imageNumberText.setText("1/" + imageCount);
        // Unregistering first keeps one registration of the shared listener; registering twice
        // would fire onPageSelected twice per swipe.
        mBinding.imagePager.unregisterOnPageChangeCallback(pageChangeListener);
        mBinding.imagePager.registerOnPageChangeCallback(pageChangeListener);
    }

    /**
     * 启动解析任务
     */
    public final void startParsing(String url) {

        // The default extractor uses the WebView's user agent
        WebView webView = kuaiShouExtractor.createWebView();

        // A new WebView is created on every parse, though only the default branch reads its user
        // agent.
        PatternUtil patternUtil = PatternUtil.INSTANCE;
        boolean isKuaishou = patternUtil.isKuaishouUrl(url);
        boolean isLofter = patternUtil.isLofterUrl(url);
        if (isKuaishou) {

            // Both extractor callbacks treat a non-empty message on the result, or a null result,
            // as failure and route to the activity's onFailed.
            kuaiShouExtractor.extractKuaiShou(url, new ExtractCallback() {
                @Override
                public void onSuccess(@Nullable ExtractResourceInfo extractResourceInfo) {

                    if (extractResourceInfo != null && TextUtils.isEmpty(extractResourceInfo.getMsg())) {
                        VideoExtractActivity.this.onSuccess(extractResourceInfo);
                    } else {
                        VideoExtractActivity.this.onFailed();
                    }
                }

                @Override
                public void onFailed() {

                    VideoExtractActivity.this.onFailed();
                }
            });
        } else if (isLofter) {

            kuaiShouExtractor.extractLofter(url, new ExtractCallback() {
                @Override
                public void onSuccess(@Nullable ExtractResourceInfo extractResourceInfo) {

                    if (extractResourceInfo != null && TextUtils.isEmpty(extractResourceInfo.getMsg())) {
                        VideoExtractActivity.this.onSuccess(extractResourceInfo);
                    } else {
                        VideoExtractActivity.this.onFailed();
                    }
                }

                @Override
                public void onFailed() {

                    VideoExtractActivity.this.onFailed();
                }
            });
        } else {

            // The activity is passed as the callback, so the task's results arrive in this class's
            // onSuccess and onFailed. The reference is kept so releaseResources can cancel it.
            parseTask = new ExtractResourceTask(VideoExtractActivity.this, pythonRuntime);
            // The WebView user agent is passed to the task with the link as its second argument.
            String userAgent = webView.getSettings().getUserAgentString();
            parseTask.execute(url, userAgent);
        }
    }

    /**
     * 记录解析日志信息
     */
    public final void logExtractInfo(ExtractResourceInfo result) {

        // A null result is not logged, but onSuccess still goes on to handle it.
        if(result == null) {
            return;
        }
        // Common fields go into every event; the branches below add the media URLs and pick the
        // event name. Image arrays are sent as JSON text via the app's Gson.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", result.getType());
        params.put("desc", result.getDesc());
        params.put("cover", result.getCover());
        params.put("title", result.getTitle());
        boolean isMp4 = result.isMp4();
        boolean isMp3 = result.isMp3();
        boolean isImg = result.isImg();
        if (isMp4) {

            params.put("mp4_url", result.getMp4Url());
            AnalyticsTracker.INSTANCE.onEvent("video_extract_info", params);
        } else if (isMp3) {

            params.put("mp3_url", result.getMp3Url());
            if (isImg) {

                params.put("img_url", MYApplication.getInstance().getGson().toJson(result.getImages()));
            }
            AnalyticsTracker.INSTANCE.onEvent("music_extract_info", params);
        } else {

            params.put("img_url", MYApplication.getInstance().getGson().toJson(result.getImages()));
            AnalyticsTracker.INSTANCE.onEvent("image_extract_info", params);
        }
    }

    /**
     * 请求存储读写权限
     */
    public final void requestStoragePermission() {

        // The launcher runs in both cases; when permissions are missing, a top toast with the
        // request tip is shown first.
        if (PermissionsUtilsKt.hasPermissions(getRequiredPermissions(), CommonUtils.getAppContext())) {
            permissionLauncher.launch(getRequiredPermissions());
        } else {
            PermissionsUtilsKt.createTopToast(this, getString(R.string.permission_request_tip));
            permissionLauncher.launch(getRequiredPermissions());
        }
    }

    public ToolbarRightConfirmViewModel toolbarViewModel;

    /**
     * One shared instance, so showImageGrid can unregister it before registering again.
     */
    public PageChangeListener pageChangeListener = new PageChangeListener();

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean isBackInterceptEnabled() {

        // While parsing, back only hides the overlay and is consumed. The parse is not cancelled,
        // so a late result still appears through onSuccess.
        if (mBinding.loadingView.getRoot().getVisibility() == View.VISIBLE) {

            mBinding.loadingView.getRoot().setVisibility(View.GONE);
            return true;
        }
        return super.isBackInterceptEnabled();
    }

    @Override
    public void initData() {
        // saveEvent opens the download dialog and shareEvent refreshes the sync timestamp; both
        // are fired as plain signals with null values.
        toolbarViewModel = ViewModelProviders.of(this).get(ToolbarRightConfirmViewModel.class);
        toolbarViewModel.saveEvent.observe(this, this::onDownloadRequested);
        toolbarViewModel.shareEvent.observe(this, this::onRefreshRequested);

        rightTextView.setTextSize(18);
        rightTextView.setOnClickListener(this::openTutorial);

        // Fires the shareEvent observer registered above, so updateRequestTimestamp runs once the
        // activity becomes active.
        toolbarViewModel.shareEvent.setValue(null);

        mBinding.inputView.confirmText.setOnClickListener(this::onParseClick);

        // Child 0 of ViewPager2 is its internal RecyclerView; the touch listener is added only if
        // that child already exists at this point.
        if (mBinding.imagePager.getChildCount() > 0) {

            ((RecyclerView) mBinding.imagePager.getChildAt(0)).addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Adapter data are the image URL strings set in showImageGrid; each becomes a
                    // WallpaperInfo so the preview screen opens at the tapped position.
                    List imageList = adapter.getData();
                    ArrayList<WallpaperInfo> previewWallpapers = new ArrayList<>();
                    for (int i = 0, size = imageList.size(); i < size; i++) {
                        WallpaperInfo wallpaperInfo = new WallpaperInfo();
                        wallpaperInfo.setPic((String) imageList.get(i));
                        previewWallpapers.add(wallpaperInfo);
                    }
                    ActivityNavigator.openImagePreview(VideoExtractActivity.this, previewWallpapers, position);
                }
            });
        }

        // Rounds the outline to 4 dp corners; the clip call below is what makes content actually
        // follow it.
        mBinding.musicPlayView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        ScreenUtils.dp2px(CommonUtils.getAppContext(), 4.0F));
            }
        });
        mBinding.musicPlayView.setClipToOutline(true);

        mBinding.videoPlayer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        ScreenUtils.dp2px(CommonUtils.getAppContext(), 4.0F));
            }
        });
        mBinding.videoPlayer.setClipToOutline(true);

        bindClickListeners();
    }

    @NonNull
    @Override
    public ActivityVideoExtractBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityVideoExtractBinding.inflate(inflater);
    }

    @Override
    public int getToolbarColor() {
        return getResources().getColor(R.color.extract_toolbar_color);
    }

    public KuaiShouExtractUtil kuaiShouExtractor = new KuaiShouExtractUtil();

    public ExtractResourceTask parseTask;

    /**
     * Bound to the input's confirm button.
     */
    private void onParseClick(final View view) {

        // The visible overlay means a parse is running; a second tap only shows a toast.
        if (mBinding.loadingView.getRoot().getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(R.string.extracting_please_wait);
            return;
        }
        String originText = mBinding.inputView.inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(originText)) {
            ToastUtils.showToast(R.string.input_link_empty);
            return;
        }
        // Only web links are kept from the text; if it holds two links, only the first is parsed.
        ArrayList<String> urls = PatternUtil.INSTANCE.extractHttpUrls(originText);
        if (urls.isEmpty()) {
            ToastHelper.INSTANCE.showToast(R.string.no_link_found, 0);
            return;
        }
        String url = urls.get(0);
        // The overlay is shown before parsing so the re-entry guard works. onSuccess and
        // onFailed hide it again.
        mBinding.loadingView.getRoot().setVisibility(View.VISIBLE);
        hideKeyboard(VideoExtractActivity.this);
        startParsing(url);
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        AnalyticsTracker.INSTANCE.onEvent("video_extract", params);
    }

    @Override
    public void onSuccess(@NotNull ExtractResourceInfo result) {

        // Logging runs before the finishing check, so a result is still recorded when the activity
        // is closing.
        logExtractInfo(result);
        // Once finishing, the UI is left untouched.
        if (isFinishing()) {
            return;
        }
        if (mBinding.loadingView != null) {
            mBinding.loadingView.getRoot().setVisibility(View.GONE);
        }

        // Stored before display so a later download tap uses this result.
        this.extractInfo = result;

        showResultByType(result);
    }

    /**
     * Called from onDestroy to stop the players, the extractor, pending handler messages and any
     * running parse task.
     */
    public final void releaseResources() {
        adManager = null;
        kuaiShouExtractor.release();
        mBinding.videoPlayer.release();
        if (mBinding.musicPlayView != null) {
            mBinding.musicPlayView.release();
        }
        // Drops delayed clear-button messages so none reach handleMessage after destroy.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        // cancel(true) asks the task to stop; results may still depend on how the task checks
        // cancellation.
        if (parseTask != null) {
            parseTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onFailed() {

        if (isFinishing()) {
            return;
        }
        if (mBinding.loadingView != null) {
            mBinding.loadingView.getRoot().setVisibility(View.GONE);
        }
        ToastUtils.showToast(R.string.extract_failed);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when playing; the music view is not paused here.
        if (mBinding.videoPlayer.isPlaying()) {
            mBinding.videoPlayer.pause();
        }
    }

    /**
     * Result handler for permissionLauncher; the map is ignored and permissions are re-checked
     * directly.
     */
    private void onPermissionsResult(Map<String, Boolean> result) {
        // Granted: the reward ad is loaded, and the download dialog opens from the ad's callbacks.
        if (PermissionsUtilsKt.hasPermissions(getRequiredPermissions(), CommonUtils.getAppContext())) {
            try {
                initAdSdk();
            } catch (Exception e) {
                // If loading the ad throws, the download dialog is opened straight away.
                toolbarViewModel.saveEvent.setValue(null);
            }
            PermissionNotifier.notifyPermission(true);
        } else if (PermissionsUtilsKt.isAndroid13OrAbove()) {
            if (shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_VIDEO") &&
                    shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES") &&
                    shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_AUDIO")) {
                PermissionNotifier.notifyPermission(true);
            } else {
                showPermissionDialogWithCallbacks(
                        VideoExtractActivity::onMediaPermissionRationaleClick,
                        VideoExtractActivity::onMediaPermissionRationaleResult
                );
            }
        } else if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Below Android 13, only the write-storage rationale is checked.
            PermissionNotifier.notifyPermission(true);
        } else {
            // Each dialog callback shown here reports true to PermissionNotifier.
            showPermissionDialogWithCallbacks(
                    VideoExtractActivity::onStoragePermissionRationaleClick,
                    VideoExtractActivity::onStoragePermissionRationaleResult
            );
        }
    }

    /**
     * These four static handlers do the same thing; they exist as separate method references for
     * the two dialog calls.
     */
    public static Unit onMediaPermissionRationaleClick(View view) {
        PermissionNotifier.notifyPermission(true);
        return null;
    }

    public static Unit onMediaPermissionRationaleResult(ActivityResult activityResult) {
        PermissionNotifier.notifyPermission(true);
        return null;
    }

    public static Unit onStoragePermissionRationaleClick(View view) {
        PermissionNotifier.notifyPermission(true);
        return null;
    }

    public static Unit onStoragePermissionRationaleResult(ActivityResult activityResult) {
        PermissionNotifier.notifyPermission(true);
        return null;
    }

    public final void initAdSdk() {
        // The lambda receives the ad's callback holder and wires its handlers in
        // registerAdCallbacks.
        adManager.loadRewardVideo(this, callbacks -> registerAdCallbacks(callbacks));
    }

    /**
     * Result, error and view handlers are set on the holder; only the first two trigger the
     * download dialog.
     */
    private Unit registerAdCallbacks(AdCallbackHolder.AdCallbacks callbacks) {
        callbacks.setOnResult(show -> onDataObserved(show));
        callbacks.setOnError((code, message) -> onAdErrorCallback(code, message));
        callbacks.setOnView((view, extra) -> onAdClickCallback(view, extra));
        return null;
    }

    /**
     * A true result opens the download dialog; false leaves it closed.
     */
    private Unit onDataObserved(Boolean data) {
        if (data) {
            toolbarViewModel.saveEvent.setValue(null);
        }
        return null;
    }

    /**
     * An ad error still opens the download dialog, so a failed ad does not block downloads.
     */
    private Unit onAdErrorCallback(Integer code, String message) {
        toolbarViewModel.saveEvent.setValue(null);
        return null;
    }

    /**
     * View callback from the ad; it takes no action.
     */
    public static Unit onAdClickCallback(View view, Object extra) {
        return null;
    }

    private void onClearTextClick(View view) {
        mBinding.inputView.inputEditText.setText("");
    }

    /**
     * Sets only the picture flag; downloadWithAudio keeps its last value, which the picture dialog
     * does not use.
     */
    private void onImageDownloadClick(View view){
        if (!ClickUtils.isFastClick()) {
            pictureDownloadPending = true;
            requestStoragePermission();
        }
    }
    /**
     * Forwards to saveText, so the music save button behaves as the plain video download.
     */
    private void onSecondaryClick(View view){
        mBinding.saveText.performClick();
    }
    /**
     * Sets the audio flag for the video dialog and clears the picture flag, so the video dialog is
     * chosen.
     */
    private void onVideoWithAudioDownloadClick(View view){
        if (!ClickUtils.isFastClick()) {
            downloadWithAudio = true;
            pictureDownloadPending = false;
            requestStoragePermission();
        }
    }

    /**
     * Plain video download: both flags cleared.
     */
    private void onVideoDownloadClick(View view) {

        if (!ClickUtils.isFastClick()) {
            downloadWithAudio = false;
            pictureDownloadPending = false;
            requestStoragePermission();
        }
    }

    /**
     * Each download button only sets flags and requests permission; the dialog opens later through
     * saveEvent.
     */
    public final void bindClickListeners() {

        mBinding.inputView.clearIcon.setOnClickListener(this::onClearTextClick);

        mBinding.saveText.setOnClickListener(this::onVideoDownloadClick);

        mBinding.changeMd5Text.setOnClickListener(this::onVideoWithAudioDownloadClick);

        mBinding.imageSaveText.setOnClickListener(this::onImageDownloadClick);

        mBinding.musicSaveText.setOnClickListener(this::onSecondaryClick);

        mBinding.inputView.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.e("yyyy", "onTextChanged  " + s);
                // Clearing pending messages on every change debounces the clear-icon update:
                // typing three letters 100 ms apart leaves only the last message, which runs 300
                // ms after the last key.
                getUiHandler().removeCallbacksAndMessages(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text posts the hide message, non-empty the show message.
                if (TextUtils.isEmpty(s.toString())) {
                    getUiHandler().sendEmptyMessageDelayed(4000, 300);
                } else {
                    getUiHandler().sendEmptyMessageDelayed(4001, 300);
                }
            }
        });
    }

    private void onRefreshRequested(Void unused) {
        updateRequestTimestamp();
    }

    private void onDownloadRequested(Void unused) {
        showDownloadDialog();

    }

    public final void updateRequestTimestamp() {

        // Integer seconds since the last sync; 39999 ms gives 39 and returns early, while 40000 ms
        // gives 40 and updates the time.
        if ((System.currentTimeMillis() - AppConstants.LAST_SYNC_TIME) / 1000 < 40) {
            return;
        }
        AppConstants.LAST_SYNC_TIME = System.currentTimeMillis();
    }

    private void openTutorial(View v) {
        // Falls back to the built-in guide page when there is no database or no stored config row.
        AppDataBase database = MYApplication.getInstance().getDatabase();
        if(database == null){
            ActivityNavigator.startWebActivity(this, "https://docs.example/p/extract-guide", getString(R.string.extract_tutorial));
            return;
        }
        // Only the first stored config row's explain URL is used.
        AppConfigResponseBean[] explains = database.getOpenAppInfoDao().getAll();
        if (explains == null || explains.length == 0) {
            ActivityNavigator.startWebActivity(this, "https://docs.example/p/extract-guide", getString(R.string.extract_tutorial));
        } else {
            ActivityNavigator.startWebActivity(this, explains[0].getExplainUrl(), getString(R.string.extract_tutorial));
        }
    }

    @Override
    public String getRightText() {
        return CommonUtils.getAppContext().getString(R.string.tutorial_entry);
    }

    @Override
    public String getTitleText() {
        return CommonUtils.getAppContext().getString(R.string.video_extract_title);
    }

    /**
     * Obtained when the activity is constructed and passed to each ExtractResourceTask.
     */
    public Python pythonRuntime = Python.getInstance();

    /**
     * Inserts an empty placeholder at a random index from 0 to size - 1; with size equal to the
     * list length it never lands last. Random.nextInt throws if size is zero or negative.
     */
    public final void insertRandomWallpaper(ArrayList<WallpaperInfo> previewWallpapers, int size) {
        WallpaperInfo wallpaperInfo = new WallpaperInfo("", "", 1,
                "", "");
        Random random = new Random();
        previewWallpapers.add(random.nextInt(size), wallpaperInfo);
    }

    public final String[] getRequiredPermissions() {
        // Android 13 and above split storage access into three media permissions; older versions
        // use the single write permission.
        return PermissionsUtilsKt.isAndroid13OrAbove() ? new String[]{"android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO"} :
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * Keeps the "current/total" label in step with the pager.
     */
    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Positions are 0-based, so position 2 of 5 images shows "3/5".
            mBinding.imageNumberText.setText((position + 1) + "/" + imageCount);
        }
    }

    @Override
    public void onExtrasReady() {
    }

    public final void showDownloadDialog() {
        // Without a prior successful parse there is nothing to download.
        if (extractInfo == null) {
            ToastUtils.showToast(R.string.no_extract_result);
            return;
        }
        // Both dialogs use the same fragment tag.
        if (pictureDownloadPending) {
            DownloadPictureDialog.Companion.newInstance(extractInfo.getImages()).show(getSupportFragmentManager(), "DownloadVideoDialog");
        } else {
            // The player duration, converted to int, is passed with the result and the audio flag.
            DownloadVideoDialog.Companion.newInstance(extractInfo, downloadWithAudio,
                    ((int) mBinding.videoPlayer.getDuration())).show(getSupportFragmentManager(), "DownloadVideoDialog");

        }
        // Reset so a later video download does not reopen the picture dialog.
        pictureDownloadPending = false;
    }

    /**
     * Bound to the main looper so its messages can touch views; releaseResources clears it.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 4000 hides the clear button, 4001 shows it
            switch (msg.what) {
                case 4000:
                    if (mBinding.inputView.clearIcon != null) {
                        mBinding.inputView.clearIcon.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 4001:
                    if (mBinding.inputView.clearIcon != null) {
                        mBinding.inputView.clearIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Handler getUiHandler() {
        return uiHandler;
    }

    /**
     * A null activity throws. Without a focused view there is no window token, so nothing is
     * hidden.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            throw new RuntimeException("参数错误");
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open when the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
