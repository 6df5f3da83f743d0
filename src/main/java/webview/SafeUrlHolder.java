/*
 * Reads a WebView's current URL from any thread. On the main thread it reads directly; elsewhere
 * it posts the read to the UI executor, which stores the result in the shared url field, and then
 * waits on a latch before returning that field.
 */
package webview;

import android.util.Log;
import android.webkit.WebView;

import threading.MainThreadUtil;
import threading.UiThreadExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SafeUrlHolder {
    public static final String TAG = "SafeGetUrl";

    public static final long TIMEOUT_MILLIS = 200L;

    /**
     * Written by the posted task; the latch makes this write visible to the waiting thread once
     * await returns true.
     */
    public String url;

    public WebView webView;

    public SafeUrlHolder() {
    }

    public SafeUrlHolder(WebView webView) {
        this.webView = webView;
    }

    public static WebView webViewOf(SafeUrlHolder safeUrlHolder) {
        return safeUrlHolder.webView;
    }

    public String getUrl2() {
        if (webView == null) {
            return "";
        }
        // Already on the main thread, so the URL is read directly without posting and waiting.
        if (MainThreadUtil.isMainThread()) {
            return this.webView.getUrl();
        }
        // WebView must be read on the UI thread; block until it has been read there, at most
        // TIMEOUT_MILLIS; a timeout or an interrupt gives ""
        final CountDownLatch latch = new CountDownLatch(1);
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                setUrl(webViewOf(SafeUrlHolder.this).getUrl());
                latch.countDown();
            }
        });
        try {
            if (!latch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                return "";
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so callers still see the interrupt.
            Thread.currentThread().interrupt();
            Log.e(TAG, "getUrlMethod: InterruptedException " + e.getMessage(), e);
            return "";
        }
        return this.url;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
