/*
 * Lets the user pick a video, plays it, and lays a sticker layer and a freehand drawing layer over
 * it. When the user taps "完成", the overlay container is handed to scrawlPresenter for rendering.
 * initData attaches scrawlPresenter, subscribes to ScrawlViewModel's paint, sticker, pen-size and
 * undo events, and opens the picker. The picker result stores videoPath and starts playback. Two
 * seconds later, mRlScrawl is resized to the player's render view so the overlay covers exactly
 * the video. Render progress, success and failure come back through the AppIds.ScrawlCallback
 * methods, which dismiss the dialog, unlock stickers and, on success, log history and open the
 * result screen.
 */
package com.android.mvideo.tools.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.event.DrawableStickerEvent;
import com.android.mvideo.tools.widget.CustomViewPager;
import com.android.mvideo.tools.widget.ScrawlGSYVideoPlayer;
import com.android.mvideo.tools.widget.ScrawlView;
import com.android.mvideo.tools.widget.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import history.HistoryManager;
import history.HistoryRecord;

import dialog.AppIds;
import dialog.LoadingDialog2;

import presenter.Metadata;

import callback.TextEditListener;

import adapter.FragmentPagerAdapter2;

import util.AutoDisposeHelper;
import util.MediaUtils;
import util.ToastUtils;

import fragment.PaintFragmentFactory;
import fragment.VideoFragmentFactory;

import viewmodel.ScrawlViewModel;

import u2cau2cb.u2c8;

import observer.BaseObserver;

import router.ActivityRouter;

/**
 * Describe：视频涂鸦
 */
