package listener;

/**
 * The flashback music choice: true keeps the music, false drops it.
 */
public interface OnFlashbackVideoMusicSelectListener {

    void onFlashbackVideoMusicSelect(boolean withMusic);
}
