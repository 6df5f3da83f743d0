package listener;

/**
 * The speed player's make-video request: the time factor and the playback speed chosen.
 */
public interface OnSaveSpeedListener {

    void onSaveSpeed(float curSpeed, float expectSpeed);
}
