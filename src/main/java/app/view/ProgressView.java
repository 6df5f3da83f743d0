package app.view;

import app.network.MessageView;

/**
 * Callbacks for a failed clip, progress updates and a successful result.
 */
public interface ProgressView extends MessageView {
    void onClipFailed();

    void onProgress(int progress);

    void onSuccess(String result);
}
