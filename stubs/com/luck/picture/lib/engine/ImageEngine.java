// Stand-in for PictureSelector v3 (not served): how the picker loads a thumbnail of an image or
// video file (the app's ImageEngineProvider implements it, e.g. with Glide).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadGridImage(Context context, String url, ImageView imageView);
}
