/*
 * Declares building a video from a list of picked pictures, with listener callbacks.
 */
package app.video;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 图片转视频能力接口。
 */
public interface PicToVideoCreator {
    void createVideoFromPictures(List<LocalMedia> mediaList,
            PicToVideoCreatorImpl.PicVideoListener callback);
}
