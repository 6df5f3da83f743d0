package listener;

import com.brivivel.tools.bean.VideoInfo;

/**
 * The actions of the long-press dialog on a local video (WallpaperDialog), taken by its list.
 */
public interface WallpaperListener {
    void onRemoveVideo(VideoInfo info, int position);

    void onDeleteVideo(VideoInfo info, int position);

    void onAddLikeVideo(VideoInfo info, int position);
}
