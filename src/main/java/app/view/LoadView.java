package app.view;

import app.network.MessageView;

/**
 * Callbacks for load start, progress, and failure with a message.
 */
public interface LoadView extends MessageView {
    void onLoadStarted();

    void onLoadProgress(int progress);

    void onLoadFailed(String message);
}
