/*
 * Sets up a WebView with JavaScript, DOM storage and wide-viewport layout, and routes three kinds
 * of event into the one listener set by setOnQYWebViewCustomListener: the callbacks of its own
 * WebViewClient and WebChromeClient, its scroll changes, and calls from page script. Every route
 * checks the listener for null first, so events are dropped while no listener is set, and URL
 * loading then stays with the WebView. Page script reaches the app through an object named
 * android, whose postMessage moves the text to the view's thread before the listener sees it.
 */
package com.brivivel.tools.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript and DOM storage on that reports page loading, progress, title,
 * messages posted by the page (window.android.postMessage), full-screen video and scrolling to
 * one listener.
 */
public class QYWebView extends WebView {

    public interface OnQYWebViewCustomListener {
        void onPageStartLoad(WebView view, String url, Bitmap favicon);

        void onPageEndLoad(WebView view, String url);

        void onProgressChanged(WebView view, int newProgress);

        void onTitleChanged(WebView view, String title, boolean isReload, String extra);

        void onJsMessageListener(String message);

        /**
         * Returning true stops the WebView from loading the URL, so the implementation must handle
         * it itself; returning false lets the WebView load it.
         */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        void onScroll(int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held; setting another replaces it, and setting null silences every
     * callback.
     */
    private OnQYWebViewCustomListener listener;

    public QYWebView(Context context) {
        this(context, null);
    }

    public QYWebView(Context context, AttributeSet attrs) {
        // Passes the platform's WebView style as the default, as WebView's own two-argument
        // constructor does, so the view keeps its usual look.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public QYWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Script in any loaded page can then call window.android.postMessage(text); only JsBridge
        // methods marked @JavascriptInterface are visible to it.
        addJavascriptInterface(new JsBridge(), "android");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) listener.onPageStartLoad(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) listener.onPageEndLoad(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return listener != null && listener.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) listener.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is passed on as a first load, never a reload, with the view's current
                // URL as the extra value.
                if (listener != null) listener.onTitleChanged(view, title, false, view.getUrl());
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (listener != null) listener.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                if (listener != null) listener.onHideCustomView();
            }
        });
    }

    public void setOnQYWebViewCustomListener(OnQYWebViewCustomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) listener.onScroll(l, t, oldl, oldt);
    }

    private class JsBridge {
        @JavascriptInterface
        public void postMessage(String message) {
            // Bridge methods run on a WebView background thread, not the main thread, so the call
            // is posted to this view's thread before the listener can touch any UI.
            if (listener != null) post(() -> listener.onJsMessageListener(message));
        }
    }
}
