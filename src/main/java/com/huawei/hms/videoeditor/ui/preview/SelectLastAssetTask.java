/*
 * Wraps the selection update in a Runnable so it can be passed wherever a Runnable is expected.
 */
package com.huawei.hms.videoeditor.ui.preview;

import com.huawei.hms.videoeditor.ui.common.EditorManager;

// Selects the last asset of the main lane.
class SelectLastAssetTask implements Runnable {
    public SelectLastAssetTask(AudioEditPresenter viewModel) {
        this.viewModel = viewModel;
    }
    final AudioEditPresenter viewModel;

    @Override
    public void run() {
        // size() - 1 is the last index; an empty main lane turns this into get(-1), which throws
        // IndexOutOfBoundsException.
        this.viewModel.setSelectedUuid(EditorManager.getInstance().getMainLane()
            .getAssets().get(EditorManager.getInstance().getMainLane()
            .getAssets().size() - 1).getUuid());
    }
}