public class VideoScrawlActivity extends BaseActivity implements TextEditListener, AppIds.ScrawlCallback {
    /**
     * Player whose render view supplies the width and height that mRlScrawl is resized to in
     * resizeScrawlArea.
     */
    @BindView(R.id.scrawl_video)
    public ScrawlGSYVideoPlayer mScrawlVideo;
    @BindView(R.id.scrawl_view)
    public ScrawlView mScrawlView;
    /**
     * Locked in startRendering so stickers stay put while rendering, then unlocked again in both
     * onSuccess and onFailure.
     */
    @BindView(R.id.sticker_view)
    public StickerView mStickerView;
    /**
     * Container of the drawing and sticker layers; its drawing cache is enabled and it is the view
     * passed to scrawlPresenter.render.
     */
    @BindView(R.id.rl_scrawl)
    public RelativeLayout mRlScrawl;
    /**
     * Sheet holding the tabs and pager; iv_toggle toggles it and its progress rotates that icon.
     */
    @BindView(R.id.mBottomSheet)
    public BottomSheetLayout mBottomSheet;
    @BindView(R.id.iv_toggle)
    public ImageView mIVToggle;
    @BindView(R.id.mCommonTab)
    public CommonTabLayout mCommonTab;
    @BindView(R.id.mVPScraw)
    public CustomViewPager mVPScraw;
    /**
     * Real path of the chosen video; while it is empty, a non-OK picker result closes the
     * activity.
     */
    private String videoPath;
    /**
     * 视频涂鸦处理
     */
    private Metadata scrawlPresenter;
    /**
     * Supplies the paint colour, sticker, pen size and undo events that observeViewModel forwards
     * to the views.
     */
    private ScrawlViewModel scrawlViewModel;
    /**
     * Tab titles, in the same order as fragments: position 0 is "贴纸" and 1 is "涂鸦", since tab and
     * pager positions map one to one.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_scrawl;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "视频贴纸";
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public String getRightText() {
        return "完成";
    }

    @Override
    public void finish() {
        super.finish();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Only the result code is switched on; cancelling a later pick keeps the current video,
     * because finish runs only when no path is stored yet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // 结果
            case RESULT_OK: {
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> pathVideo = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used; an empty real path returns without
                    // touching the player.
                    videoPath = MediaUtils.getRealPath(pathVideo.get(0));
                    if (TextUtils.isEmpty(videoPath)) {
                        return;
                    }
                    loadVideoAndPlay();
                }
            }
            break;
            default: {
                // Reached for any non-OK result, such as a cancelled first pick, which leaves
                // nothing to edit.
                if (TextUtils.isEmpty(videoPath)) {
                    finish();
                }
            }
            break;
        }
    }

    /**
     * Any failure while saving history is swallowed, so it cannot stop the success flow that
     * follows.
     */
    private void insertHistoryRecord(String path) {
        try {
            HistoryRecord historyRecord = new HistoryRecord();
            historyRecord.setTime(System.currentTimeMillis());
            historyRecord.setTitle("视频涂鸦");
            historyRecord.setContent(path);
            HistoryManager.getInstance().insert(historyRecord);
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSticker(DrawableStickerEvent event) {
        mStickerView.addSticker(event.getDrawableSticker());
        // Re-applied after each added sticker so it stays inside its parent.
        mStickerView.setConstrained(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video manager; onRestart resumes only from the paused state.
        GSYVideoManager.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only a paused player is restarted, so other states such as completed are left as they
        // are.
        if (mScrawlVideo.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
            mScrawlVideo.startPlayLogic();
        }
    }

    @OnClick(R.id.iv_toggle)
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_toggle) {
            mBottomSheet.toggle();
        }
    }

    /**
     * Called back by the edit dialog opened in StickerEventListener; replaces the current
     * sticker's text and resizes it to fit.
     */
    @Override
    public void onTextChanged(@NotNull String text) {
        Sticker currentSticker = mStickerView.getCurrentSticker();
        ((TextSticker) currentSticker).setText(text).resizeText();
    }

    @Override
    public boolean interceptBackPressed() {
        // When the sheet's check passes, back only toggles the sheet and consumes the press;
        // otherwise players are released before default back handling.
        if (mBottomSheet.ᵔ()) {
            mBottomSheet.toggle();
            return true;
        }
        // 释放
        GSYVideoManager.releaseAllVideos();
        return super.interceptBackPressed();
    }

    @Override
    public void initData() {
        // Attached with this activity as its callback; it must exist before startRendering calls
        // render.
        scrawlPresenter = new Metadata();
        scrawlPresenter.attach(this);
        // 注册
        observeViewModel();
        // 打开图片选择器
        openPictureSelector();
    }

    @Override
    public void initViews() {
        // 初始化视频涂鸦视图
        initScrawlView();
    }

    @Override
    public void onFailure() {
        // Undoes what startRendering set up: hides the progress dialog and unlocks the stickers so
        // editing can continue.
        if (presenter != null && presenter.isShowing()) presenter.dismiss();
        if (mStickerView != null) mStickerView.setLocked(false);
        ToastUtils.show("涂鸦失败");
    }

    @Override
    public void onProgress(int progress) {

        // 进度
        int duration = mScrawlVideo.getDuration();
        // A zero duration means the player has no length yet; returning avoids dividing by zero.
        if (duration == 0) return;
        // Converts progress into a percentage of the video duration, for example 5000 of 20000
        // gives 25.
        int value = (progress * 100) / duration;

        // 设置进度
        if (presenter != null && presenter.isShowing()) presenter.setProgress(value);
    }

    @Override
    public void onStart(String path, int playState) {

    }

    @Override
    public void onSuccess(String path) {
        // Order: close the dialog, unlock, record history, toast, finish (which releases players),
        // then open the result screen with the output path.
        if (!isFinishing() && presenter.isShowing()) {
            presenter.dismiss();
        }
        if (mStickerView != null) mStickerView.setLocked(false);
        dismissLoadingDialog();
        // 插入历史
        insertHistoryRecord(path);
        ToastUtils.show("涂鸦完成");
        finish();
        ActivityRouter.openResult(this, path, "贴纸");
    }

    @Override
    public void onPrepared(String path, int playState) {

    }

    @Override
    public void onOrientationChanged(int degree) {

    }

    /**
     * Sets up the sticker icons, draw mode, drawing cache, sheet rotation, tabs and pages.
     * Fragments are built with whatever videoPath holds at that moment.
     */
    private void initScrawlView() {
        // 初始化Sticker
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new u2c8());
        // Delete sits top-left, zoom bottom-right and flip top-right; flip uses u2c8 as its icon
        // event.
        mStickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        mStickerView.setLocked(false);
        // 贴纸限制在其父控件中，这样它就不会移动到它的父控件之外
        mStickerView.setConstrained(true);
        mStickerView.setOnStickerOperationListener(new StickerEventListener());
        // Starts the drawing layer in drawing mode.
        mScrawlView.setDrawMode(true);
        // 保存涂鸦
        getRightTextView().setOnClickListener(v -> startRendering(v));
        // 开启DrawingCache
        mRlScrawl.setDrawingCacheEnabled(true);
        mRlScrawl.buildDrawingCache(true);
        // 绑定进度回调
        bindSheetProgress();
        // 添加数据
        tabEntities.add(new TabEntity("贴纸"));
        tabEntities.add(new TabEntity("涂鸦"));
        mCommonTab.setTabData(tabEntities);
        // 添加子Fragment
        fragments.add(VideoFragmentFactory.Companion.newInstance(videoPath));
        fragments.add(PaintFragmentFactory.Companion.newInstance(3.0f, true));
        // TabLayout && ViewPage 绑定
        FragmentPagerAdapter2 adapter2 = new FragmentPagerAdapter2(fragments, getSupportFragmentManager(), 1);
        mVPScraw.setAdapter(adapter2);
        // Swiping is turned off, so pages change only through tab selection.
        mVPScraw.setCanScroller(false);
        // bindTabsAndPager
        bindTabsAndPager();
    }

