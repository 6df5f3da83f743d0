/*
 * Callbacks through which video requests report back: nine hand over a VideoBaseResponseBean, one
 * a separately typed response bean, and ten a message with an int code. No method has a default,
 * so an implementer must define all twenty.
 */
package app.view;

import app.network.MessageView;

import com.brivivel.tools.bean.DouYinVideoResponseBean;
import com.brivivel.tools.bean.VideoBaseResponseBean;

public interface VideoView extends MessageView {
    void onVideoDetailLoaded(VideoBaseResponseBean response);

    void onVideoListLoaded(VideoBaseResponseBean response);

    void onDouYinVideoLoaded(DouYinVideoResponseBean response);

    /**
     * Callbacks of this shape carry only a message string and a code, with no response bean.
     */
    void onVideoPositionUpdated(String message, int code);

    void onVideoBufferUpdated(String message, int code);

    void onVideoPlaylistLoaded(VideoBaseResponseBean response);

    void onVideoHistoryLoaded(VideoBaseResponseBean response);

    void onVideoTitleUpdated(String message, int code);

    void onVideoLikeUpdated(String message, int code);

    void onVideoSubtitleUpdated(String message, int code);

    void onVideoSpeedUpdated(String message, int code);

    void onVideoStatsLoaded(VideoBaseResponseBean response);

    void onVideoSourceUpdated(String message, int code);

    void onVideoVolumeUpdated(String message, int code);

    void onVideoCoverUpdated(String message, int code);

    void onVideoQualityUpdated(String message, int code);

    void onVideoRecommendLoaded(VideoBaseResponseBean response);

    void onVideoFavoriteChanged(VideoBaseResponseBean response);

    void onVideoShareLoaded(VideoBaseResponseBean response);

    void onVideoCommentsLoaded(VideoBaseResponseBean response);
}
