/*
 * Fetches a token from the API service using the client-credentials grant, with the app id and
 * secret from AppConstants. The suspend method awaits the response directly. The callback variant
 * runs that request on the IO dispatcher and reports success or failure to the listener on the
 * main dispatcher.
 */
package com.brivivel.tools.mvp.model

import com.brivivel.tools.bean.HuaWeiResponseInfo
import extension.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.MusicApiClient
import app.util3.AppConstants

class HuaWeiTokenModelImpl : MusicApiClient() {
    interface TokenCallback {
        fun onSuccess(info: HuaWeiResponseInfo)
        fun onError()
    }

    suspend fun getHuaweiToken(): HuaWeiResponseInfo {
        return apiService.onGetHuaWeiToken("client_credentials", AppConstants.HUAWEI_APP_ID, AppConstants.HUAWEI_APP_SECRET).await()
    }

    fun getHuaweiToken2(listener: TokenCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            // The request and listener.onSuccess are both inside runCatching, so an exception
            // thrown by onSuccess also leads to onError.
            runCatching {
                val model = getHuaweiToken()
                withContext(Dispatchers.Main) {
                    listener.onSuccess(model)
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    listener.onError()
                }
            }
        }
    }

}
