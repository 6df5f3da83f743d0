/*
 * Flips the full-screen play state on each tap, updates the play button, and tells the fragment to
 * play or pause.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.View;

import com.huawei.hms.videoeditor.ui.R;

class FullScreenPlayClickListener implements View.OnClickListener {
    final FullScreenPlayControlView view;
    
    public FullScreenPlayClickListener(FullScreenPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        // The description is chosen from the state before the toggle. A tap while playing sets the
        // play_pause text, and a tap while paused sets the play text.
        if (this.view.playing) {
            FullScreenPlayControlView.getPlayButton(this.view).setContentDescription(this.view.getResources().getString(R.string.play_pause));
        } else {
            FullScreenPlayControlView.getPlayButton(this.view).setContentDescription(this.view.getResources().getString(R.string.play));
        }
        // The view's shared playing flag is also read and cleared by the seek bar listener.
        this.view.playing = !this.view.playing;
        FullScreenPlayControlView.getPlayButton(this.view).setSelected(this.view.playing);
        if (FullScreenPlayControlView.getControlListener(this.view) != null) {
            FullScreenPlayControlView.OnFullScreenControlListener callback = FullScreenPlayControlView.getControlListener(this.view);
            boolean isPlaying = this.view.playing;
            VideoClipsPlayFragment.setFullScreenPlaying(((FullScreenControlCallback)callback).fragment, isPlaying);
        }
    }
}
