package com.huawei.hms.videoeditor.ui.preview;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;

/**
 * DataSource factory; creates a new data source when none exists or the current one is invalid.
 */
class AudioDataSourceFactory extends DataSource.Factory {
    final AudioPagingViewModel viewModel;

    public AudioDataSourceFactory(AudioPagingViewModel audioPagingViewModel) {
        this.viewModel = audioPagingViewModel;
    }

    @NonNull
    @Override
    public DataSource create() {
        // Reuses the current source while it is still valid. An invalidated DataSource cannot
        // serve a new PagedList, so a fresh one is created and stored.
        if(AudioPagingViewModel.getDataSource(viewModel) == null || AudioPagingViewModel.getDataSource(viewModel).isInvalid()) {
            AudioPagingViewModel.setDataSource(viewModel,viewModel.new AudioDataSource());
        }
        return AudioPagingViewModel.getDataSource(viewModel);

    }
}
