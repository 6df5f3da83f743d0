/*
 * An OkHttp interceptor that adds the Builder's headers and query parameters to every request.
 * When debug is on and the level is not NONE, it also logs the request, then either forwards the
 * call or returns a mock response, and then logs the result. The actual printing is done by
 * LogPrinter, run on the Builder's executor if one is set and on the calling thread otherwise. The
 * interceptor keeps the Builder itself, so later changes to its maps, level or executor affect
 * later calls. Only debug is copied once, at construction.
 */
package com.brivivel.tools.retrofit;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

public class HttpLoggingInterceptor implements Interceptor {
    public final Builder builder;
    public final boolean debug;

    public interface Logger {
        /**
         * Sends the message to OkHttp's Platform logger at the given priority; the tag is ignored.
         */
        public static final Logger DEFAULT = new Logger() {
            @Override
            public void log(int priority, String tag, String message) {
                Platform.get().log(message, priority, null);
            }
        };

        void log(int priority, String tag, String message);
    }

    /**
     * When mocking is on, this supplies the body text for a request; intercept wraps that text as
     * a JSON body with code 200.
     */
    public interface MockResponder {
        String respond(Request request) throws IOException;
    }

    /**
     * Only NONE is tested in this file: it turns off all logging and mocking, leaving only the
     * header and query additions.
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * These factories capture their arguments in Runnables so that the same LogPrinter call can be
     * handed to the executor instead of run inline.
     */
    public static Runnable logRequestTask(final Builder builder, final Request request) {
        return new Runnable() {
            @Override
            public void run() {
                LogPrinter.printRequest(builder, request);
            }
        };
    }

    public static Runnable requestBodyLogTask(final Builder builder, final Request request) {
        return new Runnable() {
            @Override
            public void run() {
                LogPrinter.printTextRequest(builder, request);
            }
        };
    }

    /**
     * Takes the body as an already-read string, because the interceptor reads the response body
     * itself and then rebuilds it.
     */
    public static Runnable responseBodyLogTask(final Builder builder, final long chainMs, final boolean isSuccessful, final int code, final String headers, final String body, final List<String> segments, final String message, final String responseUrl) {
        return new Runnable() {
            @Override
            public void run() {
                LogPrinter.printTextResponse(builder, chainMs, isSuccessful, code, headers, body, segments, message, responseUrl);
            }
        };
    }

    public static Runnable messageLogTask(final Builder builder, final String logs) {
        return new Runnable() {
            @Override
            public void run() {
                LogPrinter.printMessage(builder, logs);
            }
        };
    }

    public static void logResponse(Builder builder, long chainMs, boolean isSuccessful, int code, String headers, List<String> segments, String message) {
        LogPrinter.printResponse(builder, chainMs, isSuccessful, code, headers, segments, message);
    }

    public static void logMessage(Builder builder, String logs) {
        LogPrinter.printMessage(builder, logs);
    }

    public static Runnable responseLogTask(final Builder builder, final long chainMs, final boolean isSuccessful, final int code, final String headers, final List<String> segments, final String message) {
        return new Runnable() {
            @Override
            public final void run() {
                HttpLoggingInterceptor.logResponse(builder, chainMs, isSuccessful, code, headers, segments, message);
            }
        };
    }

