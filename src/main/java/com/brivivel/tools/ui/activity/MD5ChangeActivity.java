/*
 * Plays a video from the "path" extra, shows its MD5, and on a click copies it into the gallery
 * folder, runs the Python module ctmd5 on the copy, and reports the copy's new MD5. Hashing and
 * copying run on plain background threads. Results return to the main thread either through a view
 * post or through a message to ResultHandler, which repoints filePath, records the copy in the
 * database, scans it and shows the new hash. Because filePath then names the copy, a later click
 * starts from the copy. An interstitial ad is requested once in initData, and its callback does
 * nothing.
 */
package com.brivivel.tools.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivivel.tools.MYApplication;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseActivity;
import com.brivivel.tools.bean.MakeVideoInfo;
import com.brivivel.tools.databinding.ActivityMD5ChangeBinding;
import com.chaquo.python.PyObject;
import com.chaquo.python.Python;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

import ad.gdt.AdCallbackHolder;
import ad.gdt.AdManagerHolder;
import app.util3.AppConstants;
import app.util3.ClickUtils;
import app.util3.MediaUtils;
import app.util3.TimeFormatter;
import app.util3.ToastHelper;
import dao.MakeVideoDao;
import kotlin.Unit;

/**
 * MD5修改页面
 */
public final class MD5ChangeActivity extends BaseActivity<ActivityMD5ChangeBinding> {
    /**
     * 修改MD5结果处理器
     */
    @NonNull
    private final ResultHandler resultHandler = new ResultHandler();

    /**
     * 自定义Handler类，处理修改MD5结果回调
     */
    public final class ResultHandler extends Handler {
        public ResultHandler() {
            // Passing the main looper lets the worker thread send messages without needing a
            // looper of its own.
            super(Looper.getMainLooper());
        }

