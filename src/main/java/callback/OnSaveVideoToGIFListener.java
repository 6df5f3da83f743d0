package callback;

/**
 * Hears the range chosen for a GIF: its start and length (ms), the video, and the palette file to write.
 */
public interface OnSaveVideoToGIFListener {

    void saveVideoToGif(long startMs, long durationMs, String videoUrl, String palettePath);
}
