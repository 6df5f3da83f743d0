package app.video;

/**
 * GIF生成能力接口。
 */
public interface GifGenerator {
    /**
     * Makes a palette and then the GIF. duration goes to ffmpeg -t, so it is a length measured from
     * startTime.
     */
    void createGif(String startTime,
            String duration,
            String inputVideoPath,
            String palPath,
            int width,
            GifCreator.GifCallback callback);

    /**
     * Renders the GIF to gifPath using a palette already written to palPath.
     */
    void createGifWithPalette(String startTime,
            String duration,
            int width,
            String inputVideoPath,
            String palPath,
            String gifPath,
            GifCreator.GifCallback callback);
}
