package app.view;

import app.network.MessageView;

/**
 * Callbacks for a speed change's output path, its progress and its failure.
 */
public interface StatusView extends MessageView {
    void onSpeedSucceeded(String outputPath);

    void onSpeedProgress(int progress);

    void onSpeedFailed();
}
