/*
 * Callbacks for an extraction that saves audio and a muted video, each with its own progress, plus
 * finish, cancel and failure signals.
 */
package app.view;

import app.network.MessageView;

public interface ExtractAudioView extends MessageView {
    void onExtractFailed();

    void onMutedVideoProgress(int progress);

    void onExtractCancelled();

    void onAudioSaved(String path);

    void onAudioExtractProgress(int progress);

    void onMutedVideoSaved(String outputPath);

    void onExtractFinished();

    void onExtractError(String message);
}
