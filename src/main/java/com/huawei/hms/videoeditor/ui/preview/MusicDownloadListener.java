/*
 * Turns the download callbacks for one music material into LiveData posts on the music library
 * view model, all through one shared DownloadStatusEvent. Success, an existing file and
 * decompression each set a local path, post to the download-info channel and store the content
 * locally. Failure clears the local path and posts to the completed channel instead. Progress
 * posts the percentage it receives.
 */
package com.huawei.hms.videoeditor.ui.preview;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsDownloadListener;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.sdk.v1.AssetBeanAnalyer;
import com.huawei.hms.videoeditor.ui.common.bean.DownloadStatusEvent;

import java.io.File;
import java.io.IOException;

class MusicDownloadListener implements MaterialsDownloadListener {
    /**
     * This one event is changed and re-posted by every callback, so observers always see the same
     * instance.
     */
    final DownloadStatusEvent downloadInfo;

    final MusicLibraryViewModel viewModel;

    public MusicDownloadListener(MusicLibraryViewModel musicLibraryViewModel, DownloadStatusEvent downloadStatusEvent) {
        this.viewModel = musicLibraryViewModel;
        this.downloadInfo = downloadStatusEvent;
    }

    @Override
    public void onDownloading(int i) {
        this.downloadInfo.setProgress(i);
        MusicLibraryViewModel.getDownloadProgressOf(this.viewModel).postValue(this.downloadInfo);
    }

    @Override
    public void onDownloadSuccess(File file) {
        try {
            // If the canonical path can't be read, the error is only logged. The event is still
            // posted and stored, keeping whatever local path it held before.
            this.downloadInfo.setLocalPath(file.getCanonicalPath());
        } catch (IOException e) {
            SmartLog.e("MusicLibraryViewModel", MessageBuilder.builderOf("get file path failed.").append(e.getMessage()).toString());
        }
        MusicLibraryViewModel.getDownloadInfoOf(this.viewModel).postValue(this.downloadInfo);
        MusicLibraryViewModel.getLocalDataManagerOf(this.viewModel).updateMaterialsCutContent(this.downloadInfo.getContent());
    }

    @Override
    public void onDownloadFailed(Exception exc) {
        SmartLog.i("MusicLibraryViewModel", exc.getMessage());
        this.downloadInfo.setLocalPath("");
        // Failures go to the completed channel, not the download-info channel, and carry an empty
        // local path.
        MusicLibraryViewModel.getDownloadCompletedOf(this.viewModel).postValue(this.downloadInfo);
    }

    @Override
    public void onDownloadExists(File file) {
        try {
            this.downloadInfo.setLocalPath(file.getCanonicalPath());
        } catch (IOException e) {
            SmartLog.e("MusicLibraryViewModel", MessageBuilder.builderOf("get file path failed.").append(e.getMessage()).toString());
        }
        MusicLibraryViewModel.getDownloadInfoOf(this.viewModel).postValue(this.downloadInfo);
        MusicLibraryViewModel.getLocalDataManagerOf(this.viewModel).updateMaterialsCutContent(this.downloadInfo.getContent());
    }

    @Override
    public void onDecompressionSuccess(String str) {
        // The decompressed folder path is parsed, and the asset path it yields becomes the local
        // path, not the folder itself.
        AssetBeanAnalyer create = AssetBeanAnalyer.create(str);
        this.downloadInfo.setLocalPath(create.getAssetPath());
        MusicLibraryViewModel.getDownloadInfoOf(this.viewModel).postValue(this.downloadInfo);
        MusicLibraryViewModel.getLocalDataManagerOf(this.viewModel).updateMaterialsCutContent(this.downloadInfo.getContent());
        SmartLog.i("MusicLibraryViewModel", "onDecompressionSuccess" + str);
    }
}
