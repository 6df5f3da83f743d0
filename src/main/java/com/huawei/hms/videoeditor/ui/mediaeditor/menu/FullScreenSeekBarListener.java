/*
 * Keeps the editor, the fragment's time state and the time label in step with the full-screen seek
 * bar. Grabbing the thumb first pauses playback through the fragment. Each user-driven progress
 * change then seeks the editor and pushes the new time to the play and time view models. Releasing
 * the thumb does nothing, so playback stays paused after a drag.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.hms.videoeditor.ui.common.EditorManager;
import com.huawei.hms.videoeditor.ui.common.utils.TimeUtils;

class FullScreenSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FullScreenPlayControlView view;
    
    public FullScreenSeekBarListener(FullScreenPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is ignored, so only drags cause a
        // seek.
        if (fromUser && FullScreenPlayControlView.getControlListener(this.view) != null) {
            FullScreenControlCallback callback = (FullScreenControlCallback) FullScreenPlayControlView.getControlListener(
                    this.view);
            // Progress is used as a timeline time with no scaling. For example, progress 5000
            // seeks the editor to 5000 and shows that value formatted in the label.
            VideoClipsPlayFragment.setCurrentTime(callback.fragment, (long) progress);
            // There is no null check on the editor, so a drag needs a live editor.
            EditorManager.getInstance().getEditor().seekTimeLine((long) progress);
            VideoClipsPlayFragment.getPlayViewModel(callback.fragment).setSeekTime(Long.valueOf(progress));
            VideoClipsPlayFragment.getTimeViewModel(callback.fragment).updateTime((long) progress);
            TextView timeView = FullScreenPlayControlView.getTimeView(this.view);
            FullScreenPlayControlView.getHostContext(this.view);
            timeView.setText(TimeUtils.formatTime((long) progress));
        }
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Only an active playback is changed; dragging while paused leaves the button and the
        // fragment alone.
        if (this.view.playing) {
            this.view.playing = false;
            FullScreenPlayControlView.getPlayButton(this.view).setSelected(false);
            if (FullScreenPlayControlView.getControlListener(this.view) != null) {
                FullScreenControlCallback callback = (FullScreenControlCallback) FullScreenPlayControlView.getControlListener(
                        this.view);
                boolean isPlaying = this.view.playing;
                VideoClipsPlayFragment.setFullScreenPlaying(callback.fragment, isPlaying);
            }
        }
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
