package com.easy.exoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The controls layer over the other player's surface (view_ijk_player_control). Nothing sets it up
 * from code: it is the layout's view only.
 */
public class VLCPlayerControlView extends FrameLayout {

    public VLCPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
