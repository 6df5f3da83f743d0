package app.video;

/**
 * Takes the sound out of a video, or a video out of its sound.
 */
public interface AudioExtractor {
    /** Extracts the audio track of the video as mp3. */
    void start(String inputFilePath, AudioExtractorImpl.AudioExtractListener listener);

    /** Stops the running extraction. */
    void cancel(String inputFilePath, AudioExtractorImpl.AudioExtractListener listener);

    /** Writes the video without its audio track. */
    void finish(String inputFilePath, AudioExtractorImpl.AudioExtractListener listener);
}
