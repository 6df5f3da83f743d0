/*
 * Links the full-screen control view to its VideoClipsPlayFragment and applies mute changes to the
 * shared editor.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.LiveData;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.common.EditorManager;

class FullScreenControlCallback implements FullScreenPlayControlView.OnFullScreenControlListener {
    /**
     * Other full-screen listeners read this field to reach the fragment.
     */
    final VideoClipsPlayFragment fragment;
    
    public FullScreenControlCallback(VideoClipsPlayFragment fragment) {
        this.fragment = fragment;
    }
    
    public void setMute(boolean isMute) {
        HuaweiVideoEditor editor = EditorManager.getInstance().getEditor();
        // Mute is applied only when the editor, the full-screen menu view model and its play-state
        // LiveData all exist.
        if (editor != null && VideoClipsPlayFragment.getFullScreenMenuViewModel(this.fragment) != null) {
            LiveData<Boolean> playStateLiveData = VideoClipsPlayFragment.obtainFullScreenMenuViewModel(
                    this.fragment).getPlayState();
            if (playStateLiveData == null) {
                return;
            }
            Boolean playState = playStateLiveData.getValue();
            // A null play state counts as not playing. While the state is true, the editor's
            // global mute is left unchanged.
            if (playState != null && playState) {
                return;
            }
            editor.setGlobalMuteState(isMute);
        }
    }
}
