/*
 * Gets an encrypted access token, decrypts and parses it, then submits a text-to-image task and
 * polls that task until it ends, reporting the outcome to an ImageListener on the main thread.
 * getBaiduToken runs the token step on the IO dispatcher and calls getTxt2img, which submits the
 * task and hands off to getImg for polling. The count field is the only shared state: getTxt2img
 * resets it, and getImg raises it on each poll. Every exit path calls exactly one listener method.
 */
package com.brivivel.tools.mvp.model

import android.text.TextUtils
import android.util.Log
import extension.await
import app.network.MusicApiClient
import app.util3.AesCipher
import app.util3.ToastHelper
import com.brivivel.tools.MYApplication
import com.brivivel.tools.bean.AIGetImageRequest
import com.brivivel.tools.bean.AIImgInfo
import com.brivivel.tools.bean.AIText2ImgRequest
import com.brivivel.tools.bean.AccessToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BaiDuTokenModelImpl() : MusicApiClient() {

    /**
     * Polls made for the current task; getTxt2img sets it to 0 before polling, and getImg uses it
     * to show its toast on the first pending poll only.
     */
    var count = 0

    // 定义一个接口用于回调请求结果
    interface ImageListener {
        /**
         * data is the whole poll response, and path carries the resolution string that getTxt2img
         * passed on.
         */
        fun onImageReady(data: AIImgInfo, path:String)
        fun onFailure()
    }


    fun getBaiduToken(
        channel: String,
        os: String,
        text: String,
        resolution:String,
        style:String,
        num:Int,
        listener: ImageListener
    ) {
        // Work runs in GlobalScope, so it is tied to no lifecycle and goes on after the caller is
        // gone.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val request = apiService.onBaiDuAccessToken(channel, os)
                val response = request.await()
                // A null or empty body is treated as failure by the isEmpty check below.
                var body = response?.string()
                var result = ""
                if (TextUtils.isEmpty(body)){
                    withContext(Dispatchers.Main){
                        listener.onFailure()
                    }
                    return@launch
                }
                try {
                    // The body is a cipher text; a decrypt error is logged and reported as failure
                    // rather than thrown.
                    result = AesCipher.decryptDefault(body!!)
                }catch (e : Throwable){
                    Log.e("yyyyyy", Log.getStackTraceString(e))
                    withContext(Dispatchers.Main){
                        listener.onFailure()
                    }
                    return@launch
                }

                if (TextUtils.isEmpty(result)){
                    withContext(Dispatchers.Main){
                        listener.onFailure()
                    }
                    return@launch
                }
                val accessToken: AccessToken? = MYApplication.getInstance().getGson().fromJson(result, AccessToken::class.java)
                if (accessToken == null){
                    withContext(Dispatchers.Main){
                        listener.onFailure()
                    }
                    return@launch
                }
                // A missing code counts as failure; only exactly 200 goes on.
                if (accessToken.code == null ||accessToken.code != 200){
                    withContext(Dispatchers.Main){
                        listener.onFailure()
                    }
                    return@launch
                }
                if (accessToken.data == null){
                    withContext(Dispatchers.Main){
                        listener.onFailure()
                    }
                    return@launch
                }
                val token =  accessToken.data!!.accessToken
                // Runs inside this try, so an exception thrown in getTxt2img or getImg, such as
                // the non-null assertion in getImg, lands in the catch below and becomes
                // onFailure.
                getTxt2img(token,text,resolution,style,num, listener)
            }catch (t1:Throwable){
                Log.e("yyyyyy", Log.getStackTraceString(t1))
                withContext(Dispatchers.Main){
                    listener.onFailure()
                }
                return@launch
            }
        }
    }


    suspend fun getTxt2img(
        access_token: String?,
        msg: String,
        resolution: String,
        style: String,
        num: Int,
        listener: ImageListener
    ) {
        val aiText2ImgRequest = AIText2ImgRequest()
        val text = msg
        aiText2ImgRequest.text = text
        aiText2ImgRequest.resolution = resolution
        aiText2ImgRequest.style = style
        aiText2ImgRequest.num = num
        val txt2imgUrl = "https://aip.baidubce.com/rpc/2.0/ernievilg/v1/txt2img?access_token=$access_token"
        val request = apiService.getTxt2img(txt2imgUrl, aiText2ImgRequest)
        val response = request.await()
        if (response == null) {
            withContext(Dispatchers.Main){
                listener.onFailure()
            }
            return
        }
        val imgUrl = "https://aip.baidubce.com/rpc/2.0/ernievilg/v1/getImg?access_token=$access_token"
        val aiGetImageRequest = AIGetImageRequest()
        aiGetImageRequest.taskId =  response.data?.taskId
        // Reset so a new task starts counting from zero and can show the toast again.
        count = 0
        // The resolution is passed as the path argument, which onImageReady later receives.
        getImg(imgUrl, aiGetImageRequest,resolution, listener)
    }


    // 轮询任务状态，状态为 "0" 时延时后重新查询
    private suspend fun getImg(
        url: String,
        request: AIGetImageRequest,
        path: String,
        listener: ImageListener
    ) {
        val imgRequest = apiService.getImg(url, request)
        val imgMsg = imgRequest.await()
        val data = imgMsg!!.data
        if (data != null) {
            val status = data.status
            count++
            if ("0" == status) {
                delay(1500)
                if (count == 1){
                    withContext(Dispatchers.Main){
                        ToastHelper.showToastMessage("\u9884\u8ba1\u7b49\u5f858\u79d2\u949f\uff0c\u8bf7\u52ff\u79bb\u5f00")
                    }
                }
                getImg(url, request,path , listener)
            } else if ("1" == status) {
                withContext(Dispatchers.Main){
                    listener.onImageReady(imgMsg, path)
                }
            } else {
                withContext(Dispatchers.Main){
                    listener.onFailure()
                }
            }
        } else {
            withContext(Dispatchers.Main){
                listener.onFailure()
            }
        }
    }


}
