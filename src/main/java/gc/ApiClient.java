package gc;

import download.DownloadRequest;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP client for file downloads.
 */
public class ApiClient {

    public final OkHttpClient client;

    public ApiClient(OkHttpClient client) {
        this.client = client;
    }

    /** Cancels the queued and running requests made with this tag. */
    public void cancel(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (Objects.equals(tag, call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (Objects.equals(tag, call.request().tag())) {
                call.cancel();
            }
        }
    }

    public DownloadRequest newRequest() {
        return new DownloadRequest(client);
    }
}
