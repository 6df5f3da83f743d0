/*
 * Fetches an app store search page for a key and hands the raw response body to the listener.
 * search builds the page URL and asks the inherited ApiService for it. The request runs on the
 * repository's IO scheduler, results arrive on its main scheduler, and the stream goes through
 * MusicApiClient's bind with the listener's context before subscribing. The listener must be a
 * KeyPresenter, which receives onSuccess or onError.
 */
package app.video;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import api.ApiService;
import app.network.MusicApiClient;
import app.presenter.KeyPresenter;

import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * 应用商店搜索实现。
 */
@StabilityInferred(
    parameters = 1
)
public final class AppStoreSearcherImpl extends MusicApiClient implements AppStoreSearcher {
    public static final int $stable = 0;

    @Override
    public void search(@NotNull String key, @NotNull SearchListener listener) {
        // Casting to KeyPresenter means any other SearchListener implementation throws
        // ClassCastException before a request is made.
        Context context = ((KeyPresenter) listener).getContext2();
        // The key is appended to the path as given.
        String url = "https://appstore.huawei.com/search/" + key;
        ApiService requester = this.getApiService();
        if (requester != null) {
            Observable<ResponseBody> source = requester.fetchPage(url);
            if (source != null) {
                // The request runs on the IO scheduler, and the two callbacks below run on the
                // main scheduler.
                Observable<ResponseBody> subscribed = source.subscribeOn(this.getRepository().getIoScheduler());
                if (subscribed != null) {
                    Observable<ResponseBody> observed = subscribed.observeOn(this.getRepository().getMainScheduler());
                    if (observed != null) {
                        ObservableSubscribeProxy<ResponseBody> proxy =
                                (ObservableSubscribeProxy<ResponseBody>) observed.as(bind(context));
                        if (proxy != null) {
                            proxy.subscribe((result) -> {
                                // A null body reports neither success nor error.
                                if (result != null) {
                                    ((KeyPresenter) listener).onSuccess(result);
                                }
                            }, (e) -> {
                                ((KeyPresenter) listener).onError();
                            });
                        }
                    }
                }
            }
        }

    }

    public interface SearchListener {
        void onError();
        void onSuccess(@NotNull ResponseBody response);
    }
}
