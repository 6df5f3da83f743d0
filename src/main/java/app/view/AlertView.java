package app.view;

import app.network.MessageView;

/**
 * Callbacks for the compressed video's path, the compression progress and its failure.
 */
public interface AlertView extends MessageView {
    void onCompressDone(String outputPath);

    void onCompressProgress(int progress);

    void onCompressError();
}
