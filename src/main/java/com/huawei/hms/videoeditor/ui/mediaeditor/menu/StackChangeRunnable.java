package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

/**
 * Carries the undo and redo counts captured when the history stack changed, and applies both to
 * the control view's buttons when it runs on the UI thread.
 */
class StackChangeRunnable implements Runnable {
    final HistoryChangeListener owner;
    final int undoCount;
    final int redoCount;
    
    public StackChangeRunnable(HistoryChangeListener owner, int undo, int redo) {
        this.owner = owner;
        this.undoCount = undo;
        this.redoCount = redo;
    }
    
    @Override
    public void run() {
        DefaultPlayControlView.updateUndoState(this.owner.view, this.undoCount);
        DefaultPlayControlView.updateRedoState(this.owner.view, this.redoCount);
    }
}
