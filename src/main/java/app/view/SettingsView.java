package app.view;

import app.network.MessageView;

/**
 * Callbacks for key-value setting changes, reset, save, volume and theme.
 */
public interface SettingsView extends MessageView {
    void onSettingChanged(String key, String value);

    void onSettingsReset();

    void onSettingsSaved();

    void onVolumeChanged(float volume);

    void onThemeChanged(int theme);
}
