/*
 * Callbacks for a saved file and its path, progress, or a missing file.
 */
package app.view;

import app.network.MessageView;

import java.io.File;

public interface FileView extends MessageView {
    void onFileSaved(String path, File file);

    void onFileProgress(int progress);

    void onFileMissing();
}
