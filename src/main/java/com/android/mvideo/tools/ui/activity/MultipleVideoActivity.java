/*
 * Lets the user pick one video for each of two side-by-side players, previews them, and asks a
 * merge presenter to combine the two paths when the toolbar's right text is tapped. A tap on
 * either frame records the target slot in isLeftSlot before the picker opens, and onActivityResult
 * routes the chosen path into that slot through showVideo. Merge outcomes arrive through the
 * MergeView callbacks setVideoPath and clearMergeResult, which post to LiveData on
 * ExtractViewModel. The observers registered in observeViewModel then close the loading dialog and
 * either open the result or show a failure toast. Playback follows the activity lifecycle through
 * VideoPlaybackManager.
 */
package com.android.mvideo.tools.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.widget.MultiSampleVideo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;

import presenter.VideoMergePresenter;

import contract.MergeView;

import utils.FontHelper;
import utils.ToastUtils;

import viewmodel.ExtractViewModel;

import helper.ActivityRouter;
import helper.VideoPlaybackManager;

@kotlin.Deprecated(message = "使用MultipleVideoActivity1")
public final class MultipleVideoActivity extends BaseActivity implements MergeView {
    /**
     * Attached in initViews. Its progress and result callbacks come back to this activity through
     * the MergeView methods below.
     */
    private final VideoMergePresenter presenter2 = new VideoMergePresenter();
    /**
     * Written only by the two frame click handlers and read by showVideo, so a picker result fills
     * whichever frame was tapped last.
     */
    private boolean isLeftSlot = true;
    /**
     * Assigned in observeViewModel. setVideoPath and clearMergeResult post nothing while it or its
     * LiveData is null.
     */
    private ExtractViewModel viewModel;

