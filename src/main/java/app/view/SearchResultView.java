package app.view;

import app.network.MessageView;

/**
 * Callbacks for the watermark removal's output path, its progress and its failure message.
 */
public interface SearchResultView extends MessageView {
    void onWatermarkRemoved(String outputPath);

    void onWatermarkProgress(int progress);

    void onWatermarkFailed(String message);
}
