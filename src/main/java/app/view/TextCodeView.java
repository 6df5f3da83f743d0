package app.view;

import app.network.MessageView;

/**
 * Callbacks delivering a text result, a loaded URL and a code change.
 */
public interface TextCodeView extends MessageView {
    void onTextResult(String text);

    void onUrlLoaded(String url);

    void onCodeChanged(int code);
}
