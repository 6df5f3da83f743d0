package presenter;

import androidx.annotation.Nullable;

import app.video.TextVideoGenerator;
import app.video.TextVideoGeneratorImpl;

/**
 * Makes the scrolling-text (danmu) wallpaper video from the typed text and relays the three steps'
 * progress, the made video and a failure to the WallpaperListener.
 */
public class WallpaperPresenter implements TextVideoGeneratorImpl.TextVideoListener {
    public TextVideoGenerator repository = new TextVideoGeneratorImpl();
    public WallpaperListener listener;

    public void generate(String text, WallpaperListener listener) {
        this.listener = listener;
        repository.generateTextVideo(text, this);
    }

    @Override
    public void onStepProgress(int step, @Nullable Integer progress) {
        listener.onProgress(step, progress);
    }

    @Override
    public void onSuccess(@Nullable String videoPath) {
        // The made video's path goes to the view, which shows it on the result page.
        listener.onError(videoPath);
    }

    @Override
    public void onCompleted() {
        listener.onFailure();
    }

    public interface WallpaperListener {
        /** A step (1 to 3) of the making and its percent. */
        void onProgress(int step, @Nullable Integer progress);

        /** The made video's path. */
        void onError(@Nullable String message);

        /** A step failed. */
        void onFailure();

        void onCleared();
    }
}
