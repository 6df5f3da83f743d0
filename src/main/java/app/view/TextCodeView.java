package app.view;

import app.network.MessageView;

/**
 * Callbacks delivering the cropped video's path, a failure message and the crop progress.
 */
public interface TextCodeView extends MessageView {
    void onCropSucceeded(String outputPath);

    void onCropFailed(String message);

    void onCropProgress(int percent);
}
