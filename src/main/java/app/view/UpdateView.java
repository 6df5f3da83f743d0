package app.view;

import app.network.MessageView;

import com.brivivel.tools.bean.AppConfigResponseBean;

/**
 * Callbacks reporting an update message with a code, and loaded app configuration.
 */
public interface UpdateView extends MessageView {
    void onUpdateFound(String message, int code);

    void onConfigLoaded(AppConfigResponseBean config);
}
