/*
 * Loads the IPTV channel list and reports it to an IptvLoadListener. loadIptvList requests the
 * list through the inherited ApiService and passes the stream through bind with the presenter's
 * context. It then hands the body to an IptvSubscriber, which decrypts and parses it and calls the
 * listener. Neither outcome is reported here directly.
 */
package app.video;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import app.network.MusicApiClient;
import app.util3.AppConfig;
import com.brivivel.tools.mvp.presenter.IPTVPresenterImpl;

import com.brivivel.tools.bean.IPTVInfo;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * IPTV数据加载仓库。
 */
@StabilityInferred(
    parameters = 1
)
public final class IptvRepository extends MusicApiClient implements IptvLoader {
    public static final int $stable = 0;

    public IptvRepository() {
        // The channel list comes from the app's server, whose base URL is a setting.
        super(AppConfig.getServerUrl());
    }

    @Override
    public void loadIptvList(@NotNull IptvRepository.IptvLoadListener listener) {
        // The listener must be an IPTVPresenterImpl. Any other implementation throws
        // ClassCastException here.
        Context context = ((IPTVPresenterImpl) listener).getContext2();
        Observable<ResponseBody> source = getApiService().getIptvList();
        if (source != null) {
            // observeOn comes first, but subscribeOn applies to the upstream wherever it is
            // placed. So the request still runs on the IO scheduler while the subscriber runs on
            // the main scheduler.
            Observable<ResponseBody> observed = source.observeOn(getRepository().getMainScheduler());
            if (observed != null) {
                Observable<ResponseBody> subscribed = observed.subscribeOn(getRepository().getIoScheduler());
                if (subscribed != null) {
                    ObservableSubscribeProxy<ResponseBody> proxy =
                            (ObservableSubscribeProxy<ResponseBody>) subscribed.as(bind(context));
                    if (proxy != null) {
                        // Decryption, parsing and both outcome callbacks happen in IptvSubscriber.
                        proxy.subscribe(new IptvSubscriber(listener));
                    }
                }
            }
        }
    }

    public interface IptvLoadListener {
        void onLoadFailed();
        void onLoadSuccess(@NotNull List<IPTVInfo> result);
    }
}
