/*
 * Takes a pasted share link, extracts its media in the background and shows the result as a video,
 * music or image preview with save actions. A click on the confirm button starts an ExtractTask,
 * which reports back through onExtractSuccess or onExtractFailed. handleResult then chooses which
 * panes to show. Each save button sets the changeMd5 and isImageSave flags and requests storage
 * permission. A granted permission leads to a reward ad, whose close fires downloadEvent, and its
 * observer opens the download dialog for the stored resourceInfo. releaseResources stops ads,
 * players, pending messages and the task on back and on destroy.
 */
package com.android.mvideo.tools.ui.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.bean.ExtractResourceInfo;
import com.android.mvideo.tools.bean.UpdateResponseBean;
import com.android.mvideo.tools.db.AppDataBase;
import com.android.mvideo.tools.dialog.DownloadPictureDialog;
import com.android.mvideo.tools.dialog.DownloadVideoDialog;
import com.android.mvideo.tools.ui.adapter.ExtractImageAdapter;
import com.android.mvideo.tools.widget.InfoStreamView;
import com.android.mvideo.tools.widget.PreviewGSYVideoPlayer;
import com.android.mvideo.tools.widget.exo.ExoMusicPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chaquo.python.Python;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dao.UpdateDao;

import util.ActivityHelper;
import util.ExtractTask;
import util.FeatureGate;
import util.SizeUtil;
import util.ToastUtils;

import player.PlayerHelper;

import viewmodel.ExtractViewModel;

import annotation.NonNull2;

import sdk.AdController;
import sdk.AdManager;
import sdk.EventTracker;

import callback.AdCloseListener;
import callback.AdListener;
import callback.ExtractView;

import router.ActivityRouter;

public class VideoExtractActivity extends BaseActivity implements ExtractView {

    @BindView(R.id.et_input)
    public EditText mETURLInput;
    @BindView(R.id.iv_clean)
    public ImageView mIVClean;
    @BindView(R.id.tv_confirm)
    public TextView mTvConfirm;
    @BindView(R.id.tv_save)
    public TextView mTvSave;
    @BindView(R.id.mMaterVideo)
    public LinearLayout mMaterVideo;
    @BindView(R.id.mMaterMusic)
    public LinearLayout mMaterMusic;
    @BindView(R.id.mLLImg)
    public LinearLayout mLLImg;
    @BindView(R.id.mTVImgNumber)
    public TextView mTVImgNumber;
    @BindView(R.id.mTempView)
    public InfoStreamView mTempView;
    @BindView(R.id.mLoadingView)
    public View mLoadingView;
    @BindView(R.id.gsy_video)
    public PreviewGSYVideoPlayer mGSYVideo;
    @BindView(R.id.mMusicPlayView)
    public ExoMusicPlayerView mMusicPlayView;
    @BindView(R.id.mVPImg)
    public ViewPager2 mVPImg;

    /**
     * True only after the tv_change_md5 button is pressed. It is handed to DownloadVideoDialog on
     * the next video or music download.
     */
    private boolean changeMd5;
    private ExtractViewModel viewModel;
    /**
     * Chooses between the picture dialog and the video dialog in showDownloadDialog. It is cleared
     * after every dialog, so a later save defaults to video unless mTVImgSave sets it again.
     */
    private boolean isImageSave;
    /**
     * Set by showImagePager and read by PageChangeListener, so the counter's total always matches
     * the list given to the adapter.
     */
    private int imageCount;
    /**
     * A single instance is kept so that showImagePager can unregister it before registering it
     * again, which stops repeated results from stacking up callbacks.
     */
    private PageChangeListener pageChangeListener = new PageChangeListener();


    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

