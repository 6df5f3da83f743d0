package app.view;

import app.network.MessageView;

import com.brivivel.tools.bean.IPTVInfo;

import java.util.List;

import nullness.NonNull;

import runtime.NullChecks;

/**
 * Channel list callbacks. An empty result has its own callback instead of an empty list.
 */
public interface ChannelListView extends MessageView {
    void onChannelsLoaded(@NonNull List<IPTVInfo> channels);

    void onChannelsEmpty();

    /**
     * Static helpers take the view as $this and forward to MessageView.MessageViewDefaults.
     */
    public static final class ChannelListViewHelper {
        public static void showMessageRes(@NonNull ChannelListView $this, int resId) {
            MessageView.MessageViewDefaults.ignoreCode($this, resId);
        }

        public static void showMessage(@NonNull ChannelListView $this, @NonNull String msg, int msgCode) {
            // A null message fails here before anything is forwarded.
            NullChecks.checkParameterNotNull(msg, "msg");
            MessageView.MessageViewDefaults.logError($this, msg, msgCode);
        }

        public static void showErrorMessage(@NonNull ChannelListView $this, @NonNull String msg, int msgCode) {
            NullChecks.checkParameterNotNull(msg, "msg");
            MessageView.MessageViewDefaults.logWarning($this, msg, msgCode);
        }
    }
}
