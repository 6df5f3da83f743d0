package app.view;

import app.network.MessageView;

/**
 * Callbacks for the audio extraction lifecycle, with progress, saved path and errors.
 */
public interface ExtractAudioView extends MessageView {
    void onExtractStart();

    void onExtractProgress(int progress);

    void onExtractCancelled();

    void onAudioSaved(String path);

    void onAudioFormatChanged(int format);

    void onAudioPathChanged(String path);

    void onExtractFinished();

    void onExtractError(String message);
}
