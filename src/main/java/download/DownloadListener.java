package download;

import java.io.File;

/**
 * A download callback in the form the wallpaper page overrides it: started, progress, finished,
 * failed, or cancelled (its call cancelled through ApiClient.cancel).
 */
public abstract class DownloadListener implements DownloadCallback {

    private String url;

    public void onStart(long totalLength) {
    }

    public abstract void onProgress(long progress, long total);

    public abstract void onFinish(File file);

    public abstract void onError(String msg);

    public abstract void onCancel(String url);

    @Override
    public void onStart(String url) {
        this.url = url;
        onStart(-1L);
    }

    @Override
    public void onSuccess(File downloadFile) {
        onFinish(downloadFile);
    }

    /** OkHttp fails a cancelled call with the message "Canceled". */
    @Override
    public void onFailure(String error_msg) {
        if ("Canceled".equals(error_msg)) {
            onCancel(url);
        } else {
            onError(error_msg);
        }
    }
}
