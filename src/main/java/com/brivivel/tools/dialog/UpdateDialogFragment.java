/*
 * Shows an app-update prompt with the update log and the installed and offered version names. On
 * confirm it either installs an APK already in the cache or downloads one and then opens the
 * package installer. The update data arrives only through Companion.newInstance, and every later
 * step reads it. When that data is marked forced, or is absent, back-press and outside-touch
 * cancellation are refused. installApp and download build the same "YYF-v-" file name inside
 * getDownloadDir, so a file saved by one download is found by the next installApp call.
 */
package com.brivivel.tools.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easy.exoplayer.base.BaseDialog;
import com.brivivel.tools.MYApplication;
import com.brivivel.tools.R;
import com.brivivel.tools.bean.AppConfigResponseBean;
import com.brivivel.tools.databinding.DialogFragmnetUpdateBinding;
import com.brivivel.tools.ui.adapter.UpdateAdapter;

import utils.AppVersionUtils;
import app.util3.CommonUtils;
import app.util3.FileUtils;
import app.util3.ToastHelper;
import app.util3.ToastUtils;

import gc.ApiClient;
import download.DownloadCallback;
import download.DownloadRequest;

import java.io.File;

@StabilityInferred(parameters = 0)
public final class UpdateDialogFragment extends BaseDialog<DialogFragmnetUpdateBinding> {
    public static final int DEFAULT_SIZE = 8;
    @Nullable
    public LinearLayoutManager layoutManager;
    @NonNull
    public UpdateAdapter adapter = new UpdateAdapter();
    @NonNull
    public static final Companion companion = new Companion();
    /**
     * Filled from the application's HTTP client on each download call and stays null until the
     * first one.
     */
    @Nullable
    public ApiClient downloader;
    /**
     * Set by newInstance before the dialog is shown and read null-safely everywhere; a null bean
     * blocks cancellation and gives no download URL.
     */
    @Nullable
    public AppConfigResponseBean updateInfo;

    public static final class Companion {
        @NonNull
        public final UpdateDialogFragment newInstance(@NonNull AppConfigResponseBean data) {
            UpdateDialogFragment fragment = new UpdateDialogFragment();
            fragment.updateInfo = data;
            return fragment;
        }

        public Companion() {
        }
    }

    @Override // com.easy.exoplayer.base.BaseDialog
    public int getDialogWidth() {
        return -1;
    }

    @Override // com.easy.exoplayer.base.BaseDialog
    public boolean isCancelableOutside() {
        // True only when update data exists and is not forced: isForce() true gives false, and a
        // null bean also gives false, so an outside tap does not close the dialog.
        return !(this.updateInfo != null ? this.updateInfo.isForce() : true);
    }

