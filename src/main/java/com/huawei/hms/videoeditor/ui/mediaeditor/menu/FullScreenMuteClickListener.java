/*
 * Toggles the system mute through the view's volume helper. It then reads the mute state back to
 * select the mute button and passes that state to the fragment callback.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.view.View;

class FullScreenMuteClickListener implements View.OnClickListener {
    final FullScreenPlayControlView view;
    
    public FullScreenMuteClickListener(FullScreenPlayControlView view) {
        this.view = view;
    }
    
    @Override
    public void onClick(View v) {
        FullScreenPlayControlView.getVolumeHelper(this.view).setMute(FullScreenPlayControlView.getHostContext(this.view), !FullScreenPlayControlView.getVolumeHelper(this.view).isMute(FullScreenPlayControlView.getHostContext(this.view)));
        // The state is re-read after setMute, so the button and the callback reflect what the
        // helper reports rather than the requested value.
        boolean isMute = FullScreenPlayControlView.getVolumeHelper(this.view).isMute(FullScreenPlayControlView.getHostContext(this.view));
        FullScreenPlayControlView.getMuteButton(this.view).setSelected(isMute);
        if (FullScreenPlayControlView.getControlListener(this.view) != null) {
            ((FullScreenControlCallback)FullScreenPlayControlView.getControlListener(this.view)).setMute(isMute);
        }
    }
}
