/*
 * Forwards the editor's seek-finished notification to the presenter's onSeekDone and does nothing
 * else.
 */
package com.huawei.hms.videoeditor.ui.preview;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

class SeekFinishedCallback implements HuaweiVideoEditor.SeekCallback {
    public SeekFinishedCallback(AudioEditPresenter viewModel) {
        this.viewModel = viewModel;
    }
    final AudioEditPresenter viewModel;
    @Override
    public void onSeekFinished() {
        viewModel.onSeekDone();
    }
}
