package app.presenter;

/**
 * Implemented by GifPresenter; its parameter names differ, so match the arguments by position.
 */
public interface GifCallback {
    void onGifStart(String startTime, String duration, String videoPath, String globalPalettePicPath, int gifWidth);

    void onGifCreate(String startTime, String duration, int width, String videoPath, String globalPalettePicPath, String outFilePath);
}