    /**
     * Matches by substring, so "vnd.api+json" counts as text through "json". A null subtype,
     * meaning no body or no content type, is false.
     */
    public final boolean isTextSubtype(String subtype) {
        return subtype != null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("plain") || subtype.contains("html") || subtype.contains("x-www-form-urlencoded"));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HashMap<String, String> headers = this.builder.getHeaders();
        // addHeader keeps any existing header of the same name and adds another value; it does not
        // replace it.
        if (headers.size() > 0) {
            Request.Builder requestBuilder = request.newBuilder();
            for (String name : headers.keySet()) {
                requestBuilder.addHeader(name, headers.get(name));
            }
            request = requestBuilder.build();
        }
        HashMap<String, String> queryParams = this.builder.getQueryParams();
        if (queryParams.size() > 0) {
            // HttpUrl.Builder.newBuilder(String) returns null for a link it cannot parse, which is
            // why both uses check for null. addQueryParameter appends, so a name already in the
            // URL ends up twice.
            HttpUrl.Builder urlBuilder = request.url().newBuilder(request.url().toString());
            for (String name : queryParams.keySet()) {
                String value = queryParams.get(name);
                if (urlBuilder != null) {
                    urlBuilder.addQueryParameter(name, value);
                }
            }
            if (urlBuilder != null) {
                request = request.newBuilder().url(urlBuilder.build()).build();
            }
        }
        // With debug off or the level at NONE, everything below is skipped and the call just
        // proceeds with the augmented request.
        if (this.debug && this.builder.getLevel() != Level.NONE) {
            RequestBody body = request.body();
            String requestSubtype = null;
            if (body != null && body.contentType() != null) {
                MediaType contentType = body.contentType();
                Objects.requireNonNull(contentType);
                requestSubtype = contentType.subtype();
            }
            Executor executor = Builder.executorOf(this.builder);
            // The request's content subtype picks the LogPrinter call: printTextRequest for text
            // types, printRequest for everything else, including requests without a body.
            if (isTextSubtype(requestSubtype)) {
                if (executor != null) {
                    executor.execute(requestBodyLogTask(this.builder, request));
                } else {
                    LogPrinter.printTextRequest(this.builder, request);
                }
            } else if (executor != null) {
                executor.execute(logRequestTask(this.builder, request));
            } else {
                LogPrinter.printRequest(this.builder, request);
            }
            long nanoTime = System.nanoTime();
            Response response;
            if (Builder.mockFlag(this.builder)) {
                try {
                    // An interrupt cuts the delay short and ends the call without a mock response.
                    TimeUnit.MILLISECONDS.sleep(Builder.mockDelayOf(this.builder));
                } catch (InterruptedException e) {
                    // Sets the thread's interrupt flag again and rethrows as
                    // InterruptedIOException, an IOException, which is the only kind of checked
                    // exception intercept may throw.
                    Thread.currentThread().interrupt();
                    InterruptedIOException interrupted = new InterruptedIOException("mock delay interrupted");
                    interrupted.initCause(e);
                    throw interrupted;
                }
                // The mock response carries the original chain request, without the added headers
                // and query parameters. mockResponder must be non-null here, since respond is
                // called on it directly. For example, setMock(true, 500, r) waits 500 ms and then
                // returns r's text with code 200.
                response = new Response.Builder().body(ResponseBody.create(MediaType.parse("application/json"), Builder.mockResponderOf(this.builder).respond(request))).request(chain.request()).protocol(Protocol.HTTP_2).message("Mock").code(200).build();
            } else {
                response = chain.proceed(request);
            }
            // The elapsed time includes any mock delay, because it is measured from before the
            // sleep.
            long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
            HttpUrl url = request.url();
            List<String> encodedPathSegments = url.encodedPathSegments();
            String responseHeaders = response.headers().toString();
            int code = response.code();
            boolean isSuccessful = response.isSuccessful();
            // In logRequest mode only a one-line summary is logged and the response body is never
            // read. Headers.get returns null for a missing header, so an absent sTraceId appears
            // as "sTraceId=null".
            if (this.builder.isLogRequest()) {
                String urlString = url.toString();
                Headers requestHeaders = request.headers();
                String logLine = "url=" + urlString + "  isSuccessful=" + isSuccessful + "  okHttpCode=" + code + "  sTraceId=" + requestHeaders.get("sTraceId") + "  timestamp=" + requestHeaders.get("timestamp");
                if (executor != null) {
                    executor.execute(messageLogTask(this.builder, logLine));
                } else {
                    LogPrinter.printMessage(this.builder, logLine);
                }
            } else {
                String message = response.message();
                String responseSubtype = null;
                ResponseBody responseBody = response.body();
                MediaType responseType = responseBody != null ? responseBody.contentType() : null;
                if (responseType != null) {
                    responseSubtype = responseType.subtype();
                }
                // Only text bodies are read. Other bodies, or no body, are logged with status and
                // headers alone and returned untouched.
                if (isTextSubtype(responseSubtype)) {
                    // responseBody is non-null here, because a text subtype implies it had a
                    // content type. string() consumes the body, so it must be rebuilt below.
                    String bodyString = LogPrinter.processBody(responseBody.string());
                    String responseUrl = response.request().url().toString();
                    if (executor != null) {
                        executor.execute(responseBodyLogTask(this.builder, millis, isSuccessful, code, responseHeaders, bodyString, encodedPathSegments, message, responseUrl));
                    } else {
                        LogPrinter.printTextResponse(this.builder, millis, isSuccessful, code, responseHeaders, bodyString, encodedPathSegments, message, responseUrl);
                    }
                    // The caller receives processBody's output as the body, not the raw text that
                    // was read, under the original content type.
                    return response.newBuilder().body(ResponseBody.create(responseType, bodyString)).build();
                } else if (executor != null) {
                    executor.execute(responseLogTask(this.builder, millis, isSuccessful, code, responseHeaders, encodedPathSegments, message));
                } else {
                    LogPrinter.printResponse(this.builder, millis, isSuccessful, code, responseHeaders, encodedPathSegments, message);
                }
            }
            return response;
        }
        return chain.proceed(request);
    }

    /**
     * debug is read from the Builder only here, so calling setDebug after build has no effect on
     * this instance.
     */
    public HttpLoggingInterceptor(Builder builder) {
        this.builder = builder;
        this.debug = Builder.debugFlag(builder);
    }

    /**
     * Public, mutable configuration that the interceptor reads on each call. Defaults: level
     * BASIC, logType 4, useHack false, and a null logger. Nothing in this file falls back to
     * Logger.DEFAULT.
     */
    public static class Builder {
        /**
         * Static, so setTag changes the fallback tag for every Builder and interceptor in the
         * process.
         */
        public static String tag = "LoggingI";
        public boolean debug;
        public Executor executor;
        public boolean logRequest;
        public long mockDelay;
        public MockResponder mockResponder;
        public String requestTag;
        public String responseTag;
        public boolean useMock;
        public boolean useHack = false;
        public int logType = 4;
        public Level level = Level.BASIC;
        public Logger logger;
        public final HashMap<String, String> headers = new HashMap<>();
        public final HashMap<String, String> queryParams = new HashMap<>();

        /**
         * These static accessors return the same fields as the instance getters; intercept and the
         * constructor read through them.
         */
        public static boolean debugFlag(Builder builder) {
            return builder.debug;
        }

        public static Executor executorOf(Builder builder) {
            return builder.executor;
        }

        public static long mockDelayOf(Builder builder) {
            return builder.mockDelay;
        }

        public static MockResponder mockResponderOf(Builder builder) {
            return builder.mockResponder;
        }

        public static boolean mockFlag(Builder builder) {
            return builder.useMock;
        }

        public Builder setLogRequest(boolean logRequest) {
            this.logRequest = logRequest;
            return this;
        }

        public Builder setTag(String tag) {
            Builder.tag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        public Builder addQueryParam(String name, String value) {
            this.queryParams.put(name, value);
            return this;
        }

        public HttpLoggingInterceptor build() {
            return new HttpLoggingInterceptor(this);
        }

        public Builder setUseHack(final boolean useHack) {
            this.useHack = useHack;
            return this;
        }

        /**
         * sleep is in milliseconds and is passed to TimeUnit.MILLISECONDS.sleep. Mocking only
         * takes effect while debug is on and the level is not NONE.
         */
        public Builder setMock(boolean useMock, long sleep, MockResponder mockResponder) {
            this.useMock = useMock;
            this.mockDelay = sleep;
            this.mockResponder = mockResponder;
            return this;
        }

        /**
         * A null executor makes every LogPrinter call run on the thread that performs the HTTP
         * call.
         */
        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public Executor getExecutor() {
            return this.executor;
        }

        /**
         * Returns the live map, so entries added after build apply to every later request.
         */
        public HashMap<String, String> getHeaders() {
            return this.headers;
        }

        public HashMap<String, String> getQueryParams() {
            return this.queryParams;
        }

        public Level getLevel() {
            return this.level;
        }

        public Logger getLogger() {
            return this.logger;
        }

        // falls back to the shared tag when no specific tag is set
        public String selectTag(boolean isRequest) {
            // For example, with requestTag null or "" and no setTag call, this returns "LoggingI".
            // When isRequest is false, responseTag is checked the same way.
            if (isRequest) {
                return this.requestTag == null || this.requestTag.isEmpty() ? tag : this.requestTag;
            }
            return this.responseTag == null || this.responseTag.isEmpty() ? tag : this.responseTag;
        }

        public int getLogType() {
            return this.logType;
        }

        public boolean isUseHack() {
            return this.useHack;
        }

        public boolean isLogRequest() {
            return this.logRequest;
        }

        public Builder setLogType(int type) {
            this.logType = type;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.debug = isDebug;
            return this;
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

        /**
         * Read on every intercept, so switching to NONE at runtime stops logging and mocking for
         * later calls.
         */
        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }
    }
}
