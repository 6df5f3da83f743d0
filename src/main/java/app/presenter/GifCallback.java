package app.presenter;

/**
 * Implemented by GifPresenter, which passes the arguments on to GifGenerator in the same order.
 */
public interface GifCallback {
    void onGifStart(String startTime, String duration, String videoPath, String globalPalettePicPath, int gifWidth);

    void onGifCreate(String startTime, String duration, int width, String videoPath, String globalPalettePicPath, String outFilePath);
}
