/*
 * Shows a still image or GIF from the "url" extra and, when the save view is clicked, requests an
 * interstitial ad and then moves the file into the gallery folder, records it in the database and
 * scans it into the media store. initData and saveToAlbum both use sourceUrl, so onExtrasReady
 * must have set it first. Saving always goes through the view model's saveEvent: the ad result
 * callback and the ad error path both set it, and the observer registered in initData runs
 * saveToAlbum. The toolbar's right text opens MainActivity.
 */
package com.brivivel.tools.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.brivivel.tools.MYApplication;
import com.brivivel.tools.MainActivity;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.databinding.ActivityGifPreviewBinding;
import com.brivivel.tools.viewmodel.ToolbarRightConfirmViewModel;
import com.bumptech.glide.Glide;

import java.io.File;

import ad.gdt.AdEngine;
import ad.gdt.AdManagerHolder;
import app.util3.AppConstants;
import app.util3.FileSizeUtils;
import app.util3.MediaUtils;
import app.util3.ToastHelper;
import dao.MakeVideoDao;

/**
 * GIF/图片预览页面
 */
public class GIFPreviewActivity extends BaseActivity<ActivityGifPreviewBinding> {
    private String sourceUrl;
    private ToolbarRightConfirmViewModel viewModel;
    private final AdEngine adLoader = AdManagerHolder.INSTANCE.getEngine("gdt");

    @NonNull
    @Override
    public ActivityGifPreviewBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityGifPreviewBinding.inflate(inflater);
    }

    @Override
    public String getTitleText() {
        // Type 0, which is also the default when the extra is missing, picks the picture title;
        // any other value picks the GIF title.
        int type = getIntent().getIntExtra("type", 0);
        return getString(type == 0 ? R.string.picture_preview_title : R.string.gif_preview_title);
    }

    @Override
    public void onExtrasReady() {
        sourceUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(ToolbarRightConfirmViewModel.class);

        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            // Type 0 loads an ordinary image, while any other type forces GIF decoding with asGif;
            // both use the background colour as placeholder and on error.
            Glide.with(this).load(sourceUrl).placeholder(R.color.gif_preview_background).error(R.color.gif_preview_background).into(mBinding.previewImage);
        } else {
            Glide.with(this).asGif().load(sourceUrl).placeholder(R.color.gif_preview_background).error(R.color.gif_preview_background).into(mBinding.previewImage);
        }

        getRightTextView().setOnClickListener(this::openMainActivity);

        // 收到通知后保存到相册
        viewModel.saveEvent.observe(this, result -> saveToAlbum());
        // The save click goes to onClickView rather than straight to saveToAlbum, so the ad step
        // comes before the file is moved.
        mBinding.saveText.setOnClickListener(this::onClickView);
    }

    @Override
    public String getRightText() {
        return getString(R.string.tab_home);
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * 打开主页
     */
    private void openMainActivity(View v) {
        navigateTo(MainActivity.class);
    }

    /**
     * 显示广告，然后保存文件
     */
    public void onClickView(View v) {
        try {
            showInterstitialAd();
        } catch (Exception e) {
            // If starting the ad throws, the save event is posted at once so the save still
            // happens.
            viewModel.saveEvent.setValue(null);
        }
    }

    /**
     * 保存文件到相册
     */
    private void saveToAlbum() {
        // Any exception from splitting the path, moving the file or showing the toast leads to the
        // A4 toast.
        try {
            // 保存视频/图片到本地相册
            String[] parts = sourceUrl.split("/");
            // The copy keeps the source's last path segment as its name, e.g. "/a/b/x.gif" becomes
            // DCIM/Camera/x.gif.
            File cameraDir = new File(AppConstants.galleryVideoPath);
            // Creates the gallery folder if it is missing; the boolean result is not checked.
            cameraDir.mkdirs();
            File destFile = new File(cameraDir, parts[parts.length - 1]);
            // If moving throws, the record and scan are skipped, so the source stays in place.
            FileSizeUtils.moveFile(new File(sourceUrl), destFile);
            ToastHelper.INSTANCE.showToastMessage(getString(R.string.G4), Toast.LENGTH_SHORT);
            // saveVideoRecord swallows its own errors, so a failed insert does not stop the scan.
            saveVideoRecord(destFile);
            // 保存图片到相册
            MediaUtils.scanMediaFile(this, destFile);
        } catch (Exception e) {
            ToastHelper.INSTANCE.showToastMessage(getString(R.string.A4), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示插屏广告; when it is done (no ad served), the save goes on.
     */
    private void showInterstitialAd() {
        // Only the result hook of the callbacks object is set, and it posts the save event
        // whatever the ad outcome; the null returns satisfy the Unit-returning lambdas.
        adLoader.loadInterstitial(this, callbacks -> {
            callbacks.setOnResult(done -> {
                viewModel.saveEvent.setValue(null);
                return null;
            });
            return null;
        });
    }

    /**
     * 保存视频记录到数据库
     */
    private void saveVideoRecord(File file) {
        try {
            MakeVideoInfo videoInfo = new MakeVideoInfo();
            videoInfo.setFrom("表情包");
            videoInfo.setTime(System.currentTimeMillis());
            videoInfo.setVideoUrl(file.getAbsolutePath());
            videoInfo.setTitle(file.getName());
            MakeVideoDao makeVideoDao = MYApplication.getInstance().getDatabase().getMakeVideoDao();
            // The new id is the current record count, so both branches give the same result: an
            // empty table gives 0, and 3 existing records give id 3.
            MakeVideoInfo[] all = makeVideoDao.getAll();
            if (all.length == 0) {
                videoInfo.setId(0L);
            } else {
                videoInfo.setId((long) all.length);
            }
            makeVideoDao.insert(videoInfo);
        } catch (Exception e) {
        }
    }
}
