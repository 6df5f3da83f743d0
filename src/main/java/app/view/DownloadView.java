package app.view;

import app.network.MessageView;

/**
 * Callbacks for a failed reverse, the reversed video's path and progress.
 */
public interface DownloadView extends MessageView {
    void onReverseFailed();

    void onReverseSucceeded(String outputPath);

    void onReverseProgress(int progress);
}
