/*
 * Observes a Boolean playback state; the constructor and onChanged both do nothing.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.lifecycle.Observer;

class PlaybackStateObserver implements Observer<Boolean> {
    public PlaybackStateObserver(VideoClipsPlayFragment fragment) {
    }

    @Override
    public void onChanged(Boolean value) {
    }
}
