/*
 * Turns gallery pictures into a video. initData attaches a PicTransformPresenter to this activity
 * as its FileView, adds the control fragment and opens the picture picker; the picked list comes
 * back through onActivityResult and goes to the presenter. The presenter then reports back through
 * onFileProgress, onFileSaved or onFileMissing, which drive the shared loading dialog, a toast and
 * navigation to the result screen.
 */
package com.brivivel.tools.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.databinding.ActivityPicTransformVideoBinding;
import com.brivivel.tools.dialog.LoadingProgressDialog;
import com.brivivel.tools.ui.fragment.PicTransformVideoFragment;

import java.io.File;
import java.util.List;

import navigation.ActivityNavigator;

import presenter.PicTransformPresenter;

import app.view.FileView;

import org.jetbrains.annotations.NotNull;

import app.util3.ToastUtils;
import app.util3.CommonUtils;
import app.util3.ImageEngineProvider;

public class PicTransformVideoActivity extends BaseActivity<ActivityPicTransformVideoBinding> implements FileView {
    public String title;
    public PicTransformPresenter transformPresenter;
    /**
     * Every dialog call below first checks isShowing, so progress that arrives before the
     * dialog is shown is dropped.
     */
    public LoadingProgressDialog loadingDialog2 = getLoadingProgressDialog();

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    public final String getTitleText2() {
        return this.title;
    }

    @Override
    public void onFileMissing() {
        if (this.loadingDialog2.isShowing()) {
            this.loadingDialog2.dismiss();
        }
        ToastUtils.showToast(R.string.B2);
    }

    @Override
    @NonNull
    public ActivityPicTransformVideoBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityPicTransformVideoBinding.inflate(inflater);
    }

    public final void showFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fmControl, PicTransformVideoFragment.Companion.newInstance());
        beginTransaction.commit();
    }

    /**
     * Image-only gallery without camera or GIFs, allowing one to twenty pictures; the result
     * returns to onActivityResult under request code 188.
     */
    public final void openPictureSelector() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(ImageEngineProvider.getEngine()).isDisplayCamera(false).setSelectorUIStyle(new PictureSelectorStyle()).isPageStrategy(true).setRecyclerAnimationMode(1).setImageSpanCount(4).setMaxSelectNum(20).setMinSelectNum(1).setRequestedOrientation(-1).setSelectionMode(2).isPreviewVideo(true).isSyncCover(true).isGif(false).isOpenClickSound(false).forResult(188);
    }

    @Override
    public void onFileSaved(String path, File file) {
        // The dialog is dismissed only while the activity is at least RESUMED, and any exception
        // from that is swallowed so the toast, finish and navigation below still run.
        try {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && this.loadingDialog2.isShowing()) {
                this.loadingDialog2.dismiss();
            }
        } catch (Exception ignored) {
        }
        ToastUtils.showToast(R.string.C2);
        // finish comes before starting the result screen, so this activity leaves the back stack;
        // the saved path and a label string go to the result screen.
        finish();
        ActivityNavigator.openResult(this, path, getString(R.string.f2));
    }

    @Override
    public void showInfo(@NotNull String msg, int code) {
    }

    @Override
    public String getRightText() {
        return CommonUtils.getAppContext().getString(R.string.j0);
    }

    @Override
    public String getTitleText() {
        return getTitleText2();
    }

    @Override
    public void onExtrasReady() {
        // The title comes from the launching intent's title extra and stays null if none was
        // given.
        this.title = getIntent().getStringExtra("title");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 188 is the request code passed to forResult in openPictureSelector
        if (requestCode == 188) {
            List selected = PictureSelector.obtainSelectorList(intent);
            // An empty selection closes the activity without starting a transform.
            if (selected.isEmpty()) {
                finish();
                return;
            }
            // The isShowing check keeps a second show call off a dialog already on screen.
            if (!this.loadingDialog2.isShowing()) {
                this.loadingDialog2.show(getSupportFragmentManager(), "loading");
            }
            // transformPresenter is set in initData, so this depends on initData having run first.
            this.transformPresenter.transformPictures(selected);
        }
    }

    @Override
    public void onFileProgress(int progress) {
        if (this.loadingDialog2.isShowing()) {
            this.loadingDialog2.setProgress(progress);
        }
    }

    @Override
    public void initData() {
        // The presenter is attached before the picker opens, so it is ready when the picked list
        // arrives in onActivityResult.
        PicTransformPresenter presenter = new PicTransformPresenter();
        this.transformPresenter = presenter;
        presenter.attach(this);
        showFragment();
        openPictureSelector();
    }

    @Override
    public void showWarning(@NotNull String msg, int code) {
    }

    @Override
    public void showStatus(int code) {
    }
}
