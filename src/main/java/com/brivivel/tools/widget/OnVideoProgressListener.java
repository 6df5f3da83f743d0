package com.brivivel.tools.widget;

/**
 * Touches on a video frame strip and the play position (ms) it was scrolled to.
 */
public interface OnVideoProgressListener {

    void onTouchDown();

    void onTouchUp();

    void onVideoProgress(int progress);
}
