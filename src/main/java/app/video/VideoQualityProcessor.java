package app.video;

/**
 * Compresses a video at one of three levels: 0 low, 1 standard, 2 high.
 */
public interface VideoQualityProcessor {
    void process(int level, String filePath, VideoQualityProcessorImpl.VideoQualityListener listener);
}
