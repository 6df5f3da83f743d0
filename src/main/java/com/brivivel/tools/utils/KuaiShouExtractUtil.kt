/*
 * Loads a share page into one reusable hidden QYWebView, waits for the page to finish, then reads
 * the page body with JavaScript so PatternUtil can turn it into a media resource for the caller's
 * ExtractCallback. createWebView must run first, because each extract method does nothing while
 * webView is null. It also calls release, so the earlier view and its pending job are discarded.
 * Each extract call loads its URL and installs a fresh listener, replacing the previous one. On
 * page end, three of the methods tap a random point in the middle of the screen, wait a random
 * time, then read the body innerHTML on the main thread.
 */
package com.brivivel.tools.utils

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.brivivel.tools.widget.web.QYWebView
import callback.ExtractCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util3.ScreenUtils
import app.util3.CommonUtils
import app.util3.Logger
import util.WebViewInteractor

/**
 * 快手视频解析
 */
class KuaiShouExtractUtil {

    /**
     * All extract methods share this view. There is one per instance, and createWebView replaces
     * it.
     */
    var webView: QYWebView? = null
    /**
     * Holds the single pending page-end coroutine. Each page end cancels it before launching
     * another, so repeated page-end events from redirects or reloads leave only one extraction
     * running.
     */
    var job: Job? = null

    /**
     * 释放内存
     */
    fun release() {
        // createWebView also calls this, even before any view exists, which the safe calls on both
        // fields allow.
        webView?.destroy()
        job?.cancel()
    }

