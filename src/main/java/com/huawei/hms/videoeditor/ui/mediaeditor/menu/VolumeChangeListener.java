/*
 * Handles volume-helper changes for the default control view. It stores the level, mutes at zero
 * and unmutes above zero, and passes the resulting mute state to PlayControlCallback. That
 * callback applies it to the editor only while playback is not running. No mute button is updated
 * here.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import com.huawei.hms.videoeditor.ui.common.utils.VolumeHelper;
import com.huawei.hms.videoeditor.ui.preview.MessageBuilder;

class VolumeChangeListener implements VolumeHelper.OnVolumeChangeListener {
    final DefaultPlayControlView view;
    
    public VolumeChangeListener(DefaultPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onVolumeChange(int volume) {
        MessageBuilder.logValue("volume = ", volume, "volume");
        DefaultPlayControlView.setVolume(this.view, volume);
        // A negative level matches neither branch, so the mute state stays as it was.
        if (DefaultPlayControlView.getVolume(this.view) == 0) {
            DefaultPlayControlView.getVolumeHelper(this.view).setMute(DefaultPlayControlView.getHostContext(this.view), true);
        } else if (DefaultPlayControlView.getVolume(this.view) > 0) {
            DefaultPlayControlView.getVolumeHelper(this.view).setMute(DefaultPlayControlView.getHostContext(this.view), false);
        }
        if (DefaultPlayControlView.getPlayControlListener(this.view) != null) {
            DefaultPlayControlView.OnPlayControlListener callback = DefaultPlayControlView.getPlayControlListener(this.view);
            // The mute state is read back from the helper rather than derived from the volume
            // value.
            boolean isMute = DefaultPlayControlView.getVolumeHelper(this.view).isMute(DefaultPlayControlView.getHostContext(this.view));
            ((PlayControlCallback)callback).setMute(isMute);
        }
    }
}
