/*
 * Applies a fixed set of WebSettings changes and removes three named JavaScript interfaces from a
 * WebView.
 */
package webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSecurity {
    public static void disableContentAccess(WebSettings webSettings) {
        webSettings.setAllowContentAccess(false);
    }

    public static void disableFileAccess(WebSettings webSettings) {
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    public static void disableGeolocation(WebSettings webSettings) {
        webSettings.setGeolocationEnabled(false);
    }

    public static void setMixedContentCompatibility(WebSettings webSettings) {
        webSettings.setMixedContentMode(1);
    }

    public static void applyNoOpSettings(WebSettings webSettings) {
    }

    /**
     * Each step sets a separate setting, so their order does not change the result; like other
     * WebView calls, this belongs on the WebView's UI thread.
     */
    public static void hardenWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        disableFileAccess(settings);
        removeJavascriptInterfaces(webView);
        applyNoOpSettings(settings);
        disableGeolocation(settings);
        setMixedContentCompatibility(settings);
        disableContentAccess(settings);
    }

    /**
     * Removal reaches page JavaScript only after the next page load.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
