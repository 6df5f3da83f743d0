/*
 * Holds the fragment for the default control view's preview listener and defines no behaviour of
 * its own.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

class PreviewControlCallback implements DefaultPlayControlView.OnPreviewListener {
    final VideoClipsPlayFragment fragment;
    
    public PreviewControlCallback(VideoClipsPlayFragment fragment) {
        this.fragment = fragment;
    }
}
