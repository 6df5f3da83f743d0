package app.view;

import app.network.MessageView;

/**
 * Callbacks for a failed scrawl export, its progress, and the saved video's path.
 */
public interface LoadView extends MessageView {
    void onScrawlFailed();

    void onLoadProgress(int progress);

    void onScrawlSaved(String outputPath);
}
