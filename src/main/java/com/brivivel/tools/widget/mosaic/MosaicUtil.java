package com.brivivel.tools.widget.mosaic;

import android.graphics.Bitmap;

/**
 * Makes the layers DrawMosaicView paints with: a pixelated copy and a blurred copy of a picture.
 */
public class MosaicUtil {

    public enum MosaicType {
        MOSAIC,
        BLUR,
        ERASER
    }

    /**
     * Pixelates the picture in square blocks of about 1/40 of its shorter side.
     */
    public static Bitmap getMosaic(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int block = Math.max(4, Math.min(w, h) / 40);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / block), Math.max(1, h / block), false);
        Bitmap out = Bitmap.createScaledBitmap(small, w, h, false);
        if (small != out && small != bitmap) small.recycle();
        return out;
    }

    /**
     * Blurs the picture by scaling it down to 1/8 and back up with filtering.
     */
    public static Bitmap getBlur(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 8), Math.max(1, h / 8), true);
        Bitmap out = Bitmap.createScaledBitmap(small, w, h, true);
        if (small != out && small != bitmap) small.recycle();
        return out;
    }
}
