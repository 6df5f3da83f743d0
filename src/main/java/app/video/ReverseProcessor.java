package app.video;

/**
 * Plays a video backwards in one of three ways; the listener gets the progress and the made file.
 */
public interface ReverseProcessor {
    /** Reverses the picture, keeping the sound as it is (needMusic) or dropping it. */
    void reverseVideoWithMusic(String videoPath, boolean needMusic, VideoReverser.ReverseListener listener);

    /** Reverses the picture and the sound. */
    void reverseVideoAndAudio(String videoPath, VideoReverser.ReverseListener listener);

    /** Reverses the sound only. */
    void reverseVideoFromCommand(String videoPath, VideoReverser.ReverseListener listener);
}
