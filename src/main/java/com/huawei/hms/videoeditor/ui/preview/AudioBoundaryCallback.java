/*
 * Reports to the view model's loading LiveData whether the paged audio list received data: false
 * when the first load comes back empty, true once its front item is loaded, and nothing when the
 * end of the list is reached.
 */
package com.huawei.hms.videoeditor.ui.preview;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;

import com.huawei.hms.videoeditor.ui.common.bean.AudioData;

/**
 * PagedList boundary callback that posts whether the audio list has loaded any items.
 */
class AudioBoundaryCallback extends PagedList.BoundaryCallback<AudioData> {
    /**
     * Held only so the static accessor can reach the view model's loading LiveData.
     */
    final AudioPagingViewModel viewModel;

    public AudioBoundaryCallback(AudioPagingViewModel audioPagingViewModel) {
        this.viewModel = audioPagingViewModel;
    }

    @Override
    public void onZeroItemsLoaded() {
        AudioPagingViewModel.getLoadingLiveData(viewModel).postValue(false);
    }

    @Override
    public void onItemAtFrontLoaded(@NonNull AudioData itemAtFront) {
        AudioPagingViewModel.getLoadingLiveData(viewModel).postValue(true);
    }

    @Override
    public void onItemAtEndLoaded(@NonNull AudioData itemAtEnd) {
    }
}
