/*
 * Responds to preview surface changes for the fragment's editor. The first change that finds a
 * timeline initialises the player. Later changes re-seek to the timeline's current time, but only
 * while paused. Surface creation and destruction are ignored.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.SurfaceHolder;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

class SurfaceCallback implements HuaweiVideoEditor.OnSurfaceCallback {
    final HuaweiVideoEditor editor;
    
    final VideoClipsPlayFragment fragment;
    
    public SurfaceCallback(VideoClipsPlayFragment fragment,
                           HuaweiVideoEditor editor1) {
        this.fragment = fragment;
        this.editor = editor1;
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        HVETimeLine timeline = this.editor.getTimeLine();
        // Without a timeline nothing happens, and initialisation waits for a later surface change.
        if (timeline == null) {
            return;
        }
        // Already set up: re-seek to the current time while paused; otherwise set up the player
        if (VideoClipsPlayFragment.isPlayerInitialized(this.fragment)) {
            // While playing, no seek is issued. SeekFinishedCallback only logs when the seek
            // completes.
            if (!VideoClipsPlayFragment.isPlaying(this.fragment)) {
                this.editor.seekTimeLine(timeline.getCurrentTime(),
                        new SeekFinishedCallback(this));
            }
        } else {
            VideoClipsPlayFragment.initPlayer(this.fragment);
        }
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
