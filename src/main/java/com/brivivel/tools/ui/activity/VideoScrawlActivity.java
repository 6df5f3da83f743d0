/*
 * Lets the user pick a video, plays it on a loop, and overlays a freehand drawing layer
 * (scrawlView) and movable stickers (stickerView) inside scrawlLayout, which is sized to the video
 * surface after the first frame renders. Two tabs host the tags and scrawl fragments, which talk
 * to this screen through VideoScrawlViewModel: pen colour, stroke width, undo and new stickers
 * each map onto a view call. Stickers can also arrive over EventBus, and tapping a text sticker
 * opens EditSubtitleDialog, whose result returns through onTextEdited(). Export from the toolbar
 * hands scrawlLayout and the video to RelativeLayoutPresenter, which reports back through the
 * LoadView methods. On success the result screen opens.
 */
package com.brivivel.tools.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivityVideoScrawlBinding;
import com.brivivel.tools.dialog.EditSubtitleDialog;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.event.DrawableStickerEvent;
import com.brivivel.tools.ui.adapter.VideoScrawlPageAdapter;
import com.brivivel.tools.ui.fragment.VideoScrawlFragment;
import com.brivivel.tools.ui.fragment.VideoTagsFragment;
import com.brivivel.tools.viewmodel.VideoScrawlViewModel;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import navigation.ActivityNavigator;

import app.presenter.RelativeLayoutPresenter;

import app.view.LoadView;

import org.jetbrains.annotations.NotNull;

import app.util3.CommonUtils;
import app.util3.FileUtils;
import app.util3.ToastUtils;
import app.util3.VideoLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UnstableApi
public class VideoScrawlActivity extends BaseActivity<ActivityVideoScrawlBinding> implements LoadView, EditSubtitleDialog.OnEditTextListener {

    /**
     * Resolved from the application context when the activity is constructed; the order matches
     * the fragments added in setupTabs(), tags first, then scrawl.
     */
    public String[] tabTitles = {CommonUtils.getAppContext().getString(R.string.j5), CommonUtils.getAppContext().getString(R.string.Z0)};
    public List<Fragment> fragments = new ArrayList<>();
    public RelativeLayoutPresenter presenter;
    public String videoPath;
    /**
     * Guards initDrawLayer() so a later first-frame callback does not resize the layer again.
     */
    public boolean drawInitialized = false;
    public VideoScrawlViewModel viewModel;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Called from the player's first-frame callback; posting to the surface view defers reading
     * its size until after it has been laid out.
     */
    public final void initDrawLayer() {
        if (drawInitialized) return;
        drawInitialized = true;
        View surfaceView = mBinding.scrawlVideoView.getSurfaceView();
        surfaceView.post(() -> matchSurfaceSize(surfaceView));
    }

    private void matchSurfaceSize(View surfaceView) {
        int height = surfaceView.getHeight();
        int width = surfaceView.getWidth();
        ViewGroup.LayoutParams params = mBinding.scrawlLayout.getLayoutParams();
        // The cast requires scrawlLayout to sit in a FrameLayout; copying both sizes makes the
        // drawing and sticker layers cover exactly the rendered video, e.g. a 1080x608 surface
        // gives a 1080x608 layout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
        layoutParams.height = height;
        layoutParams.width = width;
        mBinding.scrawlLayout.setLayoutParams(layoutParams);
    }

