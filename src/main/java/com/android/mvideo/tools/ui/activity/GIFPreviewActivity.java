package com.android.mvideo.tools.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.MainActivity;
import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.bean.MakeVideoInfo;

import java.io.File;

import imageloader.ImageLoader;

import imagerequest.ImageOptions;

import utils.GalleryHelper;
import utils.StorageDirs;
import utils.ToastUtils;
import utils.FileUtils;

import viewmodel.CanvasViewModel;

import ads.AdManager;

import adlistener.AdCloseListener;

import dao.OpenAppDao;

/**
 * GIF/图片预览页面
 */
public class GIFPreviewActivity extends BaseActivity {
    @BindView(R.id.iv_preview)
    public ImageView mIVPreview;
    private String sourceUrl;
    private CanvasViewModel viewModel;
    
    /**
     * The ad result is routed through clearPendingAction, which posts to the result LiveData and
     * so starts the save.
     */
    private ActivityResultLauncher adLauncher = AdManager.INSTANCE.createLauncher(this, result -> {
        // 回调后通知ViewModel执行保存
        clearPendingAction(result);
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_gif_preview;
    }

    @Override
    public String getTitleText() {
        int type = getIntent().getIntExtra("type", 0);
        // A missing "type" extra counts as 0, the image title; any other value gives the GIF
        // title.
        return type == 0 ? "图片去水印预览" : "GIF预览";
    }

    @Override
    public void initData() {
        sourceUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void initViews() {
        // 初始化ViewModel
        ViewModelProvider.AndroidViewModelFactory factory = 
            new ViewModelProvider.AndroidViewModelFactory(getApplication());
        viewModel = factory.create(CanvasViewModel.class);

        // 加载图片/GIF
        ImageOptions options = new ImageOptions()
                .placeholder(R.color.black)
                .error(R.color.black);

        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            ImageLoader.with(this).load(sourceUrl).apply(options).into(mIVPreview);
        } else {
            // Nonzero type decodes the source as an animated GIF; type 0 loads it as a still
            // image.
            ImageLoader.with(this).asGif().apply(options).load(sourceUrl).into(mIVPreview);
        }

        getRightTextView().setOnClickListener(v -> {
            openMainActivity(v);
        });
        
        // 收到通知后保存到相册
        viewModel.getResultLiveData().observe(this, result -> {
            // The posted value is ignored: every setValue, null included, triggers exactly one
            // save.
            saveToAlbum((Integer) result);
        });
    }

    @Override
    public String getRightText() {
        return "首页";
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
     * 通知ViewModel执行保存
     */
    private void clearPendingAction(View view) {
        viewModel.getResultLiveData().setValue(null);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_save})
    public void onClickView(View v) {
        if (v.getId() == R.id.tv_save) {
            // 显示广告，然后保存文件
            try {
                showInterstitialAd();
            } catch (Exception e) {
                // If the interstitial cannot be shown, the save still happens by posting the same
                // signal directly.
                viewModel.getResultLiveData().setValue(null);
            }
        }
    }
    
    /**
     * 保存文件到相册
     */
    private void saveToAlbum(Integer result) {
        try {
            // 保存视频/图片到本地相册
            String[] parts = sourceUrl.split("/");
            // The copy keeps the source's last path segment as its name, e.g. "/a/b/x.gif" becomes
            // OUTPUT_DIR/x.gif.
            File destFile = new File(StorageDirs.OUTPUT_DIR, parts[parts.length - 1]);
            // If copying throws, the record, scan and source deletion are all skipped, so the
            // source stays in place.
            FileUtils.copyFile(new File(sourceUrl), destFile);
            ToastUtils.show("已保存至 DCIM/Camera文件夹");
            // saveVideoRecord swallows its own errors, so a failed insert does not stop the scan
            // or the deletion.
            saveVideoRecord(destFile);
            // 保存图片到相册
            GalleryHelper.scanFile(this, destFile);
            // 删除旧文件
            FileUtils.deleteFile(sourceUrl);
        } catch (Exception e) {
            ToastUtils.show("保存失败");
        }
    }
    
    /**
     * 显示插屏广告
     */
    private void showInterstitialAd() {
        AdManager.INSTANCE.showInterstitial(this, "YOUR_AD_POSITION_ID", new AdCloseListener() {
            @Override
            public void onADClose() {
                // 广告关闭后，回调ViewModel值
                viewModel.getResultLiveData().setValue(null);
            }

            @Override
            public void onADShow() {
                // 广告展示回调
            }

            @Override
            public void onADClick() {
                // 广告点击回调
            }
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
            OpenAppDao openAppDao = MYApplication.getInstance().getDatabase().openAppDao();
            MakeVideoInfo[] all = openAppDao.getAll();
            // Both branches give the current row count as the new id: 0 rows gives 0, 3 rows gives
            // 3.
            if (all.length == 0) {
                videoInfo.setId(0L);
            } else {
                videoInfo.setId((long) all.length);
            }
            openAppDao.insert(videoInfo);
        } catch (Exception e) {
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放广告管理器
        AdManager.INSTANCE.release();
    }
}
