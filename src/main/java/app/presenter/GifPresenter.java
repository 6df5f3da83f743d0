/*
 * Makes GIFs through a GifGenerator in two calls. onGifStart shows an info message and starts
 * createGif. onGifCreate calls createGifWithPalette with an explicit width and output path.
 * Palette and GIF progress, success and failure from the generator each reach the matching
 * SettingsView method, and failures are also shown as warnings. Each generator event returns early
 * when no view is attached, while onGifStart reads the view unchecked.
 */
package app.presenter;

import com.brivivel.tools.R;

import app.network.BasePresenter;
import app.video.GifCreator;
import app.video.GifGenerator;
import app.view.SettingsView;

import app.util3.CommonUtils;

public class GifPresenter extends BasePresenter<SettingsView> implements GifCallback, GifCreator.GifCallback {
    /**
     * The field is typed as GifGenerator but built as GifCreator, whose callback interface this
     * class implements.
     */
    public GifGenerator repository = new GifCreator();

    public GifPresenter() {
    }


    @Override
    public void onGifCreate(String startTime, String duration, int width, String videoPath, String palettePath, String gifPath) {
        repository.createGifWithPalette(startTime,duration,width,videoPath,palettePath,gifPath,this);
    }

    @Override
    public void onGifStart(String startTime, String duration, String videoPath, String palettePath,int gifWidth) {
        getView().showInfo(CommonUtils.getAppContext().getString(R.string.V1), 1);
        repository.createGif(startTime,duration,videoPath,palettePath,gifWidth,this);
    }

    @Override
    public void onGifProgress(float gifRealProgress) {
        SettingsView view = getView();
        if (view != null) {
            view.onGifProgress(gifRealProgress);
        }
    }

    @Override
    public void onGifCreated(String outFilePath, String globalPalettePicPath) {
        if (getView() == null) return;
        // The status is set before the result paths are delivered.
        getView().showStatus(1);
        getView().onGifCreated(outFilePath, globalPalettePicPath);
    }

    @Override
    public void onGifFailed() {
        if (getView() == null) return;
        // On failure, the warning is shown first and then the view hears onGifCreateFailed.
        getView().showWarning(CommonUtils.getAppContext().getString(R.string.g6), 1);
        getView().onGifCreateFailed();
    }

    @Override
    public void onPaletteProgress(int realProgress) {
        if (getView() == null) return;
        getView().onPaletteProgress(realProgress);
    }

    @Override
    public void onPaletteFailed() {
        if (getView() == null) return;
        // A failed palette shows its own message and then calls onPaletteFailed, not
        // onGifCreateFailed.
        getView().showWarning(CommonUtils.getAppContext().getString(R.string.K1), 1);
        getView().onPaletteFailed();
    }
}
