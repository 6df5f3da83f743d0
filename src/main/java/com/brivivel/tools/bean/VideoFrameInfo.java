package com.brivivel.tools.bean;

import android.graphics.Bitmap;

/**
 * One thumbnail taken from a video; the bitmap may be null when no frame could be read.
 */
public class VideoFrameInfo {
    private final Bitmap bitmap;

    public VideoFrameInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
