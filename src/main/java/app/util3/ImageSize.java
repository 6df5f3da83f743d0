package app.util3;

import android.content.Context;

/**
 * Frame sizes for the videos the tools make from pictures.
 */
public final class ImageSize {

    private ImageSize() {
    }

    /**
     * The frame of a video made from pictures, {width, height}: 720x1280 portrait.
     */
    public static int[] getSize() {
        return new int[]{720, 1280};
    }

    /**
     * The id of the app's drawable with this name, 0 if there is none.
     */
    public static int resolveIconId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
