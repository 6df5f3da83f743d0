/*
 * Builds a video from picked media by passing the selection to a PicToVideoCreator with itself as
 * listener, then relays the result to the FileView. A failure is shown as a missing file, and a
 * success passes the output path with its File. Progress goes through unchanged. The view is used
 * unchecked, so it must stay attached until the creator reports.
 */
package presenter;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import app.network.BasePresenter;
import app.presenter.MediaSelectCallback;
import app.video.PicToVideoCreator;
import app.video.PicToVideoCreatorImpl;
import app.view.FileView;

public class PicTransformPresenter extends BasePresenter<FileView> implements MediaSelectCallback, PicToVideoCreatorImpl.PicVideoListener {
    public PicToVideoCreator repository = new PicToVideoCreatorImpl();

    public PicTransformPresenter() {
    }

    @Override
    public void transformPictures(List<LocalMedia> selectPic) {
        repository.createVideoFromPictures(selectPic,this);
    }

    @Override
    public void onFailed() {
        getView().onFileMissing();
    }

    @Override
    public void onSuccess(String realVideoOutputPath, File file) {
        getView().onFileSaved(realVideoOutputPath,file);
    }

    @Override
    public void onProgress(int progress) {
        getView().onFileProgress(progress);
    }
}
