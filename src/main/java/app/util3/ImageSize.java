package app.util3;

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
}
