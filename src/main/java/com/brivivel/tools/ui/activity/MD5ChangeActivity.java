package com.android.mvideo.tools.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.android.mvideo.tools.MYApplication;
import com.android.mvideo.tools.R;
import com.android.mvideo.tools.base.BaseActivity;
import com.android.mvideo.tools.bean.MakeVideoInfo;
import com.android.mvideo.tools.widget.PreviewGSYVideoPlayer;
import com.chaquo.python.PyObject;
import com.chaquo.python.Python;

import java.io.File;
import java.util.HashMap;

import utils.GalleryHelper;
import utils.StorageDirs;
import utils.ToastUtils;
import utils.FragmentPagerAdapter2;
import utils.FileUtils;
import utils.FontHelper;
import utils.FeatureGate;

import ads.AdController;

import dao.OpenAppDao;

import player.PlayerHelper;

import viewmodel.CanvasViewModel;

import resources.ResourceIds;

/**
 * MD5修改页面
 */
public final class MD5ChangeActivity extends BaseActivity {
    /**
     * 修改MD5结果处理器
     */
    @NonNull
    private final ResultHandler resultHandler = new ResultHandler();

    /**
     * 自定义Handler类，处理修改MD5结果回调
     */
    public final class ResultHandler extends Handler {
        /**
         * The handler is created during construction, so it uses that thread's Looper. Messages
         * from the worker are handled there, where views can be updated.
         */
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only code 10000, the one the worker sends, is handled; other codes are ignored.
            if (msg.what == 10000) {
                File file = (File) msg.obj;
                // filePath is replaced by the new copy's path, so the next click starts from the
                // modified file, not the original.
                setFilePath(file != null ? file.getAbsolutePath() : null);
                // 保存记录到数据库
                saveModifiedVideo(getFilePath());
                // 刷新相册
                GalleryHelper.scanFile(MD5ChangeActivity.this, file);
                ToastUtils.show("保存成功");
                // 刷新显示修改后的MD5
                TextView mNewMD5 = (TextView) findCachedView(ResourceIds.Ids.mNewMD5);
                mNewMD5.setText(FontHelper.computeMd5(file));
            }
        }
    }

    @Nullable
    private String filePath;
    private CanvasViewModel viewModel;

    /**
     * Python运行时
     */
    @NonNull
    private Python pythonRuntime;

    public MD5ChangeActivity() {
        // Python must already be started before this activity is constructed; getInstance throws
        // otherwise.
        Python myPython = Python.getInstance();
        pythonRuntime = myPython;
    }

    /**
     * 保存修改后的视频到数据库
     */
    private final void saveModifiedVideo(String videoUrl) {
        try {
            MakeVideoInfo makeVideoInfo = new MakeVideoInfo();
            makeVideoInfo.setFrom("修改MD5");
            makeVideoInfo.setTime(System.currentTimeMillis());
            makeVideoInfo.setVideoUrl(videoUrl);
            MYApplication instance = MYApplication.getInstance();
            OpenAppDao openAppDao = instance.getDatabase().openAppDao();
            MakeVideoInfo[] all = openAppDao.getAll();
            // The id is the current row count; a null result gives 0.
            makeVideoInfo.setId(all != null ? (long) all.length : 0L);
            openAppDao.insert(makeVideoInfo);
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases the player and the ad controller before normal back handling.
     */
    public boolean interceptBackPressed() {
        PlayerHelper.release();
        AdController.INSTANCE.release();
        return super.interceptBackPressed();
    }

    public void initData() {
        Intent intent = getIntent();
        this.filePath = intent != null ? intent.getStringExtra("path") : null;
    }

    public void initViews() {
        ViewModel model = ViewModelProviders.of(this).get(CanvasViewModel.class);
        this.viewModel = (CanvasViewModel) model;

        // Every value posted to this LiveData shows one interstitial.
        viewModel.getInterstitialLiveData().observe(this, new Observer<Void>() {
            public final void onChanged(@Nullable Void aVoid) {
                AdController.INSTANCE.showInterstitial(MD5ChangeActivity.this, "zy_md5_interstitial_", null);
            }
        });
        // With no path the activity finishes here, before the ad trigger at the end of this
        // method.
        if (this.filePath == null) {
            ToastUtils.show("文件获取失败");
            finish();
            return;
        }
        ((PreviewGSYVideoPlayer) this.findCachedView(ResourceIds.Ids.mGsyVideo)).setThumb(this.filePath);
        ((PreviewGSYVideoPlayer) this.findCachedView(ResourceIds.Ids.mGsyVideo)).setUp("file://" + this.filePath, false, "");
        ((PreviewGSYVideoPlayer) this.findCachedView(ResourceIds.Ids.mGsyVideo)).startPlayLogic();

        final File originalFile = new File(this.filePath);

        TextView mOldMD5 = (TextView) this.findCachedView(ResourceIds.Ids.mOldMD5);

        mOldMD5.setText((CharSequence) FontHelper.computeMd5(originalFile));

        ((TextView) this.findCachedView(ResourceIds.Ids.mTvChangeMd5)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The MD5 change runs only while the feature gate is off.
                if (!FeatureGate.isEnabled()) {
                    // The path is read at click time, so after an earlier run it points at the
                    // previous output.
                    final File fOrig = new File(MD5ChangeActivity.this.getFilePath());
                    TextView mOldMD5 = (TextView) MD5ChangeActivity.this.findCachedView(ResourceIds.Ids.mOldMD5);
                    mOldMD5.setText(FontHelper.computeMd5(fOrig));
                    Thread thread = new Thread((Runnable) (new Runnable() {
                        public final void run() {
                            // The name keeps the source's extension, e.g. "ChangeDM5-<formatted
                            // time>.mp4".
                            File newDestFe = new File(StorageDirs.OUTPUT_DIR, "ChangeDM5-" + FragmentPagerAdapter2.formatTimestamp(System.currentTimeMillis()) + "." + FontHelper.getExtension(fOrig));
                            // Only the copy's path is passed to the Python module; the source file
                            // itself is never given to it.
                            FileUtils.copyFile(fOrig, newDestFe);
                            // The copy and the Python call run on this worker thread so they stay
                            // off the main thread.
                            PyObject pyObj = MD5ChangeActivity.this.getPythonRuntime().getModule("ctmd5");
                            pyObj.callAttr("change_the_md5", newDestFe.getAbsolutePath(), true);
                            Message fMsg = Message.obtain();
                            fMsg.what = 10000;
                            fMsg.obj = newDestFe;
                            // Results go back through the handler because views must be updated on
                            // its thread.
                            MD5ChangeActivity.this.getResultHandler().sendMessage(fMsg);
                        }
                    }));
                    thread.start();
                }

            }
        });
        // 触发一次插屏广告
        viewModel.getInterstitialLiveData().setValue(null);
    }

    /**
     * 获取修改MD5结果处理器
     */
    @NonNull
    public final ResultHandler getResultHandler() {
        return this.resultHandler;
    }

    /**
     * 访问修改后文件路径
     */
    @Nullable
    public final String getFilePath() {
        return this.filePath;
    }

    /**
     * 获取Python运行时
     */
    @NonNull
    public final Python getPythonRuntime() {
        return this.pythonRuntime;
    }

    /**
     * 修改文件路径
     */
    public final void setFilePath(@Nullable String path) {
        this.filePath = path;
    }

    /**
     * 设置Python运行时
     */
    public final void setPythonRuntime(@NonNull Python python) {
        /**
         * Python运行时
         */
        this.pythonRuntime = python;
    }

    /**
     * 获取布局Id
     */
    public int getLayoutId() {
        return R.layout.activity_m_d5_change;
    }

    /**
     * 获取标题
     */
    @NonNull
    public String getTitleText() {
        return "MD5修改";
    }

    /**
     * 是否显示标题栏
     */
    public boolean isToolbarEnabled() {
        return true;
    }

    private HashMap _$_findViewCache;

    /**
     * Clearing the cache forces fresh lookups, e.g. after the layout changes.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Views are cached by id. A null lookup is stored as null, so it is repeated on every call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
