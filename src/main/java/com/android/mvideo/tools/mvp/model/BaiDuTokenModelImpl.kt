/*
 * Fetches an access token from the app's backend, submits a text-to-image task to Baidu's
 * ERNIE-ViLG endpoint with it, then polls that task and reports the outcome through ImageListener.
 * getBaiduToken is the entry point. It launches on the IO dispatcher in GlobalScope, parses the
 * token and calls getTxt2img. getTxt2img submits the request and passes the returned task id to
 * getImg, which calls itself after a 1.5 second delay while the status is "0". Every listener
 * callback is switched to the main dispatcher.
 */
package com.android.mvideo.tools.mvp.model

import android.text.TextUtils
import android.util.Log

import com.android.mvideo.tools.MYApplication
import com.android.mvideo.tools.bean.AIGetImageRequest
import com.android.mvideo.tools.bean.AIImgInfo
import com.android.mvideo.tools.bean.AIText2ImgRequest
import com.android.mvideo.tools.bean.AccessToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import base.BaseModel

import net.await

import utils.TokenParser
import utils.ToastUtil

class BaiDuTokenModelImpl : BaseModel() {
    interface ImageListener {
        /**
         * Besides the task response, it receives the resolution the caller asked for, passed
         * through unchanged.
         */
        fun onSuccess(bean: AIImgInfo, resolution: String)
        fun onFailure()
    }

    suspend fun getTxt2img(
        accessToken: String?,
        text: String,
        resolution: String,
        style: String,
        num: Int,
        listener: ImageListener
    ) {
        val txt2ImgRequest = AIText2ImgRequest()
        txt2ImgRequest.text = text
        txt2ImgRequest.resolution = resolution
        txt2ImgRequest.style = style
        txt2ImgRequest.num = num
        // A null body from await sends the caller to onFailure, and no polling starts.
        val bean = service().getTxt2img(
            "https://aip.baidubce.com/rpc/2.0/ernievilg/v1/txt2img?access_token=$accessToken",
            txt2ImgRequest
        ).await()
        if (bean == null) {
            withContext(Dispatchers.Main) { listener.onFailure() }
            return
        }
        val imageRequest = AIGetImageRequest()
        // If the response has no data, taskId stays null and polling still runs with it.
        imageRequest.taskId = bean.data?.taskId
        // Reset before polling. The waiting toast is decided by a per-request count passed through
        // getImg. This counter is one field shared by every call on this instance.
        pollCount = 0
        getImg(
            "https://aip.baidubce.com/rpc/2.0/ernievilg/v1/getImg?access_token=$accessToken",
            imageRequest, resolution, listener
        )
    }

    var pollCount: Int = 0

    private suspend fun getImg(
        url: String, taskId: AIGetImageRequest, resolution: String, listener: ImageListener
    ) {
        getImg(url, taskId, resolution, listener, 0)
    }

    /**
     * Each queued answer adds one nested suspend call. For example, answers "0", "0", "1" show the
     * toast once, wait 3 seconds in total and end in onSuccess.
     */
    private suspend fun getImg(
        url: String, taskId: AIGetImageRequest, resolution: String, listener: ImageListener,
        previousPolls: Int
    ) {
        val bean = service().getImg(url, taskId).await()
        val data = bean.data
        if (data == null) {
            withContext(Dispatchers.Main) { listener.onFailure() }
            return
        }
        val status = data.status
        pollCount++
        val polls = previousPolls + 1
        when (status) {
            "0"  //排队
            -> {
                // The delay suspends on the caller's dispatcher, which is IO when the chain starts
                // from getBaiduToken.
                delay(1500)
                // polls counts this request's answers, so 1 means the first "0" answer. Later queued
                // answers stay silent.
                if (polls == 1) {
                    withContext(Dispatchers.Main) { ToastUtil.show("预计等待8秒钟，请勿离开") }
                }
                getImg(url, taskId, resolution, listener, polls)
            }

            "1" //成功
            -> withContext(Dispatchers.Main) { listener.onSuccess(bean, resolution) }

            else -> //失败
                withContext(Dispatchers.Main) { listener.onFailure() }
        }
    }

    fun getBaiduToken(
        channel: String,
        os: String,
        text: String,
        resolution: String,
        style: String,
        num: Int,
        listener: ImageListener
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val res = service().onBaiDuAccessToken(channel, os).await()
                // A null response and an empty body both end in onFailure.
                val json = res?.string()
                if (TextUtils.isEmpty(json)) {
                    withContext(Dispatchers.Main) { listener.onFailure() }
                    return@launch
                }
                // The parsed string must be non-empty before the app's Gson decodes it as
                // AccessToken.
                val readJson = TokenParser.parse(json)
                if (TextUtils.isEmpty(readJson)) {
                    withContext(Dispatchers.Main) { listener.onFailure() }
                    return@launch
                }
                val token = MYApplication.instance.gson.fromJson(
                    readJson, AccessToken::class.java
                )
                // Only a code of exactly 200 is accepted, and a missing code fails too.
                if (token == null || token.code == null || token.code != 200) {
                    withContext(Dispatchers.Main) { listener.onFailure() }
                    return@launch
                }
                val data = token.data
                if (data == null) {
                    withContext(Dispatchers.Main) { listener.onFailure() }
                    return@launch
                }
                getTxt2img(data.accessToken, text, resolution, style, num, listener)
            } catch (e: Throwable) {
                Log.e("yyyyyy", Log.getStackTraceString(e))
                withContext(Dispatchers.Main) { listener.onFailure() }
            }
        }
    }
}