        /**
         * Messages from the worker are handled on the main thread, where views can be updated.
         */
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only messages whose what is 10000, as set in onChangeClick, are acted on; any other
            // message is ignored.
            if (msg.what == 10000) {
                File file = (File) msg.obj;
                // A null obj means the copy failed, so only the A4 toast is shown and the path,
                // record and hash text stay unchanged.
                if (file == null) {
                    ToastHelper.INSTANCE.showToastMessage(getString(R.string.A4), Toast.LENGTH_SHORT);
                    return;
                }
                // From here on filePath names the copy, so the next click starts from it.
                setFilePath(file.getAbsolutePath());
                // 保存记录到数据库
                saveModifiedVideo(getFilePath());
                // 刷新相册
                MediaUtils.scanMediaFile(MD5ChangeActivity.this, file);
                ToastHelper.INSTANCE.showToastMessage(getString(R.string.G4), Toast.LENGTH_SHORT);
                // 刷新显示修改后的MD5
                mBinding.newMd5Text.setText(msg.getData().getString("md5"));
            }
        }
    }

    @Nullable
    private String filePath;

    /**
     * Python运行时
     */
    @NonNull
    private Python pythonRuntime;

    public MD5ChangeActivity() {
        // Chaquopy's getInstance needs the Python runtime to be started already when this activity
        // object is constructed.
        pythonRuntime = Python.getInstance();
    }

    /**
     * 保存修改后的视频到数据库
     */
    private void saveModifiedVideo(String videoUrl) {
        try {
            MakeVideoInfo makeVideoInfo = new MakeVideoInfo();
            makeVideoInfo.setFrom(getString(R.string.grid_md5_title));
            makeVideoInfo.setTime(System.currentTimeMillis());
            makeVideoInfo.setVideoUrl(videoUrl);
            makeVideoInfo.setTitle(new File(videoUrl).getName());
            MakeVideoDao makeVideoDao = MYApplication.getInstance().getDatabase().getMakeVideoDao();
            MakeVideoInfo[] all = makeVideoDao.getAll();
            // The id is the current record count: 5 existing records give id 5, and a null result
            // from getAll counts as none.
            makeVideoInfo.setId(all != null ? (long) all.length : 0L);
            makeVideoDao.insert(makeVideoInfo);
        } catch (Exception ignored) {
        }
    }

    /** The file's MD5 in hex; empty when the file can't be read. */
    private static String computeMd5(File file) {
        try {
            // Guava streams the whole file through MD5 and renders the hash as lowercase hex.
            return Files.asByteSource(file).hash(Hashing.md5()).toString();
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    @NonNull
    public ActivityMD5ChangeBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityMD5ChangeBinding.inflate(inflater);
    }

    @Override
    public void onExtrasReady() {
        Intent intent = getIntent();
        // A missing intent or extra leaves filePath null, which initData treats as having no file.
        this.filePath = intent != null ? intent.getStringExtra("path") : null;
    }

    @Override
    public void initData() {
        // With no path the activity finishes here, before the ad at the end of this method.
        if (this.filePath == null) {
            ToastHelper.INSTANCE.showToastMessage(getString(R.string.grid_md5_no_file), Toast.LENGTH_SHORT);
            finish();
            return;
        }
        mBinding.videoView.setUrl(this.filePath);
        mBinding.videoView.start();

        final File original = new File(this.filePath);
        // The hash is computed off the main thread and posted back to the text view, so a large
        // file does not block the UI.
        new Thread(() -> {
            String md5 = computeMd5(original);
            mBinding.oldMd5Text.post(() -> mBinding.oldMd5Text.setText(md5));
        }).start();

        mBinding.changeMd5Text.setOnClickListener(this::onChangeClick);
        // 触发一次插屏广告
        AdManagerHolder.INSTANCE.getEngine("gdt").loadInterstitial(this, MD5ChangeActivity::onAdDismissed);
    }

    private void onChangeClick(View v) {
        // Clicks that ClickUtils judges too quick are dropped, so rapid taps do not start parallel
        // copies.
        if (ClickUtils.isFastClick()) {
            return;
        }
        final File fOrig = new File(getFilePath());
        new Thread(() -> {
            String oldMd5 = computeMd5(fOrig);
            // The old hash is recomputed here because after an earlier change the source is the
            // previous copy.
            mBinding.oldMd5Text.post(() -> mBinding.oldMd5Text.setText(oldMd5));
            // Example: a source named a.mp4 gives ChangeDM5-<formatted time>.mp4 in the gallery
            // folder; a source without an extension gives a name ending in a dot.
            File newDestFe = new File(AppConstants.galleryVideoPath, "ChangeDM5-"
                    + TimeFormatter.format(System.currentTimeMillis()) + "." + Files.getFileExtension(fOrig.getName()));
            Message fMsg = Message.obtain();
            fMsg.what = 10000;
            // Only the copy's path is passed to the Python module; the source file itself is
            // never given to it. A copy that fails sends no file.
            try {
                Files.copy(fOrig, newDestFe);
                PyObject pyObj = getPythonRuntime().getModule("ctmd5");
                // Only IOException is caught, so an exception from the Python call ends this
                // thread without sending any message.
                pyObj.callAttr("change_the_md5", newDestFe.getAbsolutePath(), true);
                fMsg.obj = newDestFe;
                // The new MD5 is taken from the copy after the Python call and carried in the
                // message's data bundle under "md5".
                fMsg.getData().putString("md5", computeMd5(newDestFe));
            } catch (IOException e) {
                fMsg.obj = null;
            }
            getResultHandler().sendMessage(fMsg);
        }).start();
    }

    private static Unit onAdDismissed(AdCallbackHolder.AdCallbacks callbacks) {
        // The ad callback ignores its callbacks object and returns null in place of Kotlin's Unit.
        return null;
    }

    @Override
    public void finish() {
        // The player is released before finishing; this also runs on the early exit in initData,
        // before any URL was set.
        mBinding.videoView.release();
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        mBinding.videoView.pause();
    }

    /**
     * 获取修改MD5结果处理器
     */
    @NonNull
    public ResultHandler getResultHandler() {
        return this.resultHandler;
    }

    /**
     * 访问修改后文件路径
     */
    @Nullable
    public String getFilePath() {
        return this.filePath;
    }

    /**
     * 获取Python运行时
     */
    @NonNull
    public Python getPythonRuntime() {
        return this.pythonRuntime;
    }

    /**
     * 修改文件路径
     */
    public void setFilePath(@Nullable String path) {
        this.filePath = path;
    }

    /**
     * 设置Python运行时
     */
    public void setPythonRuntime(@NonNull Python python) {
        this.pythonRuntime = python;
    }

    /**
     * 获取标题
     */
    @Override
    public String getTitleText() {
        return getString(R.string.grid_md5_title);
    }
}