    @Override
    @NonNull
    public ActivityVideoScrawlBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityVideoScrawlBinding.inflate(inflater);
    }

    @Override
    public void finish() {
        super.finish();
        // The player is also released in isBackInterceptEnabled(), so a back press can release it
        // twice.
        mBinding.scrawlVideoView.release();
    }

    /**
     * When mBinding.bottomSheet.isExpended() returns true, A() is called and the back press is consumed.
     * Otherwise the player is released before the default handling.
     */
    @Override
    public boolean isBackInterceptEnabled() {
        if (mBinding.bottomSheet.isExpended()) {
            mBinding.bottomSheet.toggle();
            return true;
        }
        mBinding.scrawlVideoView.release();
        return super.isBackInterceptEnabled();
    }

    @Override
    public String getRightText() {
        return CommonUtils.getAppContext().getString(R.string.j0);
    }

    @Override
    public String getTitleText() {
        return CommonUtils.getAppContext().getString(R.string.f6);
    }

    public final void bindCloseClick() {
        getRightTextView().setOnClickListener(this::exportVideo);
    }

    /**
     * A zero width or height from VideoLoader stops the export with a toast before anything is
     * locked or shown. Stickers are locked so they cannot be moved while the presenter captures
     * scrawlLayout. The loading dialog is shown only if it is not already showing, and then the
     * layout, source path and video dimensions go to the presenter.
     */
    private void exportVideo(View view) {
        int[] size = VideoLoader.getVideoSize(mBinding.scrawlVideoView.getUrl());
        int videoWidth = size[0];
        int videoHeight = size[1];
        if (videoWidth == 0 || videoHeight == 0) {
            ToastUtils.showToast(R.string.g2);
            return;
        }
        if (mBinding.stickerView != null) {
            mBinding.stickerView.setLocked(true);
        }
        LoadingProgressDialog dialog = getLoadingProgressDialog();
        if (!dialog.isShowing()) {
            dialog.show(getSupportFragmentManager(), "mLoadingProgressDialog");
        }
        presenter.onLayoutReady(mBinding.scrawlLayout, videoPath, videoWidth, videoHeight);
    }

    /**
     * Progress is current scaled against the player's duration, e.g. current 4500 with duration
     * 9000 gives 50. A zero duration returns early to avoid dividing by zero.
     */
    @Override
    public void onLoadProgress(int current) {
        long duration = mBinding.scrawlVideoView.getDuration();
        if (0 == duration) {
            return;
        }
        int percent = (int) (current * 100 / duration);
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.setProgress(percent);
        }
    }

    @Override
    public void onScrawlFailed() {
        // Dismissing the dialog and unlocking the stickers lets the user edit and export again.
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
        if (mBinding.stickerView != null) {
            mBinding.stickerView.setLocked(false);
        }
        ToastUtils.showToast(R.string.b1);
    }

    /**
     * The dialog is dismissed only while the activity is not finishing. Then the stickers are
     * unlocked, this screen closes, and the result screen opens with the output path and the
     * R.string.j5 label.
     */
    @Override
    public void onScrawlSaved(String result) {
        if (!isFinishing() && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
        if (mBinding.stickerView != null) {
            mBinding.stickerView.setLocked(false);
        }
        dismissLoading();
        ToastUtils.showToast(R.string.a1);
        finish();
        ActivityNavigator.openResult(VideoScrawlActivity.this, result, getString(R.string.j5));
    }

    /**
     * Info, warning and status reports from the presenter are ignored by this screen.
     */
    @Override
    public void showInfo(String message, int type) {
    }

    @Override
    public void showWarning(String message, int type) {
    }

    @Override
    public void showStatus(int status) {
    }

    /**
     * Casts without a check. The editor is opened only from StickerListener.onStickerClicked() for a TextSticker,
     * so the current sticker is expected to be one.
     */
    @Override
    public void onTextEdited(@NotNull String inputData) {
        TextSticker textSticker = (TextSticker) mBinding.stickerView.getCurrentSticker();
        textSticker.setText(inputData).resizeText();
    }

    public final void bindProgressListener() {
        // The bottom sheet's progress drives the rotation of the toggle arrow.
        mBinding.bottomSheet.setOnProgressListener(this::rotateIndicator);
    }

    private void rotateIndicator(float progress) {
        // Rotation is linear in progress, e.g. 0.5 gives -90 degrees and 1 gives -180, turning the
        // arrow over.
        mBinding.toggleImage.setRotation(progress * -180);
    }

    /**
     * Sets up three sticker icons for delete, zoom and horizontal flip, each pairing a drawable
     * with the integer position value the sticker library takes. It also registers
     * StickerListener, so clicking a text sticker opens the editor.
     */
    public final void setupStickerIcons() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.Z4),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.b5),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.a5),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        mBinding.stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        mBinding.stickerView.setLocked(false);
        mBinding.stickerView.setConstrained(true);
        mBinding.stickerView.setOnStickerOperationListener(new StickerListener());
    }

    @Override
    public void onExtrasReady() {
        // The presenter is created and attached here; exportVideo() hands it work, and it reports
        // back through the LoadView methods of this activity.
        presenter = new RelativeLayoutPresenter();
        presenter.attach(this);
        observeViewModel();
        // The chosen video comes back through onActivityResult() with request code 188.
        openVideoPicker();
        // Tapping the toggle image opens or closes the bottom sheet.
        mBinding.toggleImage.setOnClickListener(this::resetProgressView);
    }

    private void setPaintColor(Integer integer) {
        mBinding.scrawlView.setNewPaintColor(integer);
    }

    private void addSticker(Sticker sticker) {
        mBinding.stickerView.addSticker(sticker);
    }

    private void setPaintSize(Float size) {
        mBinding.scrawlView.setNewSize(size);
    }

    /**
     * Undo events reach only the drawing layer; stickers are not affected.
     */
    private void undoDraw(Void unit) {
        mBinding.scrawlView.backPath();
    }

    private void resetProgressView(View view) {
        mBinding.bottomSheet.toggle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 sets videoPath, from the first selected
        // item, and an empty path leaves the player unstarted. Any other result code closes the
        // screen if no video is loaded yet, such as cancelling the first pick. With a video
        // already loaded, a cancelled pick keeps it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                videoPath = FileUtils.getLocalMediaPath(list.get(0));
                if (!TextUtils.isEmpty(videoPath)) {
                    setupPlayer();
                }
            }
        } else if (TextUtils.isEmpty(videoPath)) {
            finish();
        }
    }

    public final void setupPlayer() {
        // The listener is added before setUrl() and start() so the first rendered frame reaches
        // initDrawLayer().
        mBinding.scrawlVideoView.addListener(new androidx.media3.common.Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                androidx.media3.common.Player.Listener.super.onRenderedFirstFrame();
                initDrawLayer();
            }
        });
        mBinding.scrawlVideoView.setUrl(videoPath);
        mBinding.scrawlVideoView.start();
    }

    /**
     * Stickers chosen elsewhere arrive over EventBus; MAIN thread mode is needed because the
     * sticker view is changed, and constraining is set again after each add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSticker(DrawableStickerEvent event) {
        mBinding.stickerView.addSticker(event.getDrawableSticker());
        mBinding.stickerView.setConstrained(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.scrawlVideoView.pause();
    }

    @Override
    public void initData() {
        setupStickerIcons();
        bindCloseClick();
        mBinding.scrawlView.setDrawMode(true);
        // The drawing cache of scrawlLayout is enabled and built up front, and REPEAT_MODE_ONE
        // loops the single video while the user edits.
        mBinding.scrawlLayout.setDrawingCacheEnabled(true);
        mBinding.scrawlLayout.buildDrawingCache(true);
        mBinding.scrawlVideoView.setRepeatMode(Player.REPEAT_MODE_ONE);
        bindProgressListener();
        setupTabs();
    }

    public final void setupTabs() {
        // The fragment order must match tabTitles. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes
        // only the fragment on the visible page.
        fragments.add(VideoTagsFragment.Companion.newInstance(videoPath));
        fragments.add(VideoScrawlFragment.Companion.create(3f, true));
        VideoScrawlPageAdapter adapter = new VideoScrawlPageAdapter(fragments, getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mBinding.scrawPager.setAdapter(adapter);
        mBinding.scrawPager.setCanScroller(false);
        mBinding.commonTab.setViewPager(mBinding.scrawPager, tabTitles);
    }

    public final void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(VideoScrawlViewModel.class);
        // Each LiveData from the tab fragments maps to one view call: colour, stroke width and
        // undo go to scrawlView, and new stickers go to stickerView.
        viewModel.getPenColor().observe(this, this::setPaintColor);
        viewModel.getCurrentSticker().observe(this, this::addSticker);
        viewModel.getStrokeWidth().observe(this, this::setPaintSize);
        viewModel.getUndoEvent().observe(this, this::undoDraw);
    }


    /**
     * Only onStickerClicked() acts: for a TextSticker it opens the subtitle editor with its text, and the edit
     * returns through onTextEdited().
     */
    public class StickerListener implements StickerView.OnStickerOperationListener {

        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {
            // Only text stickers open the editor; clicks on other stickers do nothing. Passing the
            // activity as the listener routes the edited text back to onTextEdited().
            if (sticker instanceof TextSticker) {
                String inputText = ((TextSticker) sticker).getText();
                // The placeholder text is shown as an empty field in the editor
                if (getResources().getString(R.string.E6).equals(inputText)) {
                    inputText = "";
                }
                EditSubtitleDialog
                        .Companion.newInstance(inputText, VideoScrawlActivity.this)
                        .show(getSupportFragmentManager(), "mEditSubtitleDialog");
            }
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerTouchedDown(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {
        }
    }
}
