package app.view;

import app.network.MessageView;

/**
 * Callbacks for the GIF (with its palette): created, failed, palette failed, and both progresses.
 */
public interface SettingsView extends MessageView {
    void onGifCreated(String gifPath, String palettePath);

    void onGifCreateFailed();

    void onPaletteFailed();

    void onGifProgress(float progress);

    void onPaletteProgress(int progress);
}
