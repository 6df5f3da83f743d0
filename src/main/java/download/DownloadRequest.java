/*
 * Downloads one URL into a file with OkHttp and reports start, progress, success or failure to a
 * DownloadCallback. The fluent setters fill a shared Request.Builder and the target folder and
 * name, so they must all run before start, which builds the request and enqueues it. onStart fires
 * on the calling thread; the later callbacks run on OkHttp's worker thread and are posted to the
 * main looper.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One file download: built with url, headers, tag, folder and file name, then started. The body is
 * written to folder + file name; the callback hears of it on the main thread.
 */
public class DownloadRequest {

    private final OkHttpClient client;
    private final Request.Builder builder = new Request.Builder();
    /**
     * Every callback except onStart reaches the caller through this handler, so listeners may
     * touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String filePath;
    private String fileName;

    public DownloadRequest(OkHttpClient client) {
        this.client = client;
    }

    public DownloadRequest addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        builder.url(url);
        return this;
    }

    public DownloadRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public DownloadRequest filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadRequest fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void start(DownloadCallback callback) {
        File file = new File(filePath, fileName);
        // Called synchronously before the call is queued, so it runs on the caller's thread, not
        // through the handler.
        callback.onStart(url);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null", so the callback never
                // receives null.
                mainHandler.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is closed on every way out of this block, including the early return
                // for a non-2xx answer.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // For example, a 404 answer reports "404 Not Found".
                        String message = response.code() + " " + response.message();
                        mainHandler.post(() -> callback.onFailure(message));
                        return;
                    }
                    // OkHttp gives -1 here when the length is unknown, and that value reaches
                    // onProgress as total.
                    long total = body.contentLength();
                    long downloaded = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            downloaded += read;
                            long done = downloaded;
                            // One progress post per read, each covering up to 8192 bytes; done is
                            // a copy because the lambda needs a value that does not change.
                            mainHandler.post(() -> callback.onProgress(done, total));
                        }
                    }
                    // Posted only after both streams are closed, so the file is complete when the
                    // callback sees it.
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
