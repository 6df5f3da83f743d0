/*
 * Relays the download callbacks for one font material to the view model's LiveData channels. Every
 * callback changes the same DownloadStatusEvent and posts it with postValue, so the callbacks may
 * run off the main thread. Progress goes to the progress channel. When a file already exists or
 * decompression succeeds, the local path is set, success is posted and the content is written to
 * the local data manager. When a download fails or its path can't be read, the local path is
 * cleared and the event goes to the failed channel.
 */
package com.huawei.hms.videoeditor.ui.preview;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsDownloadListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.common.bean.DownloadStatusEvent;

import java.io.File;
import java.io.IOException;

class FontDownloadListener implements MaterialsDownloadListener {
    /**
     * Every callback changes and re-posts this one event object, so observers always receive the
     * same instance carrying the latest state.
     */
    final DownloadStatusEvent downloadInfo;
    final MaterialsCutContent content;
    final TextEditFontViewModel viewModel;

    public FontDownloadListener(TextEditFontViewModel textEditFontViewModel, DownloadStatusEvent downloadStatusEvent, MaterialsCutContent content) {
        this.viewModel = textEditFontViewModel;
        this.downloadInfo = downloadStatusEvent;
        this.content = content;
    }

    @Override
    public void onDownloading(int i) {
        SmartLog.i("TextEditFontViewModel", "onDownloading" + i + "---" + this.content.getContentId());
        this.downloadInfo.setProgress(i);
        TextEditFontViewModel.getDownloadProgressOf(this.viewModel).postValue(this.downloadInfo);
    }

    @Override
    public void onDownloadSuccess(File file) {
        try {
            // On success this sets only the download path and posts nothing. Only the branch where
            // the canonical path can't be read posts anything, and it posts to the failed channel.
            this.downloadInfo.setDownloadPath(file.getCanonicalPath());
            SmartLog.i("TextEditFontViewModel", "onDownloadSuccess");
        } catch (IOException e) {
            SmartLog.e("TextEditFontViewModel", "onDownloadSuccess");
            // The local path is cleared to an empty string before the event is posted as failed.
            this.downloadInfo.setLocalPath("");
            TextEditFontViewModel.getDownloadFailedOf(this.viewModel).postValue(this.downloadInfo);
        }
    }

    @Override
    public void onDownloadFailed(Exception exc) {
        SmartLog.i("TextEditFontViewModel", exc.getMessage());
        this.downloadInfo.setLocalPath("");
        TextEditFontViewModel.getDownloadFailedOf(this.viewModel).postValue(this.downloadInfo);
    }

    @Override
    public void onDownloadExists(File file) {
        try {
            this.downloadInfo.setLocalPath(file.getCanonicalPath());
            // Success is posted before the content is saved locally, so observers may run before
            // the store has been updated.
            TextEditFontViewModel.getDownloadSuccessOf(this.viewModel).postValue(this.downloadInfo);
            TextEditFontViewModel.getLocalDataManagerOf(this.viewModel).updateMaterialsCutContent(this.downloadInfo.getContent());
            SmartLog.i("TextEditFontViewModel", "onDownloadExists");
        } catch (IOException e) {
            SmartLog.e("TextEditFontViewModel", e.getMessage());
            this.downloadInfo.setLocalPath("");
            TextEditFontViewModel.getDownloadFailedOf(this.viewModel).postValue(this.downloadInfo);
        }
    }

    @Override
    public void onDecompressionSuccess(String str) {
        SmartLog.i("TextEditFontViewModel", "onDecompressionSuccess" + str);
        // The path string passed to the decompression callback is stored unchanged as the local
        // path.
        this.downloadInfo.setLocalPath(str);
        TextEditFontViewModel.getDownloadSuccessOf(this.viewModel).postValue(this.downloadInfo);
        TextEditFontViewModel.getLocalDataManagerOf(this.viewModel).updateMaterialsCutContent(this.downloadInfo.getContent());
    }
}
