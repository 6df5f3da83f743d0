/*
 * Reacts to volume-helper changes in full-screen mode. It stores the level on the view, mutes at
 * zero and unmutes above zero, and updates the mute button. It then forwards the resulting mute
 * state to the fragment callback, which applies it to the editor only while playback is not
 * running.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.ui.common.utils.VolumeHelper;
import com.huawei.hms.videoeditor.ui.preview.MessageBuilder;

class FullScreenVolumeListener implements VolumeHelper.OnVolumeChangeListener {
    final FullScreenPlayControlView view;
    
    public FullScreenVolumeListener(FullScreenPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onVolumeChange(int volume) {
        MessageBuilder.logValue("volume = ", volume, "volume");
        FullScreenPlayControlView.setVolume(this.view, volume);
        // A negative level matches neither branch, so the mute state stays as it was.
        if (FullScreenPlayControlView.getVolume(this.view) == 0) {
            FullScreenPlayControlView.getVolumeHelper(this.view).setMute(FullScreenPlayControlView.getHostContext(this.view), true);
            // At zero the button mirrors what the helper reports after setMute. Above zero it is
            // simply deselected.
            FullScreenPlayControlView.getMuteButton(this.view).setSelected(
                    FullScreenPlayControlView.getVolumeHelper(this.view).isMute(FullScreenPlayControlView.getHostContext(
                            this.view)));
        } else if (FullScreenPlayControlView.getVolume(this.view) > 0) {
            FullScreenPlayControlView.getVolumeHelper(this.view).setMute(FullScreenPlayControlView.getHostContext(this.view), false);
            FullScreenPlayControlView.getMuteButton(this.view).setSelected(false);
        }
        if (FullScreenPlayControlView.getControlListener(this.view) != null) {
            FullScreenPlayControlView.OnFullScreenControlListener callback = FullScreenPlayControlView.getControlListener(this.view);
            // The mute state is read back from the helper, so the callback receives the actual
            // state rather than one derived from the volume.
            boolean isMute = FullScreenPlayControlView.getVolumeHelper(this.view).isMute(FullScreenPlayControlView.getHostContext(
                    this.view));
            ((FullScreenControlCallback)callback).setMute(isMute);
        }
    }
}
