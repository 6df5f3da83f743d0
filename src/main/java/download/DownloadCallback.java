package download;

import java.io.File;

/**
 * Reports one file download, on the main thread.
 */
public interface DownloadCallback {
    void onStart(String url);

    void onProgress(long downloaded_size, long file_size);

    void onSuccess(File downloadFile);

    void onFailure(String error_msg);
}
