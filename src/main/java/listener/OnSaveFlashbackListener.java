package listener;

/**
 * The compress player's make-video request, with the chosen quality (0 low, 1 standard, 2 high).
 */
public interface OnSaveFlashbackListener {

    void onQualitySelected(int quality);
}
