/*
 * Carries actions from the default control view into VideoClipsPlayFragment and the editor. These
 * are undo and redo through the history manager, with tip callbacks, plus timeline play and pause,
 * global mute, and the switch to full-screen layout.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.LiveData;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.hianalytics.DottingUtils;
import com.huawei.hms.videoeditor.sdk.history.HistoryManager;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.EditorManager;

class PlayControlCallback implements DefaultPlayControlView.OnPlayControlListener {
    final VideoClipsPlayFragment fragment;
    
    public PlayControlCallback(VideoClipsPlayFragment fragment) {
        this.fragment = fragment;
    }
    
    public void applyUndoRedo(boolean isUndo) {
        // The editor is not null-checked here, so undo and redo need a live editor. The outcome is
        // reported asynchronously to UndoCallback or RedoCallback.
        HistoryManager historyManager = EditorManager.getInstance().getEditor().getHistoryManager();
        if (isUndo) {
            historyManager.undo(new UndoCallback(this));
        } else {
            historyManager.redo(new RedoCallback(this));
        }
    }
    
    public void setPlaying(boolean playing) {
        if (EditorManager.getInstance().getEditor() == null) {
            return;
        }
        // The fragment's play state is stored first and then read back through isPlaying, so the
        // branch follows what the fragment reports.
        VideoClipsPlayFragment.setPlayState(this.fragment, playing);
        if (VideoClipsPlayFragment.isPlaying(this.fragment)) {
            // Start over from the beginning when playback is almost at the end
            long duration1 = VideoClipsPlayFragment.getDuration(this.fragment) - VideoClipsPlayFragment.getCurrentTime(this.fragment);
            if (duration1 < 40L) {
                VideoClipsPlayFragment.setCurrentTime(this.fragment, 0L);
            }
            // Plays from the fragment's current time to its duration.
            EditorManager.getInstance()
                    .getEditor()
                    .playTimeLine(VideoClipsPlayFragment.getCurrentTime(this.fragment),
                            VideoClipsPlayFragment.getDuration(this.fragment));
        } else {
            EditorManager.getInstance().getEditor().pauseTimeLine();
        }
    }
    
    public void setMute(boolean isMute) {
        HuaweiVideoEditor editor = EditorManager.getInstance().getEditor();
        // Mute is applied only when the editor, the menu view model and its play-state LiveData
        // all exist.
        if (editor != null && VideoClipsPlayFragment.getMenuViewModel(this.fragment) != null) {
            LiveData<Boolean> playStateLiveData = VideoClipsPlayFragment.obtainMenuViewModel(
                    this.fragment).getPlayState();
            if (playStateLiveData == null) {
                return;
            }
            Boolean playState = playStateLiveData.getValue();
            // A null play state counts as not playing. While the state is true, the mute request
            // is ignored.
            if (playState != null && playState) {
                return;
            }
            editor.setGlobalMuteState(isMute);
        }
    }
    
    public void onFullScreen() {
        // Records an analytics event, then switches the fragment's colour and layout to full
        // screen, raises the full-screen flag in the play view model, and shows the full-screen
        // controls.
        DottingUtils.postEvent11005(" Preview area", "Full screen", null, null);
        VideoClipsPlayFragment.setFullScreenColor(this.fragment, R.color.home_color_FF181818);
        VideoClipsPlayFragment.enterFullScreenLayout(this.fragment,
                VideoClipsPlayFragment.getFullScreenLayoutParams(this.fragment));
        VideoClipsPlayFragment.getPlayViewModel(this.fragment).setFullScreen(true);
        VideoClipsPlayFragment.getFullScreenControlView(this.fragment).show();
    }
}