    @Override // com.easy.exoplayer.base.BaseDialog
    public void onInitFastData() {
        // Wires the log list, fills it from the bean's update log (null when there is no bean),
        // builds the version text and attaches the two button handlers.
        this.layoutManager = new LinearLayoutManager(getContext());
        if (getBinding().updateLogList != null) {
            getBinding().updateLogList.setLayoutManager(this.layoutManager);
        }
        if (getBinding().updateLogList != null) {
            getBinding().updateLogList.setAdapter(this.adapter);
        }
        this.adapter.setNewData(this.updateInfo != null ? this.updateInfo.getUpdateLog() : null);
        if (getBinding().versionDateView != null) {
            TextView bindingDateView = getBinding().versionDateView;
            // The text joins two string resources with the installed version name and the new
            // version, then ends with '?'; a missing bean prints "null" for the new version.
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.h));
            AppVersionUtils appVersionUtils = AppVersionUtils.INSTANCE;
            sb.append(appVersionUtils.getVersionName());
            sb.append(getString(R.string.r0));
            sb.append(this.updateInfo != null ? this.updateInfo.getNewVersion() : null);
            sb.append('?');
            bindingDateView.setText(sb.toString());
        }

        getBinding().cancelView.setOnClickListener(view -> onDismissClick(this, view));

        getBinding().confirmView.setOnClickListener(view -> onUpdateClick(this, view));
    }

    @Override
    public boolean isCancelable() {
        // Same rule as isCancelableOutside, here for back-press cancellation.
        return !(this.updateInfo != null ? this.updateInfo.isForce() : true);
    }

    public final void download(@NonNull String url) {
        // Shows the progress bar before the request is built.
        getBinding().scheduleBar.setVisibility(View.VISIBLE);
        this.downloader = MYApplication.getInstance().getHttpClient();
        File downloadDir = getDownloadDir();
        // Must match the name installApp looks for, so a finished download is reused instead of
        // fetched again; without a bean the name ends in "null".
        String downloadFileName = "YYF-v-" + (this.updateInfo != null ? this.updateInfo.getNewVersion() : null);
        ApiClient client = this.downloader;
        if (client == null) {
            return;
        }
        // Each builder step is null-checked, and a null at any step ends the method without
        // starting a download.
        DownloadRequest request = client.newRequest();
        if (request != null) {
            // Asks the server to send the body without any content encoding.
            DownloadRequest headerRequest = request.addHeader("Accept-Encoding", "identity");
            if (headerRequest != null) {
                DownloadRequest urlRequest = headerRequest.url(url);
                if (urlRequest != null) {
                    DownloadRequest tagRequest = urlRequest.tag(url);
                    if (tagRequest != null) {
                        // The directory path gets a trailing separator because the file name is
                        // set separately.
                        DownloadRequest pathRequest = tagRequest.filePath((downloadDir != null ? downloadDir.getAbsolutePath() : null) + File.separator);
                        if (pathRequest != null) {
                            DownloadRequest nameRequest = pathRequest.fileName(downloadFileName);
                            if (nameRequest != null) {
                                nameRequest.start(new DownloadCallback() {
                                    @Override // download.DownloadCallback
                                    public void onFailure(String error_msg) {
                                        ToastUtils.showToast(R.string.d1);
                                    }

                                    @Override // download.DownloadCallback
                                    public void onSuccess(File downloadFile) {
                                        ToastUtils.showToast(R.string.f1);
                                        ProgressBar scheduleBar = getBinding().scheduleBar;
                                        if (scheduleBar != null) {
                                            scheduleBar.setProgress(100);
                                        }
                                        // Started from the application context, which works
                                        // because getIntentCompat sets FLAG_ACTIVITY_NEW_TASK.
                                        Context ctx = MYApplication.getInstance();
                                        ctx.startActivity(getIntentCompat(ctx, downloadFile));
                                    }

                                    @Override // download.DownloadCallback
                                    public void onStart(String url) {
                                        ToastUtils.showToast(R.string.h1);
                                    }

                                    @Override // download.DownloadCallback
                                    public void onProgress(long downloaded_size, long file_size) {
                                        // Multiplies before dividing so integer division keeps the
                                        // percentage, in long so large sizes do not overflow;
                                        // 3,145,728 of 12,582,912 bytes gives 25.
                                        int progress = (int) ((downloaded_size * 100) / file_size);
                                        ProgressBar scheduleBar = getBinding().scheduleBar;
                                        if (scheduleBar != null) {
                                            scheduleBar.setProgress(progress);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    public final File getDownloadDir() {
        Context context = MYApplication.getInstance();
        File downloadDir;
        // Uses the external cache when external storage reports "mounted", otherwise the internal
        // cache, each with an "update" subfolder created when it is absent.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            downloadDir = new File(context.getExternalCacheDir(), "update");
        } else {
            downloadDir = new File(context.getCacheDir(), "update");
        }
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        return downloadDir;
    }

    @NonNull
    public final Intent getIntentCompat(@Nullable Context ctx, @NonNull File file) {
        // Builds a view intent carrying the APK with the package-archive MIME type.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileProvider needs the authority package name plus ".fileprovider" to match a provider
        // declared for the app; the read-permission flag lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(CommonUtils.getAppContext(), CommonUtils.getAppContext().getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public final void installApp() {
        File downloadDir = getDownloadDir();
        String downloadFileName = "YYF-v-" + (this.updateInfo != null ? this.updateInfo.getNewVersion() : null);
        File file = new File(downloadDir, downloadFileName);
        // Reuses an earlier file only when it exists and FileUtils accepts it as an APK; otherwise
        // control falls through to a fresh download.
        boolean fileExists = FileUtils.fileExists(file);
        if (fileExists) {
            boolean validApk = FileUtils.isValidApk(getContext(), file.getAbsolutePath());
            if (validApk) {
                Context context = MYApplication.getInstance();
                Intent intentCompat = getIntentCompat(context, file);
                startActivity(intentCompat);
                return;
            }
        }
        String apkFileUrl = null;
        boolean noApkUrl = true;
        // A download starts only when a bean has a non-empty APK URL; otherwise a default toast is
        // shown instead.
        if (this.updateInfo != null && !TextUtils.isEmpty(this.updateInfo != null ? this.updateInfo.getApkFileUrl() : null)) {
            noApkUrl = false;
        }
        if (!noApkUrl) {
            AppConfigResponseBean updateInfo = this.updateInfo;

            if (updateInfo != null) {
                apkFileUrl = updateInfo.getApkFileUrl();
            }

            download(apkFileUrl != null ? apkFileUrl : "");
        } else {
            ToastHelper.showToastWithDefault(ToastHelper.INSTANCE, R.string.c1, 0, 2, null);
        }
    }

    public static final void onDismissClick(UpdateDialogFragment fragment, View view) {
        AppConfigResponseBean updateInfo = fragment.updateInfo;
        // Dismisses unless the bean says forced; with no bean the button still closes the dialog,
        // even though back-press and outside taps are blocked then.
        if (!(updateInfo != null && updateInfo.isForce())) {
            fragment.dismissAllowingStateLoss();
        }
    }

    public static final void onUpdateClick(UpdateDialogFragment fragment, View view) {
        // Confirm always goes through installApp, which picks between installing the cached file
        // and downloading.
        fragment.installApp();
    }

}
