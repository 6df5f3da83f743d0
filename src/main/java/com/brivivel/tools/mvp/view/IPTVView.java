/*
 * Callbacks for an IPTV channel request: the view receives the fetched channels or a failure. The
 * nested helper sends the inherited MessageView message calls to MessageViewDefaults, each through
 * a different default.
 */
package com.brivivel.tools.mvp.view;

import app.network.MessageView;

import com.brivivel.tools.bean.IPTVInfo;

import java.util.List;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public interface IPTVView extends MessageView {
    void onGetIPTVSucceed(@NonNull List<IPTVInfo> channels);

    void onGetIPTVFailed();

    /**
     * Static helpers take the view first and forward to MessageView.MessageViewDefaults.
     */
    public static final class ChannelListViewHelper {
        public static void showMessageRes(@NonNull IPTVView view, int resId) {
            MessageView.MessageViewDefaults.ignoreCode(view, resId);
        }

        public static void showMessage(@NonNull IPTVView view, @NonNull String msg, int msgCode) {
            // A null msg is rejected here, before anything is forwarded; showErrorMessage makes
            // the same check.
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logError(view, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull IPTVView view, @NonNull String msg, int msgCode) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            MessageView.MessageViewDefaults.logWarning(view, msg, msgCode);
        }
    }
}
