package app.view;

import app.network.MessageView;

/**
 * Callbacks for download start, file name and progress.
 */
public interface DownloadView extends MessageView {
    void onDownloadStarted();

    void onDownloadNamed(String name);

    void onDownloadProgress(int progress);
}
