/*
 * Tracks one text bubble download and reports each stage through the TextBubblesViewModel
 * LiveData. It changes the single DownloadStatusEvent it was built with and posts that same object
 * every time. A finished download only records its path. The material is reported ready only when
 * decompression succeeds or the file already exists; then the save path is set, the downloaded
 * LiveData fires and the repository entry is updated. Every failure clears the save path and posts
 * to the failed LiveData.
 */
package com.huawei.hms.videoeditor.ui.preview;

import com.huawei.hms.videoeditor.sdk.materials.network.MaterialsDownloadListener;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.sdk.util.SmartLog;
import com.huawei.hms.videoeditor.ui.common.bean.DownloadStatusEvent;

import java.io.File;
import java.io.IOException;

/**
 * Listener of the download status of a text bubble material.
 */
class TextBubbleDownloadListener implements MaterialsDownloadListener {
    final TextBubblesViewModel viewModel;
    /**
     * Shared by every callback, so observers of progress, downloaded and failed all receive this
     * one instance with its latest fields.
     */
    final DownloadStatusEvent material;
    final MaterialsCutContent content;

    public TextBubbleDownloadListener(TextBubblesViewModel viewModel, DownloadStatusEvent material,
        MaterialsCutContent content) {
        this.viewModel = viewModel;
        this.material = material;
        this.content = content;
    }

    @Override
    public void onDownloading(int progress) {
        SmartLog.i("TextBubblesViewModel", "onDownloading" + progress + "---" + content.getContentId());
        material.setProgress(progress);
        // postValue keeps only the latest pending value, so rapid progress updates may reach
        // observers as fewer events.
        TextBubblesViewModel.getProgressLiveData(viewModel).postValue(material);

    }

    @Override
    public void onDownloadExists(File file) {
        try {
            material.setSavePath(file.getCanonicalPath());
            TextBubblesViewModel.getDownloadedLiveData(viewModel).postValue(material);
            TextBubblesViewModel.getMaterialsRepository(viewModel).updateMaterialsCutContent(material.getContent());
            SmartLog.i("TextBubblesViewModel", "onDownloadExists");
        } catch (IOException e) {
            SmartLog.e("TextBubblesViewModel", e.getMessage());
            material.setSavePath("");
            TextBubblesViewModel.getFailedLiveData(viewModel).postValue(material);
        }
    }

    @Override
    public void onDownloadSuccess(File file) {
        try {
            // Stores the downloaded file in the download path, not the save path; readiness is
            // posted only from onDownloadExists or onDecompressionSuccess.
            material.setDownloadPath(file.getCanonicalPath());
            SmartLog.i("TextBubblesViewModel", "onDownloadSuccess");
        } catch (IOException e) {
            SmartLog.e("TextBubblesViewModel",  "onDownloadSuccess");
            material.setSavePath("");
            TextBubblesViewModel.getFailedLiveData(viewModel).postValue(material);
        }
    }

    @Override
    public void onDecompressionSuccess(String savePath) {
        SmartLog.i("TextBubblesViewModel", "onDecompressionSuccess" + savePath);
        material.setSavePath(savePath);
        TextBubblesViewModel.getDownloadedLiveData(viewModel).postValue(material);
        TextBubblesViewModel.getMaterialsRepository(viewModel).updateMaterialsCutContent(material.getContent());
    }

    @Override
    public void onDownloadFailed(Exception e) {
        SmartLog.i("TextBubblesViewModel", e.getMessage());
        material.setSavePath("");
        TextBubblesViewModel.getFailedLiveData(viewModel).postValue(material);
    }
}