    private void loadVideoAndPlay() {
        mScrawlVideo.setUp(videoPath, true, "");
        // 加载缩略图
        mScrawlVideo.loadThumb(videoPath);
        // 开始播放
        mScrawlVideo.startPlayLogic();
        // 延迟2s后设置画布贴纸的长度和宽度
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).as(AutoDisposeHelper.scopeFor(this)).subscribe(new BaseObserver<Long>() {
            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                showLoadingDialog();
            }

            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                VideoScrawlActivity.this.resizeScrawlArea();
            }
        });
    }

    /**
     * Copies the render view's pixel size onto mRlScrawl, for example a 1080x608 render view gives
     * a 1080x608 overlay. The cast requires mRlScrawl's layout params to be FrameLayout params.
     */
    private void resizeScrawlArea() {
        // 获取宽高尺寸，使涂鸦区域与视频渲染视图一致
        ScrawlSizeCalculator calculator = new ScrawlSizeCalculator().measure();
        // An invalid measurement leaves the current layout size unchanged.
        if (calculator.isInvalid()) return;

        int height = calculator.getHeight();
        int width = calculator.getWidth();
        // 贴纸视图
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRlScrawl.getLayoutParams();
        params.height = height;
        params.width = width;
        // 更改布局
        mRlScrawl.setLayoutParams(params);
    }

    private void bindTabsAndPager() {
        // 当前页变化回调 监听
        mVPScraw.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCommonTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 切换
        mCommonTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVPScraw.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * A width or height of 0 from the video manager means the video is not ready, so the user is
     * asked to retry. Otherwise stickers are locked, the dialog is shown once, and mRlScrawl is
     * rendered with the video's path and size.
     */
    private void startRendering(View v) {
        int vw = GSYVideoManager.instance().getVideoWidth();
        int vh = GSYVideoManager.instance().getVideoHeight();
        if (vw == 0 || vh == 0) {
            ToastUtils.show("正在初始化，请稍后重试");
            return;
        }
        if (mStickerView != null) {
            mStickerView.setLocked(true);
        }
        LoadingDialog2 loadingDialog = getPresenter();
        // Checked so repeated taps do not show the same dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getSupportFragmentManager(), "mLoadingProgressDialog");
        }
        scrawlPresenter.render(mRlScrawl, videoPath, vw, vh);
    }

    private void setPaintColor(Integer integer) {
        mScrawlView.setNewPaintColor(integer);
    }

    private void addSticker(Sticker sticker) {
        mStickerView.addSticker(sticker);
    }

    private void setPenSize(Float size) {
        mScrawlView.setNewSize(size);
    }

    /**
     * The Void argument only matches the undo observer's type and is not read.
     */
    private void undoLastPath(Void unused) {
        mScrawlView.backPath();
    }

    private void bindSheetProgress() {
        mBottomSheet.setOnProgressListener(progress -> {
            rotateToggleIcon(progress);
        });
    }

    private void observeViewModel() {
        scrawlViewModel = ViewModelProviders.of(this).get(ScrawlViewModel.class);
        // Each observer is bound to this activity's lifecycle and forwards values straight to the
        // drawing or sticker view.
        scrawlViewModel.getPaintColor().observe(this, integer -> {
            setPaintColor(integer);
        });
        scrawlViewModel.getSticker().observe(this, sticker -> {
            addSticker(sticker);
        });
        scrawlViewModel.getPenSize().observe(this, f -> {
            setPenSize(f);
        });
        scrawlViewModel.getUndoEvent().observe(this, unused -> {
            undoLastPath(unused);
        });
    }

    private void rotateToggleIcon(float degree) {
        // Maps sheet progress to rotation; a progress of 1 gives -180 degrees and 0.5 gives -90.
        mIVToggle.setRotation(degree * -180F);
    }

    /**
     * Listener set on the sticker view; only ʼ has a body, and the other callbacks are ignored.
     */
    public class StickerEventListener implements StickerView.OnStickerOperationListener {
        @Override
        public void ʻ(@NonNull Sticker sticker) {
        }

        @Override
        public void ʼ(@NonNull Sticker sticker) {
            // Only text stickers open the editor; other sticker types are ignored.
            if (sticker instanceof TextSticker) {
                String text = ((TextSticker) sticker).getText();
                // Placeholder text is swapped for an empty string, so the editor opens blank
                // instead of showing the hint.
                if (TextUtils.equals(text, getResources().getString(R.string.double_click_add_text))) {
                    text = "";
                }
                // 弹出编辑框
                AppIds.dialogs.newInstance(text, VideoScrawlActivity.this)
                        .show(getSupportFragmentManager(), "mEditSubtitleDialog");

            }
        }

        @Override
        public void ʽ(@NonNull Sticker sticker) {
        }

        @Override
        public void ʾ(@NonNull Sticker sticker) {
        }

        @Override
        public void ʿ(@NonNull Sticker sticker) {
        }

        @Override
        public void ˆ(@NonNull Sticker sticker) {
        }

        @Override
        public void ˈ(@NonNull Sticker sticker) {
        }
    }

    /**
     * Measures the player's render view; call measure first, and read the width and height only
     * when isInvalid is false.
     */
    public class ScrawlSizeCalculator {
        private int height;
        private int width;
        private boolean invalid;

        private ScrawlSizeCalculator() {
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public ScrawlSizeCalculator measure() {
            if (mScrawlVideo == null || mRlScrawl == null) {
                invalid = true;
                return this;
            }
            // The container is made visible before its size is used.
            if (mRlScrawl != null && mRlScrawl.getVisibility() == View.GONE) {
                mRlScrawl.setVisibility(View.VISIBLE);
            }
            // A missing player, container, render proxy or render view each marks the result
            // invalid and stops early.
            GSYRenderView renderProxy = mScrawlVideo.getRenderProxy();
            if (renderProxy == null) {
                invalid = true;
                return this;
            }
            View renderView = renderProxy.getShowView();
            if (renderView == null) {
                invalid = true;
                return this;
            }
            // A render view that has not been laid out yet may report 0, which is not marked
            // invalid here.
            height = renderView.getHeight();
            width = renderView.getWidth();
            invalid = false;
            return this;
        }

        public boolean isInvalid() {
            return invalid;
        }
    }
}