    /**
     * 抖音
     */
    fun extractDouYin(url: String, listener: ExtractCallback) {
        webView?.loadUrl(url)
        // Setting a listener replaces any earlier one, so an extraction started by a previous call
        // on this view stops receiving page-end events.
        webView?.setOnQYWebViewCustomListener(object : QYWebView.OnQYWebViewCustomListener {
            override fun onPageStartLoad(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun onPageEndLoad(view: WebView?, url: String?) {
                // Only an active job is cancelled. A job that has already finished needs nothing,
                // and its evaluateJavascript callback may already have reported.
                job?.let { if (it.isActive) it.cancel() }
                // GlobalScope is not tied to any lifecycle, so this job stops only at the next
                // page end or on release.
                job = GlobalScope.launch {
                    // 模拟点击Video
                    withContext(Dispatchers.Main) {
                        // Screen size comes from the application context, and the point picked
                        // below is passed to WebViewInteractor.simulateTouch in these same pixel
                        // units.
                        val width = ScreenUtils.getScreenWidth(CommonUtils.getAppContext())
                        // 设置可点击的水平范围（确保视频主体区域可点击）
                        val minX = (width * 0.2).toInt() // 水平最小点击范围（可根据视频宽度调整）
                        // For a width of 1080, minX is 216 and maxX is 864, the middle 60% of the
                        // width.
                        val maxX = (width - minX) // 水平最大点击范围

                        // 设置可点击的垂直范围（确保视频主体区域可点击）
                        val height = ScreenUtils.getScreenHeight(CommonUtils.getAppContext())
                        // For a height of 2400, minY is 720 and maxY is 1680, the middle 40% of
                        // the height.
                        val minY = (height * 0.3).toInt() // 垂直最小点击范围（可根据视频高度调整）
                        val maxY = (height - minY) // 垂直最大点击范围

                        // 随机生成一个x和y坐标（在视频区域内）
                        val randomX = (minX..maxX).random().toFloat()
                        // IntRange.random includes both ends, so the tap can land exactly on a
                        // bound.
                        val randomY = (minY..maxY).random().toFloat()
                        // Uses the webView field, not the view argument of this callback. They are
                        // the same object only while the field has not been replaced.
                        WebViewInteractor.simulateTouch(webView, randomX, randomY)
                    }
                    // 模拟现实时间
                    delay((500L..3000L).random())
                    // The preceding wait of 500 to 3000 ms inclusive runs off the main thread.
                    // Reading the DOM switches back to Main because WebView methods must be called
                    // on its UI thread.
                    withContext(Dispatchers.Main) {
                        // 解析内容
                        view?.evaluateJavascript("document.getElementsByTagName('body')[0].innerHTML;") {
                            // 提取资源
                            val mediaUrl = PatternUtil.parseKuaishouResource(it)
                            // evaluateJavascript hands back the script result as a JSON value, so
                            // the innerHTML arrives as a quoted, escaped string that the parser
                            // has to handle. Whatever the parser returns goes to onSuccess, and
                            // this path never calls onFailed.
                            listener.onSuccess(mediaUrl)
                        }
                    }
                }
            }

            // Progress, title, JS message and custom-view events are ignored here and in the other
            // three listeners. Only page end drives extraction.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }

            override fun onTitleChanged(
                view: WebView?,
                title: String?,
                isReload: Boolean,
                extra: String?
            ) {
            }

            override fun onJsMessageListener(message: String?) {
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            }

            override fun onHideCustomView() {
            }

            override fun onScroll(x: Int, y: Int, oldX: Int, oldY: Int) {
            }
        })
    }

    /**
     * 快手解析
     */
    fun extractKuaiShou(url: String, listener: ExtractCallback) {
        // 加载URL
        webView?.loadUrl(url)
        // 获取数据
        webView?.setOnQYWebViewCustomListener(object : QYWebView.OnQYWebViewCustomListener {
            override fun onPageStartLoad(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            // The flow is the same as extractDouYin, except the wait is 1000 to 4000 ms and
            // PatternUtil.parseInitStateResource reads the body.
            override fun onPageEndLoad(view: WebView?, url: String?) {
                job?.let { if (it.isActive) it.cancel() }
                job = GlobalScope.launch {
                    // 模拟点击Video
                    withContext(Dispatchers.Main) {
                        val width = ScreenUtils.getScreenWidth(CommonUtils.getAppContext())
                        // 设置可点击的水平范围（确保视频主体区域可点击）
                        val minX = (width * 0.2).toInt() // 水平最小点击范围（可根据视频宽度调整）
                        val maxX = (width - minX) // 水平最大点击范围

                        // 设置可点击的垂直范围（确保视频主体区域可点击）
                        val height = ScreenUtils.getScreenHeight(CommonUtils.getAppContext())
                        val minY = (height * 0.3).toInt() // 垂直最小点击范围（可根据视频高度调整）
                        val maxY = (height - minY) // 垂直最大点击范围

                        // 随机生成一个x和y坐标（在视频区域内）
                        val randomX = (minX..maxX).random().toFloat()
                        val randomY = (minY..maxY).random().toFloat()
                        WebViewInteractor.simulateTouch(webView, randomX, randomY)
                    }
                    // 模拟现实时间
                    delay((1000L..4000L).random())
                    withContext(Dispatchers.Main) {
                        // 解析内容
                        view?.evaluateJavascript("document.getElementsByTagName('body')[0].innerHTML;") {
                            // 提取资源
                            val mediaUrl = PatternUtil.parseInitStateResource(it)
                            // As in the Douyin path, any parser result, whatever its content, is
                            // reported as success.
                            listener.onSuccess(mediaUrl)
                        }
                    }
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }

            override fun onTitleChanged(
                view: WebView?,
                title: String?,
                isReload: Boolean,
                extra: String?
            ) {
            }

            override fun onJsMessageListener(message: String?) {
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            }

            override fun onHideCustomView() {
            }

            override fun onScroll(x: Int, y: Int, oldX: Int, oldY: Int) {
            }
        })
    }

    /**
     * 解决lofter视频解析
     */
    fun extractLofter(url: String, listener: ExtractCallback){
        // 加载URL
        webView?.loadUrl(url)
        // 获取数据
        webView?.setOnQYWebViewCustomListener(object : QYWebView.OnQYWebViewCustomListener {
            override fun onPageStartLoad(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            // Lofter gets no simulated tap. Only a random wait of 1000 to 4000 ms comes before the
            // body is read.
            override fun onPageEndLoad(view: WebView?, url: String?) {
                job?.let { if (it.isActive) it.cancel() }
                // Uses a new IO-dispatched scope instead of GlobalScope. The job is still stored
                // in the field, so release and the next page end can cancel it.
                job = CoroutineScope(Dispatchers.IO).launch {
                    delay((1000L..4000L).random())
                    withContext(Dispatchers.Main) {
                        view?.evaluateJavascript("document.getElementsByTagName('body')[0].innerHTML;") {
                            // An exception thrown by parseLofterResource is caught here and
                            // reported through onFailed, so it does not escape the WebView
                            // callback.
                            try {
                                val data = PatternUtil.parseLofterResource(it)
                                listener.onSuccess(data)
                            } catch (e: Exception) {
                                listener.onFailed()
                            }
                        }
                    }
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }

            override fun onTitleChanged(
                view: WebView?,
                title: String?,
                isReload: Boolean,
                extra: String?
            ) {
            }

            override fun onJsMessageListener(message: String?) {
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            }

            override fun onHideCustomView() {
            }

            override fun onScroll(x: Int, y: Int, oldX: Int, oldY: Int) {
            }
        })
    }

    /**
     * 初始化创建加载网络资源的WebView对象
     */
    fun createWebView(): QYWebView {
        // Releasing first destroys the old view and cancels its job, so the previous extraction is
        // stopped before the replacement exists.
        release()
        // Built with the application context, so the view holds no Activity reference. The caller
        // receives the same instance that the extract methods will later drive.
        webView = QYWebView(CommonUtils.getAppContext())
        // The field cannot be null here because it was assigned on the line above.
        return webView!!
    }

    /**
     * 小红书视频解析
     */
    fun extractXiaoHongShu(url: String, listener: ExtractCallback) {
        // 加载URL
        webView?.loadUrl(url)
        // 获取数据
        webView?.setOnQYWebViewCustomListener(object : QYWebView.OnQYWebViewCustomListener {
            override fun onPageStartLoad(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            // Uses the same tap area and 500 to 3000 ms wait as extractDouYin. Only the way the
            // result is delivered differs.
            override fun onPageEndLoad(view: WebView?, url: String?) {
                job?.let { if (it.isActive) it.cancel() }
                job = GlobalScope.launch {
                    // 模拟点击Video
                    withContext(Dispatchers.Main) {
                        val width = ScreenUtils.getScreenWidth(CommonUtils.getAppContext())
                        // 设置可点击的水平范围（确保视频主体区域可点击）
                        val minX = (width * 0.2).toInt() // 水平最小点击范围（可根据视频宽度调整）
                        val maxX = (width - minX) // 水平最大点击范围

                        // 设置可点击的垂直范围（确保视频主体区域可点击）
                        val height = ScreenUtils.getScreenHeight(CommonUtils.getAppContext())
                        val minY = (height * 0.3).toInt() // 垂直最小点击范围（可根据视频高度调整）
                        val maxY = (height - minY) // 垂直最大点击范围

                        // 随机生成一个x和y坐标（在视频区域内）
                        val randomX = (minX..maxX).random().toFloat()
                        val randomY = (minY..maxY).random().toFloat()
                        WebViewInteractor.simulateTouch(webView, randomX, randomY)
                    }
                    // 模拟现实时间
                    delay((500L..3000L).random())
                    withContext(Dispatchers.Main) {
                        // 解析内容
                        view?.evaluateJavascript("document.getElementsByTagName('body')[0].innerHTML;") {
                            // 提取资源
                            Logger.error("yyyy", "$it")
                            // This parser reports through two callbacks instead of a return value.
                            // It chooses between onSuccess with the resource and onFailed itself,
                            // so this method does not inspect the result.
                            PatternUtil.parseXiaohongshuResource(it, { resource ->
                                    listener.onSuccess(resource)
                            }, {
                                // 失败
                                listener.onFailed()
                            })
                        }
                    }
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
            }

            override fun onTitleChanged(
                view: WebView?,
                title: String?,
                isReload: Boolean,
                extra: String?
            ) {
            }

            override fun onJsMessageListener(message: String?) {
            }

            // Returns false for every URL, as the other three listeners do.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
            }

            override fun onHideCustomView() {
            }

            override fun onScroll(x: Int, y: Int, oldX: Int, oldY: Int) {
            }
        })
    }

}
