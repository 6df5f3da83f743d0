/*
 * OkHttp interceptor that adds the common headers and query parameters held in a Builder to every
 * request. When debug is on and the level is not NONE, it also logs the request and the response
 * around the call. Logging goes through LogPrinter, either inline on the calling thread or as a
 * Runnable posted to the Builder's executor when one is set. In debug mode the network call can be
 * replaced by a delayed mock response from a MockProvider. For text responses the body is read for
 * logging, and the response is rebuilt with a fresh body so the caller can still read it. Every
 * setting except debug is read from the Builder on each call.
 */
package com.android.mvideo.tools.retrofit;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

import printer.LogPrinter;

public class HttpLoggingInterceptor implements Interceptor {
   /**
    * Read on every intercept call, so later changes to its level, maps, executor or mock settings
    * apply to the requests that follow.
    */
   public final Builder builder;
   /**
    * Copied once, so calling setDebug on the builder after construction does not affect this
    * interceptor.
    */
   public final boolean debug;

   public HttpLoggingInterceptor(Builder builder) {
      this.builder = builder;
      this.debug = Builder.isDebug(builder);
   }

   @Override
   public Response intercept(@u1427u2071.u2be Chain chain) throws IOException {
      Request request = chain.request();
      HashMap<String, String> requestHeaderParams = builder.getRequestHeaders(); //先添加公共的头部
      if (requestHeaderParams.size() > 0) {
         Request.Builder requestBuilder = request.newBuilder();
         for (String key : requestHeaderParams.keySet()) {
            // addHeader appends, so a name already on the request ends up with two values instead
            // of being replaced.
            requestBuilder.addHeader(key, requestHeaderParams.get(key));
         }
         request = requestBuilder.build();
      }

      HashMap<String, String> queryParams = builder.getQueryParams();
      if (queryParams.size() > 0) {
         // newBuilder(String) resolves the link against this URL and returns null when it cannot
         // be parsed. Resolving the URL's own text yields the same URL, and the null checks leave
         // the request unchanged if parsing fails.
         HttpUrl.Builder urlBuilder = request.url().newBuilder(request.url().toString());
         for (String key : queryParams.keySet()) {
            String value = queryParams.get(key);
            if (urlBuilder != null) {
               // Parameters are appended after any existing query: a query of ?x=1 with {y=2}
               // becomes ?x=1&y=2. An existing name is not replaced.
               urlBuilder.addQueryParameter(key, value);
            }
         }
         if (urlBuilder != null) {
            request = request.newBuilder().url(urlBuilder.build()).build();
         }
      }

      // Only NONE is tested here, so any other level takes the logging path. With debug off, the
      // headers and parameters added above still apply.
      if (debug && builder.getLevel() != Level.NONE) {
         RequestBody requestBody = request.body();
         String requestSubtype = null;
         if (requestBody != null && requestBody.contentType() != null) {
            requestSubtype = requestBody.contentType().subtype();
         }

         Executor e = Builder.getExecutorOf(builder);
         // A null subtype counts as non-text, so a body without a content type is logged with
         // printRequest.
         if (isTextual(requestSubtype)) {
            if (e != null) {
               e.execute(createBodyRequestTask(builder, request));
            } else {
               LogPrinter.printTextRequest(builder, request);
            }
         } else if (e != null) {
            e.execute(createPlainRequestTask(builder, request));
         } else {
            LogPrinter.printRequest(builder, request);
         }

         long t1 = System.nanoTime();
         Response response;
         // Mock mode skips chain.proceed entirely, so no network call is made.
         if (Builder.isUseMock(builder)) {
            try {
               TimeUnit.MILLISECONDS.sleep(Builder.getMockSleep(builder));
            } catch (InterruptedException ignore) {
               // On interrupt the flag is restored and an InterruptedIOException is thrown, which
               // OkHttp reports as a failed call.
               ignore.printStackTrace();
               Thread.currentThread().interrupt();
               throw new InterruptedIOException();
            }

            // The mock carries chain.request(), which is the request before the headers and
            // parameters were added. Its application/json type has a json subtype, so the full
            // text-logging path below applies.
            response = (new Response.Builder())
                    // 构建body
                    .body(ResponseBody.create(MediaType.parse("application/json"), Builder.getMockProvider(builder).createMockBody(request)))
                    // 构建request
                    .request(chain.request())
                    // 协议
                    .protocol(Protocol.HTTP_2)
                    .message("Mock").code(200).build();
         } else {
            response = chain.proceed(request);
         }

         // Elapsed time in milliseconds, including any mock sleep; 250,000,000 ns between the two
         // readings gives 250.
         long chainMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1);
         HttpUrl url = request.url();
         List<String> segments = url.encodedPathSegments();
         String headers = response.headers().toString();
         int code = response.code();
         boolean isSuccessful = response.isSuccessful();
         // Skip-body mode writes one line and returns the response untouched; a missing sTraceId
         // or timestamp header appears as null in the text.
         if (builder.isSkipBody()) {
            String logs = "url=" + url +
                    "  isSuccessful=" + isSuccessful +
                    "  okHttpCode=" + code +
                    "  sTraceId=" + request.headers().get("sTraceId") +
                    "  timestamp=" + request.headers().get("timestamp");

            if (e != null) {
               e.execute(createTextTask(builder, logs));
            } else {
               LogPrinter.printLine(builder, logs);
            }
            return response;
         } else {
            String message = response.message();
            ResponseBody body = response.body();
            MediaType mediaType = body != null ? body.contentType() : null;
            String subtype = mediaType != null ? mediaType.subtype() : null;
            // Non-text or body-less responses are summarized without reading the body, so its
            // stream is left for the caller.
            if (!isTextual(subtype)) {
               if (e != null) {
                  e.execute(createSummaryTask(builder, chainMs, isSuccessful, code, headers, segments, message));
               } else {
                  LogPrinter.printResponse(builder, chainMs, isSuccessful, code, headers, segments, message);
               }

               return response;
            } else {
               // string() consumes and closes the body, which is why the response is rebuilt
               // below. The caller then receives the text returned by convertBody, not the raw
               // bytes.
               String respBody = LogPrinter.convertBody(body.string());
               // Taken from response.request(), which in mock mode is the request without the
               // added parameters.
               String bodyUrl = response.request().url().toString();
               if (e != null) {
                  e.execute(createFullResponseTask(builder, chainMs, isSuccessful, code, headers, respBody, segments, message, bodyUrl));
               } else {
                  LogPrinter.printTextResponse(builder, chainMs, isSuccessful, code, headers, respBody, segments, message, bodyUrl);
               }

               // mediaType is non-null here because isTextual returned true for its subtype.
               body = ResponseBody.create(mediaType, respBody);
               return response.newBuilder().body(body).build();
            }
         }
      } else {
         return chain.proceed(request);
      }
   }

   /**
    * Each task factory captures its values as final parameters, so logging can run later on the
    * executor thread with this call's state.
    */
   public static Runnable createSummaryTask(final Builder builder, final long chainMs, final boolean isSuccessful, final int code, final String headers, final List<String> segments, final String message) {
      return () -> logSummary(builder, chainMs, isSuccessful, code, headers, segments, message);
   }

   public static Runnable createFullResponseTask(final Builder builder, final long chainMs, final boolean isSuccessful, final int code, final String headers, final String respBody, final List<String> segments, final String message, final String bodyUrl) {
      return new Runnable() {
         @Override
         public void run() {
            LogPrinter.printTextResponse(builder, chainMs, isSuccessful, code, headers, respBody, segments, message, bodyUrl);
         }
      };
   }

   public static Runnable createTextTask(Builder builder, String logs) {
      return () -> logText(builder, logs);
   }

   public static Runnable createBodyRequestTask(final Builder builder, final Request request) {
      return new Runnable() {
         @Override
         public void run() {
            LogPrinter.printTextRequest(builder, request);
         }
      };
   }

   public static Runnable createPlainRequestTask(final Builder builder, final Request request) {
      return new Runnable() {
         @Override
         public void run() {
            LogPrinter.printRequest(builder, request);
         }
      };
   }

   public static void logText(Builder builder, String logs) {
      LogPrinter.printLine(builder, logs);
   }

   public static void logSummary(Builder builder, long chainMs, boolean isSuccessful, int code, String headers, List segments, String message) {
      LogPrinter.printResponse(builder, chainMs, isSuccessful, code, headers, segments, message);
   }

   /**
    * Matches by substring, so a subtype like vnd.api+json counts as text while octet-stream does
    * not.
    */
   public final boolean isTextual(final String subtype) {
      if (subtype == null) {
         return false;
      } else {
         return subtype.contains("json")
                 || subtype.contains("xml")
                 || subtype.contains("plain")
                 || subtype.contains("html")
                 || subtype.contains("x-www-form-urlencoded");
      }
   }

   public enum Level {
      NONE,
      BASIC,
      HEADERS,
      BODY
   }

   public interface Logger {
      Logger DEFAULT = new Logger() {
         @Override
         public void log2(int level, String tag, String message) {
            // The tag is ignored; only the level and message reach OkHttp's platform logger.
            Platform.get().log(message, level, null);
         }
      };

      void log2(int level, String tag, String message);
   }

   public interface MockProvider {
      /**
       * An IOException thrown here propagates out of intercept.
       */
      String createMockBody(Request request) throws IOException;
   }

   public static class Builder {
      public boolean debug;
      public String requestTag;
      public String responseTag;
      public Level level;
      public Logger logger;
      public int indent;
      public Executor executor;
      public boolean skipBody;
      public final HashMap<String, String> requestHeaders;
      public final HashMap<String, String> queryParams;
      public boolean useHack;
      /**
       * Static, so setDefaultTag on any Builder changes the fallback tag for all of them.
       */
      public static String defaultTag = "LoggingI";
      public MockProvider mockProvider;
      public boolean useMock;
      public long mockSleep;

      /**
       * Debug starts off, so nothing is logged until setDebug(true). The executor starts null, so
       * logging runs inline until one is set.
       */
      public Builder() {
         this.useHack = false;
         this.indent = 4;
         this.level = Level.BASIC;
         this.requestHeaders = new HashMap<>();
         this.queryParams = new HashMap<>();
      }

      public static boolean isDebug(Builder builder) {
         return builder.debug;
      }

      public static Executor getExecutorOf(Builder builder) {
         return builder.executor;
      }

      public static boolean isUseMock(Builder builder) {
         return builder.useMock;
      }

      public static long getMockSleep(Builder builder) {
         return builder.mockSleep;
      }

      public static MockProvider getMockProvider(Builder builder) {
         return builder.mockProvider;
      }

      public Builder setLevel(Level level) {
         this.level = level;
         return this;
      }

      public Builder setIndent(int type) {
         this.indent = type;
         return this;
      }

      public Builder setUseHack(final boolean useHack) {
         this.useHack = useHack;
         return this;
      }

      public boolean isUseHack() {
         return this.useHack;
      }

      public Builder setMock(boolean useMock, long sleep, MockProvider listener) {
         this.useMock = useMock;
         this.mockSleep = sleep;
         this.mockProvider = listener;
         return this;
      }

      public Executor getExecutor() {
         return this.executor;
      }

      public Builder setExecutor(Executor executor) {
         this.executor = executor;
         return this;
      }

      public Builder setDebug(boolean isDebug) {
         this.debug = isDebug;
         return this;
      }

      /**
       * true selects the single-line log, which never reads the response body.
       */
      public Builder setSkipBody(boolean logRequest) {
         this.skipBody = logRequest;
         return this;
      }

      public boolean isSkipBody() {
         return this.skipBody;
      }

      public Builder setLogger(Logger logger) {
         this.logger = logger;
         return this;
      }

      public Builder setRequestTag(String tag) {
         this.requestTag = tag;
         return this;
      }

      public Builder setResponseTag(String tag) {
         this.responseTag = tag;
         return this;
      }

      public String getTag(boolean isRequest) {
         if (isRequest) {
            // Falls back to defaultTag when the tag is null or empty.
            return this.requestTag == null || this.requestTag.isEmpty() ? defaultTag : this.requestTag;
         } else {
            return this.responseTag == null || this.responseTag.isEmpty() ? defaultTag : this.responseTag;
         }
      }

      public Builder setDefaultTag(String tag) {
         defaultTag = tag;
         return this;
      }

      public Level getLevel() {
         return this.level;
      }

      public Logger getLogger() {
         return this.logger;
      }

      public int getIndent() {
         return this.indent;
      }

      public Builder addRequestHeader(String name, String value) {
         // put replaces an earlier value stored under the same name.
         this.requestHeaders.put(name, value);
         return this;
      }

      public Builder addQueryParam(String name, String value) {
         this.queryParams.put(name, value);
         return this;
      }

      public HashMap<String, String> getRequestHeaders() {
         // Returns the live map, not a copy, so headers added after build2 still reach later
         // requests.
         return this.requestHeaders;
      }

      public HashMap<String, String> getQueryParams() {
         return this.queryParams;
      }

      public HttpLoggingInterceptor build2() {
         return new HttpLoggingInterceptor(this);
      }
   }
}
