package app.util3;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine the PictureSelector pickers use: thumbnails of images and videos loaded with
 * Glide.
 */
public final class ImageEngineProvider {

    private static final ImageEngine ENGINE = (context, url, imageView) ->
            Glide.with(context).load(url).centerCrop().into(imageView);

    private ImageEngineProvider() {
    }

    public static ImageEngine getEngine() {
        return ENGINE;
    }
}