        private PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The position is zero-based. For example, with 5 images the third page has position 2
            // and shows "3/5".
            mTVImgNumber.setText((position + 1) + "/" + imageCount);
        }
    }

    /**
     * This one instance is passed to every ExtractTask that parseUrl creates.
     */
    public Python pythonRunner = Python.getInstance();
    private final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    // 4000 hides the clear button, 4001 shows it
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4000:
                    if (mIVClean != null) {
                        mIVClean.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 4001:
                    if (mIVClean != null) {
                        mIVClean.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Registered while the field is initialised, because AndroidX requires the registration before
     * the activity reaches STARTED. Its callback ignores the result map and checks the permissions
     * again.
     */
    private ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionResult);

    /**
     * Holds only the most recent task, because each parseUrl call replaces it. releaseResources
     * can therefore cancel only that one.
     */
    private ExtractTask parseTask;
    /**
     * When this launcher's unlock callback fires, it goes to onUnlockClick and starts the same
     * download flow as a closed reward ad.
     */
    private ActivityResultLauncher helpLauncher = AdManager.INSTANCE.registerHelp(VideoExtractActivity.this, this::onUnlockClick);
    /**
     * Stays null until the first successful extraction, so a download request before that only
     * shows a toast.
     */
    private ExtractResourceInfo resourceInfo;


    /**
     * In this class this runs from the back path and at destroy. It stops ads, players, pending clear-button
     * messages and the latest extraction task.
     */
    private void releaseResources() {
        AdController.INSTANCE.clear();
        AdManager.INSTANCE.release();
        PlayerHelper.releaseAll();
        if (mMusicPlayView != null) {
            mMusicPlayView.release();
        }
        if (uiHandler != null) {
            // A null token removes every pending message, so a delayed show or hide cannot reach
            // the clear button after release.
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (parseTask != null) {
            parseTask.cancel(true);
        }
    }

    /**
     * Reached only through the downloadEvent observer, after the permission and ad steps. The
     * dialog built depends on isImageSave.
     */
    private void showDownloadDialog() {
        if (resourceInfo == null) {
            ToastUtils.showToast("下载链接为空");
            return;
        }
        if (isImageSave) {
            DownloadPictureDialog.Companion.newInstance(resourceInfo.getImages())
                    .show(getSupportFragmentManager(), "DownloadVideoDialog");
        } else {
            // The current duration of the preview player is passed along with the resource and the
            // changeMd5 flag.
            DownloadVideoDialog.Companion.newInstance(resourceInfo, changeMd5, mGSYVideo.getDuration())
                    .show(getSupportFragmentManager(), "DownloadVideoDialog");
        }
        // Resets the flag so that the image choice applies to one download only.
        isImageSave = false;
    }

    private void hideImageLayout() {
        mLLImg.setVisibility(View.GONE);
    }

    private void hideMusicLayout() {
        if (mMaterMusic != null) {
            mMaterMusic.setVisibility(View.GONE);
        }
        if (mMusicPlayView != null) {
            mMusicPlayView.stop();
        }
    }

    private void hideVideoLayout() {
        if (mMaterVideo != null) {
            mMaterVideo.setVisibility(View.GONE);
        }
        if (mGSYVideo != null) {
            mGSYVideo.release();
        }
    }

    /**
     * Adapter with the LiveData observer's signature. The Void payload is unused, because the
     * event itself is the signal.
     */
    private void onDownloadRequested(Void unused) {
        showDownloadDialog();
    }

    private void onAdDataChanged(Void unused) {
        showInfoStreamAd();
    }

    /**
     * Uses the explain URL of the first stored update entry. It falls back to the fixed help page
     * when there is no database or no stored entry.
     */
    private void onHelpClick(View v) {
        AppDataBase database = MYApplication.getInstance().getDatabase();
        if (database == null) {
            ActivityRouter.openWebPage(this, "https://help.example/p/video-extract", "使用说明");
            return;
        }
        UpdateDao updateDao = database.getUpdateDao();
        if (database == null) {
            ActivityRouter.openWebPage(this, "https://help.example/p/video-extract", "使用说明");
            return;
        }
        UpdateResponseBean[] list = updateDao.getAll();
        if (list == null || list.length == 0) {
            ActivityRouter.openWebPage(this, "https://help.example/p/video-extract", "使用说明");
            return;
        }
        ActivityRouter.openWebPage(this, list[0].getExplainUrl(), "使用说明");
    }

    private void onExtractClick(View v) {
        // While the loading view is visible an extraction is running, so a second tap is refused
        // instead of starting a parallel task.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast("正在提取中...");
            return;
        }
        String parseURL = mETURLInput.getText().toString().trim();
        if (TextUtils.isEmpty(parseURL)) {
            ToastUtils.showToast("内容不能为空");
            return;
        }
        // The loading view is shown before the task starts. Together with the check above, it is
        // the only guard against overlapping extractions.
        mLoadingView.setVisibility(View.VISIBLE);
        ActivityHelper.hideSoftInput(this);
        parseUrl(parseURL);
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("url", parseURL);
        // The event is tracked after the task has started, with the trimmed input as the url
        // field.
        EventTracker.INSTANCE.track("video_extract", eventData);
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        if (hasPermissions(VideoExtractActivity.this, storagePermissions)) {
            // If the reward ad cannot be shown, the download event is fired directly, so saving
            // still works without the ad.
            try {
                showRewardAd();
            } catch (Exception e) {
                viewModel.downloadEvent.setValue(null);
            }
        } else {
            // When a rationale should be shown for both permissions, the denial is dropped
            // silently. shouldShowRequestPermissionRationale returns false after "don't ask
            // again", and that case goes on to handlePermissionDenied.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return;
            }
            handlePermissionDenied();
        }
    }

    private void onUnlockClick(View v) {
        // Fires the same event as a closed reward ad, so both paths end in showDownloadDialog.
        viewModel.downloadEvent.setValue(null);
    }

    private void showInfoStreamAd() {
        // Each of the three non-error callbacks reloads the info-stream view with the same size.
        // An error leaves the view as it is.
        AdController.INSTANCE.showAd(this, "zy_video_extract_info_stream_", new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mTempView == null) {
                    return;
                }
                int screenWidth = SizeUtil.getScreenWidth(VideoExtractActivity.this);
                int infoStreamWidth = (int) SizeUtil.dpToPx(VideoExtractActivity.this, screenWidth);
                // The height is three fifths of the width, with integer division. For example, a
                // width of 1000 gives 600, and 1001 gives 600 as well.
                int infoStreamHeight = infoStreamWidth * 3 / 5;
                mTempView.loadAD("zy_video_extract_info_stream_", infoStreamWidth, infoStreamHeight);
            }

            @Override
            public void onAdExposed() {
                if (mTempView == null) {
                    return;
                }
                int screenWidth = SizeUtil.getScreenWidth(VideoExtractActivity.this);
                int infoStreamWidth = (int) SizeUtil.dpToPx(VideoExtractActivity.this, screenWidth);
                int infoStreamHeight = infoStreamWidth * 3 / 5;
                mTempView.loadAD("zy_video_extract_info_stream_", infoStreamWidth, infoStreamHeight);
            }

            @Override
            public void onAdClosed() {
                if (mTempView == null) {
                    return;
                }
                int screenWidth = SizeUtil.getScreenWidth(VideoExtractActivity.this);
                int infoStreamWidth = (int) SizeUtil.dpToPx(VideoExtractActivity.this, screenWidth);
                int infoStreamHeight = infoStreamWidth * 3 / 5;
                mTempView.loadAD("zy_video_extract_info_stream_", infoStreamWidth, infoStreamHeight);
            }

            @Override
            public void onAdError() {
            }
        });
    }

    private void handleResult(ExtractResourceInfo resourceInfo) {

        // The checks have a priority: video wins over music, which wins over images. A result
        // flagged as both video and image shows only the video.
        boolean isVideo = resourceInfo.isMp4();
        boolean isMusic = resourceInfo.isMp3();
        boolean isImage = resourceInfo.isImg();

        // The video pane is shown first, and the music and image-only branches hide it again
        // through hideVideoLayout.
        if (mMaterVideo != null && mMaterVideo.getVisibility() == View.GONE) {
            mMaterVideo.setVisibility(View.VISIBLE);
        }

        if (isVideo) {
            hideImageLayout();
            hideMusicLayout();
            playVideo(resourceInfo);
        } else if (isMusic) {
            hideVideoLayout();
            playMusic(resourceInfo);
            // A music result can carry images too, such as a slideshow. The pager is then shown
            // beside the music player.
            if (isImage) {
                updateImageLayout(resourceInfo);
                showImagePager(resourceInfo);
            } else {
                hideImageLayout();
            }
        } else {
            hideMusicLayout();
            hideVideoLayout();
            updateImageLayout(resourceInfo);
            showImagePager(resourceInfo);
        }
    }

    private void parseUrl(String parseURL) {
        // A temporary WebView is created only to read the default user-agent string and is
        // destroyed right away. This must run on the UI thread, which the click handler provides.
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        webView.destroy();
        parseTask = new ExtractTask(this, pythonRunner);
        // The link and the user agent are passed as the task's two parameters. The result comes
        // back through the ExtractView callbacks.
        parseTask.execute(parseURL, userAgent);
    }

    private void showRewardAd() {
        AdManager.INSTANCE.showVideoAd(this, "YOUR_REWARD_AD_POS_ID", new AdCloseListener() {
            @Override
            public void onADShow() {
            }

            @Override
            public void onADClose() {
                // The download starts only when the ad is closed. Showing or clicking the ad does
                // nothing here.
                viewModel.downloadEvent.setValue(null);
            }

            @Override
            public void onADClick() {
            }
        });
    }

    /**
     * Uses the same video, music and image priority as handleResult, so the tracked event name
     * matches the panes that were shown.
     */
    private void reportEventIfNeeded(ExtractResourceInfo resourceInfo) {
        if (resourceInfo == null) {
            return;
        }
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("type", resourceInfo.getType());
        eventData.put("desc", resourceInfo.getDesc());
        eventData.put("cover", resourceInfo.getCover());
        eventData.put("title", resourceInfo.getTitle());

        boolean isVideo = resourceInfo.isMp4();
        boolean isMusic = resourceInfo.isMp3();
        boolean isImage = resourceInfo.isImg();

        if (isVideo) {
            eventData.put("mp4_url", resourceInfo.getMp4Url());
            EventTracker.INSTANCE.track("video_extract_info", eventData);
        } else if (isMusic) {
            eventData.put("mp3_url", resourceInfo.getMp3Url());
            if (isImage) {
                // The image array is serialized to JSON with the application's Gson, so the whole
                // list fits in one string value.
                eventData.put("img_url", MYApplication.getInstance().getGson().toJson(resourceInfo.getImages()));
            }
            EventTracker.INSTANCE.track("music_extract_info", eventData);
        } else {
            eventData.put("img_url", MYApplication.getInstance().getGson().toJson(resourceInfo.getImages()));
            EventTracker.INSTANCE.track("image_extract_info", eventData);
        }
    }

    private void showImagePager(ExtractResourceInfo resourceInfo) {
        // A new adapter is created for every result, so images from an earlier extraction never
        // stay in the pager.
        ExtractImageAdapter adapter = new ExtractImageAdapter();
        mVPImg.setAdapter(adapter);
        String[] images = resourceInfo.getImages();
        // A null array is treated as empty. This gives imageCount 0, and updateImageLayout has
        // already hidden the layout in that case.
        if (images == null) {
            images = new String[0];
        }
        imageCount = images.length;
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the
        // adapter gets a resizable one.
        List<String> imageList = new ArrayList<>(Arrays.asList(images));
        adapter.setNewData(imageList);
        mTVImgNumber.setText("1/" + imageCount);
        // Unregistering first keeps exactly one registration of the shared listener across
        // repeated results.
        mVPImg.unregisterOnPageChangeCallback(pageChangeListener);
        mVPImg.registerOnPageChangeCallback(pageChangeListener);
    }

    private void playVideo(ExtractResourceInfo resourceInfo) {
        showVideoLayout();
        String mp4Url = resourceInfo.getMp4Url();
        if (mGSYVideo != null) {
            // The header choice depends on the text the user entered, not on the extracted mp4
            // URL.
            String inputUrl = mETURLInput.getText().toString();
            // Bilibili links need extra request headers to play
            if (inputUrl.indexOf("b23.") != -1 || inputUrl.indexOf("bili") != -1) {
                Map<String, String> headMap = new HashMap<>();
                headMap.put("allowCrossProtocolRedirects", "true");
                headMap.put("Referer", "m.bilibili.com");
                // Uses the JVM's http.agent property, not the WebView user agent that was passed
                // to the extraction task.
                headMap.put("User-Agent", System.getProperty("http.agent"));
                mGSYVideo.setUp(mp4Url, false, null, headMap, "");
            } else {
                mGSYVideo.setUp(mp4Url, false, "");
            }
            // The same media URL serves as the thumbnail source before playback starts.
            mGSYVideo.setThumb(mp4Url);
            mGSYVideo.startPlayLogic();
        }
    }

    private void playMusic(ExtractResourceInfo resourceInfo) {
        showMusicLayout();
        if (mMusicPlayView != null) {
            mMusicPlayView.setPath(resourceInfo.getMp3Url());
            mMusicPlayView.setTitle(resourceInfo.getTitle());
            mMusicPlayView.playMusic();
        }
    }

    @Override
    public void onExtractSuccess(@NonNull2 ExtractResourceInfo result) {
        // Tracking runs before the finishing check, so the result is reported even if the activity
        // is closing.
        reportEventIfNeeded(result);
        if (isFinishing()) {
            return;
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        // Stored so that a later save request can build its download dialog from this result.
        resourceInfo = result;
        handleResult(result);
    }

    @Override
    public void onExtractFailed() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        // Any failure shows one generic toast. The previous result and panes stay as they were.
        ToastUtils.showToast("提取失败，请换个网络试试~");
    }

    private void requestStoragePermission() {
        permissionLauncher.launch(storagePermissions);
    }

    /**
     * The layout is visible only when the array has at least one entry. Null and empty both hide
     * it.
     */
    private void updateImageLayout(ExtractResourceInfo resourceInfo) {
        String[] images = resourceInfo.getImages();
        if (images == null || images.length == 0) {
            if (mLLImg != null) {
                mLLImg.setVisibility(View.GONE);
            }
        } else if (mLLImg != null) {
            mLLImg.setVisibility(View.VISIBLE);
        }
    }

    private void showMusicLayout() {
        if (mMaterMusic != null) {
            mMaterMusic.setVisibility(View.VISIBLE);
        }
    }

    private void showVideoLayout() {
        if (mMaterVideo != null) {
            mMaterVideo.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            uiHandler.sendEmptyMessageDelayed(4000, 300);
        } else {
            uiHandler.sendEmptyMessageDelayed(4001, 300);
        }
    }

    @OnTextChanged(value = R.id.et_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears every pending message on the handler, which here means only the show and hide
        // messages.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_confirm, R.id.iv_clean, R.id.tv_save, R.id.tv_change_md5, R.id.mTVMusicSave, R.id.mTVImgSave})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                if (mETURLInput != null) {
                    // Clearing the text fires the text watchers, which then hide the clear button
                    // after the delay.
                    mETURLInput.setText("");
                    return;
                }
                return;
            case R.id.tv_save:
            case R.id.mTVMusicSave:
                if (FeatureGate.isBlocked()) {
                    return;
                }
                changeMd5 = false;
                isImageSave = false;
                requestStoragePermission();
                return;
            case R.id.tv_change_md5:
                if (FeatureGate.isBlocked()) {
                    return;
                }
                changeMd5 = true;
                isImageSave = false;
                requestStoragePermission();
                return;
            case R.id.mTVImgSave:
                if (FeatureGate.isBlocked()) {
                    return;
                }
                // changeMd5 is left as it was, since the picture dialog does not receive it.
                isImageSave = true;
                requestStoragePermission();
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the shared players are paused. The loading state and any running task are left
        // alone.
        PlayerHelper.pause();
    }

    @Override
    public void onDestroy() {
        // Resources are released before the superclass teardown, while the views and the handler
        // are still in place.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean interceptBackPressed() {
        // A back press during loading only hides the loading view. The task keeps running, so its
        // result can still fill the panes later. A second back press releases everything.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            return true;
        }
        releaseResources();
        return super.interceptBackPressed();
    }

    @Override
    public int getToolbarColor() {
        int toolbarColorResId = R.color.colorPrimaryDark;
        return getResources().getColor(toolbarColorResId);
    }

    @Override
    public String getTitleText() {
        return "提取视频";
    }

    @Override
    public String getRightText() {
        return "说明";
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_extract;
    }

    @Override
    public void initViews() {
        // The observers are attached before adEvent is set, so the first info-stream ad is shown
        // once the observer becomes active.
        viewModel = ViewModelProviders.of(this).get(ExtractViewModel.class);
        viewModel.downloadEvent.observe(this, this::onDownloadRequested);
        viewModel.adEvent.observe(this, this::onAdDataChanged);

        ActivityHelper.applyStatusBar(this);
        ActivityHelper.hideSoftInput(this);

        toolbarRightTv.setTextSize(18);
        toolbarRightTv.setOnClickListener(this::onHelpClick);

        viewModel.adEvent.setValue(null);
        mTvConfirm.setOnClickListener(this::onExtractClick);

        // ViewPager2 holds its RecyclerView as child 0. Without it the item-click hookup is
        // skipped, and nothing else follows in this method.
        if (mVPImg.getChildCount() <= 0) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) mVPImg.getChildAt(0);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                // The current adapter data is copied, so the preview does not depend on the list
                // that a later result replaces.
                ActivityRouter.openImagePreview(VideoExtractActivity.this, new ArrayList<>(data), position);
            }
        });
    }

    @Override
    public void initData() {

    }
}
