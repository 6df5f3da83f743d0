/*
 * Turns a set of images picked from the gallery into one video. initData reads the screen title
 * from the launching intent. initViews creates and attaches the presenter, adds a control panel
 * fragment and immediately opens the multi-image picker. The picked list goes to the presenter
 * while a loading dialog is shown. Progress updates fill the dialog, and onMergeSuccess closes it,
 * finishes the screen and opens the produced video.
 */
package com.android.mvideo.tools.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import dialog.LoadingDialog2;

import presenter.PicTransformPresenter;

import contract.PicTransformView;

import utils.GlideImageEngine;
import utils.ToastUtils;

import fragment.ControlPanelFactory;

import helper.ActivityRouter;

public class PicTransformVideoActivity extends BaseActivity implements PicTransformView {
    private PicTransformPresenter presenter4;
    /**
     * Holds whatever getPresenter returned when the activity was constructed. Every dialog call in
     * this class goes through this field.
     */
    public LoadingDialog2 loadingDialog2 = getPresenter();
    /**
     * Set from the intent extra "title" in initData and shown as the toolbar title, so it is null
     * when the extra is absent.
     */
    private String title;

    private String getTitleValue() {
        return title;
    }

    private void addControlFragment() {
        FragmentManager transaction = getSupportFragmentManager();
        FragmentTransaction beginTransaction = transaction.beginTransaction();
        // The panel produced by ControlPanelFactory is placed into the fm_control container.
        beginTransaction.add(R.id.fm_control, ControlPanelFactory.INSTANCE.create());
        beginTransaction.commit();
    }

    private void openPicker() {
        // The picker asks for 2 to 20 images in multiple-selection mode, with a camera entry and
        // preview. It does no cropping or compression and excludes GIFs. The result returns to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.create())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isPageStrategy(true)
                .setRecyclerAnimationMode(1)
                .maxSelectNum(20)
                .minSelectNum(2)
                .imageSpanCount(4)
                .isReturnEmpty(true)
                .isAndroidQTransform(true)
                .closeAndroidQChangeWH(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(false)
                .synOrAsy(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isOpenClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // isReturnEmpty lets the picker return an empty list. In that case nothing is shown
            // and no transform starts.
            if (selectList.isEmpty()) {
                return;
            }
            if (!loadingDialog2.isShowing()) {
                loadingDialog2.show(getSupportFragmentManager(), "loading");
            }
            // presenter4 already exists here because initViews creates it before opening the
            // picker.
            presenter4.transform(selectList);
        }
    }

    @Override
    public void showMessage(@NonNull String msg, int duration) {
    }

    @Override
    public void showError(@NonNull String msg, int duration) {
    }

    @Override
    public void showProgress(int total) {
    }

    @Override
    public void updateProgress(int current) {
        // Progress is applied only while the dialog is visible, so late updates after dismissal
        // are dropped.
        if (loadingDialog2.isShowing()) {
            loadingDialog2.setProgress(current);
        }
    }

    @Override
    public String getTitleText() {
        return getTitleValue();
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initViews() {
        presenter4 = new PicTransformPresenter();
        presenter4.attachView(this);
        addControlFragment();
        // 选择图片
        openPicker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_transform_video;
    }

    @Override
    public String getRightText() {
        return "完成";
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onMergeSuccess(String content, File outputFile) {
        try {
            // The dialog is dismissed only while the activity is resumed. Any exception from
            // dismissing is swallowed, so the success toast and navigation still run.
            if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                if (loadingDialog2.isShowing()) {
                    loadingDialog2.dismiss();
                }
            }
        } catch (Exception e) {

        }
        ToastUtils.show("合成成功");
        // The screen finishes first, and then the output named by content opens on the video
        // screen.
        finish();
        ActivityRouter.openVideo(this, content, "图片合成");
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
    }
}
