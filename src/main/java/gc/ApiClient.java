package gc;

import download.DownloadRequest;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client for file downloads.
 */
public class ApiClient {

    public final OkHttpClient client;

    public ApiClient(OkHttpClient client) {
        this.client = client;
    }

    public DownloadRequest newRequest() {
        return new DownloadRequest(client);
    }
}
