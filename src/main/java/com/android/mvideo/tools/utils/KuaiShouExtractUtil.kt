/*
 * Loads a share page into one reusable web view, waits for it to finish, taps a random point near
 * the middle of the screen, waits a random moment, then reads the page body's HTML and passes it
 * through a parser to the caller's listener. createWebView must run before any loader, since each
 * loader reaches the view through a nullable field and does nothing while it is null. The three
 * loaders differ only in their delay range and the parser they call. Each one replaces the view's
 * custom listener, and all of them share one job field.
 */
package com.android.mvideo.tools.utils

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.android.mvideo.tools.widget.web.QYWebView
import common.AppContext
import common.LogUtil
import common.TouchUtil
import display.ScreenUtil
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ExtractListener

class KuaiShouExtractUtil {

    /**
     * Set only by createWebView; every loader and the simulated tap act on whatever view this
     * holds.
     */
    var webView: QYWebView? = null

    /**
     * Tears down the current view and stops any pending tap-and-read sequence; createWebView calls
     * this before building a replacement.
     */
    fun release() {
        webView?.destroy()
        job?.cancel()
    }

    /**
     * Uses the application context and runs release first, so a previous view and its pending job
     * do not outlive the new one.
     */
    fun createWebView(): QYWebView {
        release()
        webView = QYWebView(AppContext.getContext())
        return webView!!
    }

    /**
     * Single handle to the running tap-and-read sequence, shared by all three loaders, so a new
     * sequence from any of them cancels the old one.
     */
    var job: Job? = null

