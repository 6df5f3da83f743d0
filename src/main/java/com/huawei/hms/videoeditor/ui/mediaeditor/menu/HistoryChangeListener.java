/*
 * Receives undo and redo stack counts from the history manager and hands them to the UI thread,
 * where the default control view updates its undo and redo buttons.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.app.Activity;

import com.huawei.hms.videoeditor.sdk.history.HistoryManager;

class HistoryChangeListener implements HistoryManager.OnHistoryManagerListener {
    final DefaultPlayControlView view;
    
    public HistoryChangeListener(DefaultPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onHistoryStackChange(int undoCount, int redoCount) {
        // If the host context is not an Activity, runOnUiThread is unavailable and the change is
        // dropped.
        if (DefaultPlayControlView.getHostContext(this.view) instanceof Activity) {
            ((Activity)DefaultPlayControlView.getHostContext(this.view)).runOnUiThread(new StackChangeRunnable(this, undoCount, redoCount));
        }
    }
}
