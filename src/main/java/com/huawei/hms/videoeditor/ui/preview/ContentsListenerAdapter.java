/*
 * Relays material loading callbacks into an EffectViewModel, posting the loaded content list and
 * the progress value to the view model's LiveData through its static accessors.
 */
package com.huawei.hms.videoeditor.ui.preview;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.List;

class ContentsListenerAdapter implements ContentsCallback {
    final EffectViewModel viewModel;

    public ContentsListenerAdapter(EffectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onContentsLoaded(List<MaterialsCutContent> contents) {
        // postValue lets these callbacks arrive on any thread.
        EffectViewModel.contentsOf(viewModel).postValue(contents);
    }

    @Override
    public void onProgressChanged(int progress) {
        EffectViewModel.progressOf(viewModel).postValue(progress);
    }
}