    /**
     * Starts the load and then installs the listener; the work happens in onPageEndLoad, and every
     * call to it restarts the sequence.
     */
    fun getKuaiShou(url: String, listener: ExtractListener) {
        webView?.loadUrl(url)
        webView?.setOnQYWebViewCustomListener(object : QYWebView.OnQYWebViewCustomListener {
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {

            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {

            }

            override fun onHideCustomView() {

            }

            override fun onJsMessageListener(json: String?) {

            }

            override fun onPageStartLoad(webView: WebView?, url: String?, favicon: Bitmap?) {

            }

            override fun onPageEndLoad(webView: WebView?, url: String?) {
                // Cancelling first means that when the page-finished event repeats, only the last
                // event leads to a result.
                if (job?.isActive == true) {
                    job?.cancel()
                }

                // GlobalScope ties the coroutine to no lifecycle, so only release or a later
                // page-finished event stops it; each block that touches the view switches to Main.
                job = GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        // 在屏幕中间区域随机模拟一次点击
                        val width = ScreenUtil.getScreenWidth(AppContext.getContext())
                        val height = ScreenUtil.getScreenHeight(AppContext.getContext())
                        // With a 1080x2340 screen, xRange is 216 and yRange is 702, so the tap
                        // lands at x in 216..864 and y in 702..1638.
                        val xRange = (width * 0.2).toInt()
                        val yRange = (height * 0.3).toInt()
                        val x = (xRange..width - xRange).random(Random).toFloat()

                        val y = (yRange..height - yRange).random(Random).toFloat()

                        // The qualified this reaches the class field, because the callback
                        // parameter of the same name shadows it here.
                        TouchUtil.simulateTouch(this@KuaiShouExtractUtil.webView, x, y)
                    }

                    // Picks a whole number of milliseconds from 1000 to 4000 inclusive before the
                    // page is read.
                    val delayTime = (1000L..4000L).random(Random)
                    delay(delayTime)

                    withContext(Dispatchers.Main) {
                        // Here webView is the callback parameter, so the script runs on the view
                        // that reported the load. The evaluateJavascript callback receives the
                        // result as a JSON-encoded string, and that string is what gets parsed.
                        webView?.evaluateJavascript(
                            "document.getElementsByTagName('body')[0].innerHTML;"
                        ) {
                            listener.onResult(PatternUtil.parseDouyin(it))
                        }
                    }
                }
            }

            // Returning false lets the view follow every navigation itself, so redirects load in
            // place and still reach onPageEndLoad.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onTitleChanged(view: WebView?, title: String?, c: Boolean, extra: String?) {

            }

            override fun onProgressChanged(webView: WebView?, progress: Int) {

            }
        })
    }

    /**
     * Follows the same load, tap, wait and read flow, with a shorter delay and its own parser.
     */
    fun getXiaoHongShu(url: String, listener: ExtractListener) {
        webView?.loadUrl(url)
        webView?.setOnQYWebViewCustomListener(object : QYWebView.OnQYWebViewCustomListener {
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {

            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {

            }

            override fun onHideCustomView() {

            }

            override fun onJsMessageListener(json: String?) {

            }

            override fun onPageStartLoad(webView: WebView?, url: String?, favicon: Bitmap?) {

            }

            override fun onPageEndLoad(webview: WebView?, url: String?) {
                if (job?.isActive == true) {
                    job?.cancel()
                }

                job = GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        // 在屏幕中间区域随机模拟一次点击
                        val width = ScreenUtil.getScreenWidth(AppContext.getContext())
                        val height = ScreenUtil.getScreenHeight(AppContext.getContext())
                        val xRange = (width * 0.2).toInt()
                        val yRange = (height * 0.3).toInt()
                        val x = (xRange..width - xRange).random(Random).toFloat()

                        val y = (yRange..height - yRange).random(Random).toFloat()

                        TouchUtil.simulateTouch(this@KuaiShouExtractUtil.webView, x, y)
                    }

                    // The wait is 500 to 3000 ms inclusive.
                    val delayTime = (500L..3000L).random(Random)
                    delay(delayTime)

                    withContext(Dispatchers.Main) {
                        // Uses the lowercase webview parameter, the view that reported the
                        // finished load.
                        webview?.evaluateJavascript(
                            "document.getElementsByTagName('body')[0].innerHTML;"
                        ) {
                            // Logs the raw JSON-encoded body string under the "yyyy" tag before it
                            // is parsed.
                            LogUtil.d("yyyy", it.toString())
                            listener.onResult(PatternUtil.parseXiaohongshu(it))
                        }
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onTitleChanged(view: WebView?, title: String?, c: Boolean, extra: String?) {

            }

            override fun onProgressChanged(webView: WebView?, progress: Int) {

            }
        })
    }

    /**
     * Follows the same flow again; the delay range matches the one above, and only the parser
     * differs.
     */
    fun getDouYin(url: String, listener: ExtractListener) {
        webView?.loadUrl(url)
        webView?.setOnQYWebViewCustomListener(object : QYWebView.OnQYWebViewCustomListener {
            override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {

            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {

            }

            override fun onHideCustomView() {

            }

            override fun onJsMessageListener(json: String?) {

            }

            override fun onPageStartLoad(webView: WebView?, url: String?, favicon: Bitmap?) {

            }

            override fun onPageEndLoad(webView: WebView?, url: String?) {
                if (job?.isActive == true) {
                    job?.cancel()
                }

                job = GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        // 在屏幕中间区域随机模拟一次点击
                        val width = ScreenUtil.getScreenWidth(AppContext.getContext())
                        val height = ScreenUtil.getScreenHeight(AppContext.getContext())
                        val xRange = (width * 0.2).toInt()
                        val yRange = (height * 0.3).toInt()
                        val x = (xRange..width - xRange).random(Random).toFloat()

                        val y = (yRange..height - yRange).random(Random).toFloat()

                        TouchUtil.simulateTouch(this@KuaiShouExtractUtil.webView, x, y)
                    }

                    // The wait is 500 to 3000 ms inclusive, drawn again on every page-finished
                    // event.
                    val delayTime = (500L..3000L).random(Random)
                    delay(delayTime)

                    withContext(Dispatchers.Main) {
                        // This is the callback parameter, not the field, so the script runs on the
                        // view that just finished loading.
                        webView?.evaluateJavascript(
                            "document.getElementsByTagName('body')[0].innerHTML;"
                        ) {
                            listener.onResult(PatternUtil.parseKuaishou(it))
                        }
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onTitleChanged(view: WebView?, title: String?, c: Boolean, extra: String?) {

            }

            override fun onProgressChanged(webView: WebView?, progress: Int) {

            }
        })
    }
}
