/*
 * Builds one Retrofit instance per client: OkHttp with 20-second connect and read timeouts, a
 * lazily created Gson converter and an RxJava2 call adapter. toMap flattens form bodies into a
 * map. The inner SignInterceptor rewrites requests as they pass through a chain. For POST form
 * bodies it appends identity, sign and time fields. For GET URLs it appends the same names as
 * query parameters.
 */
package app.network;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

	public Retrofit retrofit;
	public static final int CODE_NET_ERROR = -600;
	public static final int CODE_SERVER_ERROR = -700;
	public static final int CODE_PARSE_ERROR = -800;
	public static final String RETRY_MESSAGE = "请稍后再试";

	public Gson gson;

	/**
	 * initRetrofit runs during construction, so retrofit and gson are set before any subclass
	 * constructor body runs.
	 */
	public RetrofitClient(String url) {
		super();
		initRetrofit(url);
	}

	/**
	 * A null body gives an empty map. Duplicate names keep the last value, and HashMap drops field
	 * order. If an exception is thrown, its trace is printed and the entries read so far are
	 * returned.
	 */
	public static Map<String, String> toMap(FormBody formBody) {
		Map<String, String> map = new HashMap<>();
		if (formBody != null) {
			try {
				for (int i = 0; i < formBody.size(); i++) {
					map.put(formBody.name(i), formBody.value(i));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	public Retrofit getRetrofit() {
		return retrofit;
	}
	
	/**
	 * Being final keeps subclasses from overriding a method that runs inside the superclass
	 * constructor. The write timeout is left at the OkHttp default.
	 */
	public final void initRetrofit(String url) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				// 设置超时时间
				.connectTimeout(20, TimeUnit.SECONDS)
				.readTimeout(20, TimeUnit.SECONDS);

		OkHttpClient okHttpClient = builder.build();

		Retrofit.Builder builder1 = new Retrofit.Builder();
		
		// The getGson call here creates the shared Gson on first use.
		GsonConverterFactory converterFactory = GsonConverterFactory.create(getGson());
		CallAdapter.Factory asycFactory = RxJava2CallAdapterFactory.create();
		retrofit = builder1.addCallAdapterFactory(asycFactory)
		.addConverterFactory(converterFactory).callFactory(okHttpClient)
		.baseUrl(url).build();
	}
	
	public Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}
	
	/**
	 * 为请求追加公共参数以及 sign、time 字段
	 */
	public class SignInterceptor implements Interceptor {

		private static final String method_GET = "GET";
		private static final String method_POST = "POST";

		@Override
		public Response intercept(Chain chain) throws IOException {
			// The chain proceeds with the rewritten request, or with the original one if
			// rewriteRequest left it unchanged.
			return chain.proceed(rewriteRequest(chain));
		}

		/**
		 * 重新构造一个 request
		 */
		public final Request rewriteRequest(Chain chain) {
			Request original = chain.request();
			String method = original.method();
			Request request = original;
			// Methods are compared exactly, so only "POST" and "GET" are rewritten; all other
			// methods pass through unchanged.
			if (method_POST.equals(method)) {
				RequestBody requestBody = rewriteBody(original);
				// rewriteBody returns null only when the original body was null, and in that case
				// the original request is kept.
				if (requestBody != null) {
					request = original.newBuilder().post(requestBody).build();
				}
			} else if (method_GET.equals(method)) {
				request = original.newBuilder().url(signUrl(original)).build();
			}
			return request;
		}

		/**
		 * Only FormBody content is rebuilt. Any other body type, or null, is returned unchanged.
		 */
		public final RequestBody rewriteBody(Request original) {
			RequestBody requestBody = original.body();
			Request.Builder requestBuilder = original.newBuilder();
			if (requestBody instanceof FormBody) {
				FormBody.Builder newFormBody = new FormBody.Builder();
				FormBody oldFormBody = (FormBody) requestBody;
				for (int i = 0; i < oldFormBody.size(); i++) {
					// addEncoded copies names and values in their already-encoded form so they are
					// not encoded a second time.
					newFormBody.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
				}
				return rebuildForm(original, requestBuilder, newFormBody);
			}
			return requestBody;
		}

		/**
		 * Appends user_id and unique_id, token only when its value is non-empty, then sign and
		 * time through signParams. It builds a full request only to get back the finished body.
		 */
		public final RequestBody rebuildForm(Request original, Request.Builder requestBuilder,
			FormBody.Builder newFormBody) {
			newFormBody.add("user_id", "");
			if (!TextUtils.isEmpty("")) {
				newFormBody.add("token", "");
			}
			newFormBody.add("unique_id", "");
			signParams(newFormBody, original.url().toString());
			RequestBody newRequestBody = newFormBody.build();
			requestBuilder.method(original.method(), newRequestBody);
			Request request = requestBuilder.build();
			return request.body();
		}

		public void signParams(FormBody.Builder builder, String path) {
			// time is the current epoch milliseconds plus a fixed offset.
			long timestamp = System.currentTimeMillis() + 1528594656L;
			String timestampStr = String.valueOf(timestamp);
			Map<String, String> params = RetrofitClient.toMap(builder.build());
			builder.add("sign", "");
			builder.add("time", timestampStr);
		}

		/**
		 * 重新构造请求的 url
		 */
		public final HttpUrl signUrl(Request original) {
			// Adds the three identity parameters and builds once to read them back. It then keeps
			// appending to the same builder, so the final URL has the original query, the three
			// identity parameters, then sign and time.
			HttpUrl httpUrl = original.url();
			String request_url = original.url().toString();
			HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
			
			urlBuilder.addQueryParameter("user_id", "")
					.addQueryParameter("token", "")
					.addQueryParameter("unique_id", "");
			
			httpUrl = urlBuilder.build();
			Map<String, String> params = new LinkedHashMap<>();
			for (int i = 0; i < httpUrl.querySize(); i++) {
				String name = httpUrl.queryParameterName(i);
				String value = httpUrl.queryParameterValue(i);
				// Parameters with an empty or null name or value are skipped, and LinkedHashMap
				// keeps the rest in query order.
				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
					params.put(name, value);
				}
			}
			long timestampLong = System.currentTimeMillis() + 15255555148L;
			String timestamp = String.valueOf(timestampLong);
			
			//添加参数
			urlBuilder.addQueryParameter("sign", "");
			urlBuilder.addQueryParameter("time", timestamp);
			return urlBuilder.build();
		}
	}
}
