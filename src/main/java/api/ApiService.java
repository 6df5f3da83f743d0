package api;

import com.brivivel.tools.bean.AIGetImageRequest;
import com.brivivel.tools.bean.AIImgInfo;
import com.brivivel.tools.bean.AIText2ImgRequest;
import com.brivivel.tools.bean.HuaWeiResponseInfo;
import com.brivivel.tools.bean.VideoWallpaperInfo;
import com.brivivel.tools.bean.WallpaperListInfo;
import com.brivivel.tools.bean.WallpaperPlanInfo;
import com.brivivel.tools.bean.WallpaperTabInfo;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's HTTP endpoints. Paths are relative to the base URL of the client that creates this
 * service (see app.network.MusicApiClient).
 */
public interface ApiService {

    /**
     * IPTV channel list: an encrypted JSON array of IPTVInfo (see IptvSubscriber).
     */
    @GET("iptv/list")
    Observable<ResponseBody> getIptvList();

    /** The wallpaper plan; the caller builds the whole relative URL with its query. */
    @GET
    Call<WallpaperPlanInfo> getPlan(@Url String url);

    /** One page of the video wallpapers of a category. */
    @GET("union/api/v1/get_video_list")
    Call<VideoWallpaperInfo> onGetVideoWallpaper(@Query("cn") String cn, @Query("v") String v,
                                                 @Query("pi") String pi, @Query("an") String an,
                                                 @Query("btp") String btp, @Query("id") String id,
                                                 @Query("page") int page, @Query("size") int size,
                                                 @Query("type") String type, @Query("r") String r,
                                                 @Query("t") long t);

    /** The video wallpaper categories of a plan. */
    @GET("union/api/v1/get_tab")
    Call<WallpaperTabInfo> getWallTab(@Query("cn") String cn, @Query("v") String v,
                                      @Query("pi") String pi, @Query("an") String an,
                                      @Query("btp") String btp, @Query("id") String id,
                                      @Query("type") String type, @Query("r") String r,
                                      @Query("t") long t);

    /** The video wallpaper categories shown as the wallpaper tabs. */
    @GET("union/api/v1/get_tab2")
    Call<WallpaperTabInfo> getWallTab2(@Query("cn") String cn, @Query("v") String v,
                                       @Query("pi") String pi, @Query("an") String an,
                                       @Query("btp") String btp, @Query("id") String id,
                                       @Query("type") String type, @Query("r") String r,
                                       @Query("t") long t);

    /** Picture search (Pixabay's query parameters). */
    @GET("api/")
    Call<WallpaperListInfo> onGetWallpaper(@Query("key") String key, @Query("q") String q,
                                           @Query("lang") String lang, @Query("id") String id,
                                           @Query("image_type") String imageType,
                                           @Query("orientation") String orientation,
                                           @Query("category") String category,
                                           @Query("min_width") Integer minWidth,
                                           @Query("min_height") Integer minHeight,
                                           @Query("colors") String colors,
                                           @Query("editors_choice") boolean editorsChoice,
                                           @Query("safesearch") boolean safeSearch,
                                           @Query("order") String order, @Query("page") int page,
                                           @Query("per_page") int perPage,
                                           @Query("callback") String callback,
                                           @Query("pretty") boolean pretty);

    /** A whole page at an absolute URL (the app-store search). */
    @GET
    Observable<ResponseBody> fetchPage(@Url String url);

    /** The painting service's access token from the app's server (an encrypted AccessToken). */
    @GET("baidu/token")
    Call<ResponseBody> onBaiDuAccessToken(@Query("channel") String channel, @Query("os") String os);

    /** Submits a text-to-picture task at the painting service's URL (with its access token). */
    @POST
    Call<AIImgInfo> getTxt2img(@Url String url, @Body AIText2ImgRequest request);

    /** Queries a painting task's state and pictures. */
    @POST
    Call<AIImgInfo> getImg(@Url String url, @Body AIGetImageRequest request);

    /** A Huawei access token for the app's id and secret (OAuth client credentials). */
    @FormUrlEncoded
    @POST("https://oauth-login.cloud.huawei.com/oauth2/v3/token")
    Call<HuaWeiResponseInfo> onGetHuaWeiToken(@Field("grant_type") String grantType,
                                              @Field("client_id") String clientId,
                                              @Field("client_secret") String clientSecret);
}
