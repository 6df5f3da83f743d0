/*
 * Music player controls that never hide themselves. A show timeout of 0 turns off auto-hiding, and
 * every constructor chains to the three-argument one, where it is set.
 */
package com.brivivel.tools.widget.exo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerControlView;

/**
 * Music controls (play/pause, position, time bar, duration) that stay on screen.
 */
@UnstableApi
public class CustomExoMusicPlayView extends PlayerControlView {

    public CustomExoMusicPlayView(Context context) {
        this(context, null);
    }

    public CustomExoMusicPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomExoMusicPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowTimeoutMs(0);
    }
}
