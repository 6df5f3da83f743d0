package app.util3;

import com.brivivel.tools.bean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of the last scan (VideoLoader), shared by the screens that list them: all videos,
 * and those marked in the database as history or liked.
 */
public final class VideoListManager {

    private static final VideoListManager INSTANCE = new VideoListManager();

    public final List<VideoInfo> allVideos = new ArrayList<>();
    public final List<VideoInfo> historyVideos = new ArrayList<>();
    public final List<VideoInfo> likedVideos = new ArrayList<>();

    public static VideoListManager getInstance() {
        return INSTANCE;
    }

    public List<VideoInfo> getAllVideos() {
        return allVideos;
    }

    public List<VideoInfo> getHistoryVideos() {
        return historyVideos;
    }

    public List<VideoInfo> getLikedVideos() {
        return likedVideos;
    }
}