    @Override
    public void initViews() {
        // 为左右两个播放器设置不同的标记
        ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYLeft)).setPlayTag("Left");
        ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYRight)).setPlayTag("Right");
        // The presenter is attached before the click listeners exist, so a merge can't start on an
        // unattached presenter.
        presenter2.attachView(this);
        observeViewModel();
        initClickListeners();
    }

    @Override
    public void initData() {

    }

    private void initClickListeners() {
        _$_findCachedViewById(R.id.mFMLeft).setOnClickListener(v -> {
            isLeftSlot = true;
            openPictureSelector();
        });
        _$_findCachedViewById(R.id.mFMRight).setOnClickListener(v -> {
            isLeftSlot = false;
            openPictureSelector();
        });
        // Reset swaps both players back to their placeholder images and releases shared playback.
        _$_findCachedViewById(R.id.mTVReset).setOnClickListener(v -> {
            _$_findCachedViewById(R.id.mIVLeft).setVisibility(View.VISIBLE);
            _$_findCachedViewById(R.id.mGSYLeft).setVisibility(View.GONE);
            _$_findCachedViewById(R.id.mIVRight).setVisibility(View.VISIBLE);
            _$_findCachedViewById(R.id.mGSYRight).setVisibility(View.GONE);
            VideoPlaybackManager.release();
        });
        getRightTextView().setOnClickListener(v -> {
            String leftUrl = ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYLeft)).getUrl();
            String rightUrl = ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYRight)).getUrl();
            // Each player gets a URL only through showVideo, so both frames must have received a
            // picked video before a merge is allowed.
            if (TextUtils.isEmpty(leftUrl) || TextUtils.isEmpty(rightUrl)) {
                ToastUtils.show("视频链接不能为空");
                return;
            }
            // The isShowing check keeps a second tap from showing the loading dialog again.
            if (!getPresenter().isShowing()) {
                getPresenter().show(getSupportFragmentManager(), "loadingDialog");
            }
            presenter2.mergeVideos(leftUrl, rightUrl, 1);
        });
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(ExtractViewModel.class);
        if (viewModel != null && viewModel.mergeResult != null) {
            // On success the dialog is closed before finish, and the output path s is handed to
            // the video screen.
            viewModel.mergeResult.observe(this, s -> {
                if (getPresenter().isShowing()) {
                    getPresenter().dismiss();
                }
                finish();
                ToastUtils.show("合成成功");
                ActivityRouter.openVideo(this, s, "同框");
            });
        }
        if (viewModel != null && viewModel.mergeFailed != null) {
            // Only the emission matters here, because clearMergeResult posts a null value.
            viewModel.mergeFailed.observe(this, aVoid -> {
                ToastUtils.show("合成失败");
                if (getPresenter().isShowing()) {
                    getPresenter().dismiss();
                }
            });
        }
    }


    // 在当前选中的左框或右框中播放视频
    private void showVideo(String videoUrl) {
        // The placeholder is hidden, then the player loads a thumbnail, sets up the URL and starts
        // playing before it becomes visible.
        if (isLeftSlot) {
            _$_findCachedViewById(R.id.mIVLeft).setVisibility(View.GONE);
            ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYLeft)).loadThumb(videoUrl);
            ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYLeft)).setUp(videoUrl, true, "");
            ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYLeft)).startPlayLogic();
            _$_findCachedViewById(R.id.mGSYLeft).setVisibility(View.VISIBLE);
        } else {
            _$_findCachedViewById(R.id.mIVRight).setVisibility(View.GONE);
            ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYRight)).loadThumb(videoUrl);
            ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYRight)).setUp(videoUrl, true, "");
            ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYRight)).startPlayLogic();
            _$_findCachedViewById(R.id.mGSYRight).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. Only the first selected item is
        // used, because each frame holds one video.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String videoUrl = FontHelper.getPath(selectList.get(0));
            if (!TextUtils.isEmpty(videoUrl)) {
                showVideo(videoUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is released when the screen is destroyed; onPause and onResume below pause and
        // resume it.
        VideoPlaybackManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlaybackManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlaybackManager.resume();
    }


    @NonNull
    @Override
    public String getTitleText() {
        return "合拍视频";
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_video;
    }

    @NonNull
    @Override
    public String getRightText() {
        return "完成";
    }

    @Override
    public int getToolbarColor() {
        return getResources().getColor(R.color.colorPrimary);
    }

    @Override
    public int getRightTextColor() {
        return getResources().getColor(R.color.color_58FFAC);
    }


    @Override
    public void showMessage(@NonNull String s, int i) {
        MergeView.DefaultImpls.showMessage(this, s, i);
    }

    @Override
    public void showError(@NonNull String s, int i) {
        MergeView.DefaultImpls.showError(this, s, i);
    }

    @Override
    public void showProgress(int i) {
        MergeView.DefaultImpls.showProgress(this, i);
    }

    // 按较长视频的时长换算合成进度百分比
    @Override
    public void updateProgress(@Nullable Integer progress) {
        // Takes the longer of the two durations. For example, durations of 30000 and 45000 give
        // 45000, and a progress of 9000 gives 9000 * 100 / 45000 = 20 percent.
        int duration = ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYLeft)).getDuration()
                > ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYRight)).getDuration()
                ? ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYLeft)).getDuration()
                : ((MultiSampleVideo) _$_findCachedViewById(R.id.mGSYRight)).getDuration();
        // A zero duration, as when neither player has loaded, returns early and avoids dividing by
        // zero.
        if (duration <= 0) {
            return;
        }
        if (progress != null) {
            int current = progress * 100 / duration;
            getPresenter().setProgress(current);
        }
    }

    @Override
    public void setVideoPath(@NonNull String outputPath1) {
        // setValue notifies the mergeResult observer synchronously, and LiveData requires this to
        // run on the main thread.
        if (viewModel != null && viewModel.mergeResult != null) {
            viewModel.mergeResult.setValue(outputPath1);
        }
    }

    @Override
    public void clearMergeResult() {
        if (viewModel != null && viewModel.mergeFailed != null) {
            // A null value still counts as an emission, which triggers the failure toast in
            // observeViewModel.
            viewModel.mergeFailed.setValue(null);
        }
    }

    /**
     * Views cached by resource id. It is created lazily on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;


    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Each id is looked up with findViewById once and then served from the map. A null result is
     * stored, but because get returns null for it, the lookup is simply repeated next time.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }
}
