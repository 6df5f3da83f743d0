package app.view;

import app.network.MessageView;

/**
 * Callbacks for progress start, progress updates and a successful result.
 */
public interface ProgressView extends MessageView {
    void onProgressStarted();

    void onProgress(int progress);

    void onSuccess(String result);
}
