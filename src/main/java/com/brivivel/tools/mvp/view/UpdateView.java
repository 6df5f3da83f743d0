/*
 * Callbacks for a config update: a message and code on failure, the config bean on success.
 */
package com.brivivel.tools.mvp.view;

import app.network.MessageView;

import com.brivivel.tools.bean.AppConfigResponseBean;

public interface UpdateView extends MessageView {
    void onUpdateFailed(String message, int code);

    void onUpdateSucceed(AppConfigResponseBean config);
}
