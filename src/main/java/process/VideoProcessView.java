package process;

/**
 * Runs the flashback processing the player asked for: type 0, 1 or 2, with or without music.
 */
public interface VideoProcessView {

    void processVideo(int type, boolean has);
}
