package com.brivivel.tools.widget.exo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;

import com.brivivel.tools.R;

/**
 * CommandExoPlayView that renders into a TextureView, so the video surface can be rotated as a
 * view (getSurfaceView().setRotation).
 */
@UnstableApi
public class RotateExoPlayView extends CommandExoPlayView {

    public RotateExoPlayView(@NonNull Context context) {
        super(context);
    }

    public RotateExoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rotate_exo_play_view;
    }
}
