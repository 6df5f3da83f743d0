package api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

/**
 * The app's server API (Retrofit). The body of each answer is read by the caller.
 */
public interface ApiService {

    /**
     * IPTV channel list: an encrypted JSON array of IPTVInfo (see IptvSubscriber).
     */
    @GET("iptv/list")
    Observable<ResponseBody> getIptvList();
}
