/*
 * Each package-level entry point only decides whether a body is included and then hands off to one
 * of two private builders. Each builder puts a whole request or response into one multi-line
 * string and passes it to log, so an exchange reaches the logger in a single call. The text
 * variants read or receive a body; the other variants pass null, which leaves the body out even at
 * BODY level.
 */
package com.brivivel.tools.retrofit;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prints what HttpLoggingInterceptor logs through the builder's logger (Logger.DEFAULT when it
 * has none), at its log type, under its request or response tag: the request line and the
 * response's status and time; HEADERS and BODY add the headers, BODY the text bodies.
 */
final class LogPrinter {

    /**
     * Holds only static methods and is never instantiated.
     */
    private LogPrinter() {
    }

    static void printRequest(HttpLoggingInterceptor.Builder builder, Request request) {
        printRequest(builder, request, null);
    }

    static void printTextRequest(HttpLoggingInterceptor.Builder builder, Request request) {
        // bodyOf copies the whole request body into a buffer and decodes it as UTF-8, so this path
        // suits bodies known to be text.
        printRequest(builder, request, bodyOf(request.body()));
    }

    static void printResponse(HttpLoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful,
                              int code, String headers, List<String> segments, String message) {
        // Passing null for both the body and the URL leaves out the body line and the URL line.
        printResponse(builder, chainMs, isSuccessful, code, headers, null, segments, message, null);
    }

    static void printTextResponse(HttpLoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful,
                                  int code, String headers, String body, List<String> segments,
                                  String message, String responseUrl) {
        printResponse(builder, chainMs, isSuccessful, code, headers, body, segments, message, responseUrl);
    }

    static void printMessage(HttpLoggingInterceptor.Builder builder, String message) {
        // Goes out under the response tag, because isRequest is false.
        log(builder, false, message);
    }

    /**
     * A JSON body indented for reading; any other text as it is.
     */
    static String processBody(String body) {
        // Only the trimmed text decides whether the body is JSON, but non-JSON text comes back
        // untrimmed: "  {\"a\":1}" becomes the indented object, while "  hello" returns with its
        // spaces.
        String text = body.trim();
        try {
            if (text.startsWith("{")) {
                // toString(2) indents each nesting level by two spaces.
                return new JSONObject(text).toString(2);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // Not JSON after all: logged as it came.
        }
        return body;
    }

    private static void printRequest(HttpLoggingInterceptor.Builder builder, Request request, String body) {
        StringBuilder text = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        // Any other level logs only the request line and the END marker.
        if (builder.getLevel() == HttpLoggingInterceptor.Level.HEADERS || builder.getLevel() == HttpLoggingInterceptor.Level.BODY) {
            text.append('\n').append(request.headers());
        }
        // Both conditions must hold, so at HEADERS level a body that was read is still left out.
        if (body != null && builder.getLevel() == HttpLoggingInterceptor.Level.BODY) {
            text.append('\n').append(body);
        }
        log(builder, true, text.append("\n--> END ").append(request.method()).toString());
    }

    private static void printResponse(HttpLoggingInterceptor.Builder builder, long chainMs, boolean isSuccessful,
                                      int code, String headers, String body, List<String> segments,
                                      String message, String responseUrl) {
        // For example, code 200, message "OK", segments ["api","list"], 35 ms and success give
        // "<-- 200 OK /api/list (35 ms, isSuccessful=true)"; an empty segment list leaves a lone
        // "/".
        StringBuilder text = new StringBuilder("<-- ").append(code).append(' ').append(message)
                .append(" /").append(String.join("/", segments))
                .append(" (").append(chainMs).append(" ms, isSuccessful=").append(isSuccessful).append(')');
        // Only printTextResponse can pass a URL; the plain response path passes null.
        if (responseUrl != null) {
            text.append('\n').append(responseUrl);
        }
        if (builder.getLevel() == HttpLoggingInterceptor.Level.HEADERS || builder.getLevel() == HttpLoggingInterceptor.Level.BODY) {
            text.append('\n').append(headers);
        }
        if (body != null && builder.getLevel() == HttpLoggingInterceptor.Level.BODY) {
            text.append('\n').append(body);
        }
        log(builder, false, text.append("\n<-- END HTTP").toString());
    }

    private static String bodyOf(RequestBody body) {
        if (body == null) {
            return null;
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            // If the body cannot be read, the exception's text is logged in its place, so the
            // request is still printed.
            return e.toString();
        }
    }

    private static void log(HttpLoggingInterceptor.Builder builder, boolean isRequest, String message) {
        // The logger is looked up on every call, so a logger set on the builder later takes effect
        // on the next line logged.
        HttpLoggingInterceptor.Logger logger = builder.getLogger() != null ? builder.getLogger() : HttpLoggingInterceptor.Logger.DEFAULT;
        logger.log(builder.getLogType(), builder.selectTag(isRequest), message);
    }
}
