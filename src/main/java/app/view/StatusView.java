package app.view;

import app.network.MessageView;

/**
 * Callbacks for a status message, a status code and clearing.
 */
public interface StatusView extends MessageView {
    void onStatusMessage(String message);

    void onStatusCode(int code);

    void onStatusCleared();
}
