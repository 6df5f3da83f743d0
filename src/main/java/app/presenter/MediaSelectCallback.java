package app.presenter;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface MediaSelectCallback {
    /**
     * Implemented by PicTransformPresenter, which builds a video from the picked media.
     */
    void transformPictures(List<LocalMedia> selectPic);
}
