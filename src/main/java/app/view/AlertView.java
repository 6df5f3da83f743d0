package app.view;

import app.network.MessageView;

/**
 * Callbacks for an alert message, an alert code and dismissal.
 */
public interface AlertView extends MessageView {
    void onAlertMessage(String message);

    void onAlertCode(int code);

    void onAlertDismissed();
}
